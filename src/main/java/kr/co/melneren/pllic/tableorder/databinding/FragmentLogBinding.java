/*
 * Wraps the log screen layout, whose root is a LinearLayout holding one required ConstraintLayout
 * for the payment result log; both inflate overloads end in bind, which finds that child or
 * throws.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

/**
 * 로그 화면 뷰 바인딩
 */
public final class FragmentLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** 결제 결과 로그 레이아웃 */
  @NonNull
  public final ConstraintLayout paymentResultLog;

  /**
   * Private; only bind creates instances, after the child is found.
   */
  private FragmentLogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout paymentResultLog) {
    this.rootView = rootView;
    this.paymentResultLog = paymentResultLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogBinding bind(@NonNull View rootView) {
    int id;
    // Kept in a variable so the same ID feeds both the lookup and the error message.
    id = R.id.paymentResultLog;
    ConstraintLayout paymentResultLog = ViewBindings.findChildViewById(rootView, id);
    if (paymentResultLog == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Unlike the dialog bindings, the root is cast to LinearLayout, so a differently typed root
    // fails with ClassCastException.
    return new FragmentLogBinding((LinearLayout) rootView, paymentResultLog);
  }
}
