/*
 * Wraps the POS-disconnected dialog layout, exposing its image and message views. Both inflate
 * overloads end in bind, which finds the two children under the root and builds the object, or
 * throws naming the first child that is missing.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

/**
 * POS 연결 끊김 다이얼로그 뷰 바인딩
 */
public final class DialogPosDisconnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** 이미지 */
  @NonNull
  public final AppCompatImageView imageView;

  /** 메시지 텍스트 */
  @NonNull
  public final AppCompatTextView textView;

  /**
   * Only bind calls this, after confirming both views exist.
   */
  private DialogPosDisconnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPosDisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPosDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached afterwards; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pos_disconnected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPosDisconnectedBinding bind(@NonNull View rootView) {
    // MissingId: tracking the first missing ID for error diagnosis.
    int missingId;
    missingId = 0;
    // imageView is checked before textView, so when both are missing the error reports imageView.
    AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
    if (imageView == null) {
      missingId = R.id.imageView;
    } else {
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        missingId = R.id.textView;
      } else {
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new DialogPosDisconnectedBinding((ConstraintLayout) rootView, imageView, textView);
      }
    }
    // Reached only when one lookup failed; missingId then holds that view's ID, which is converted
    // to its resource name for the message.
    String missingResourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
