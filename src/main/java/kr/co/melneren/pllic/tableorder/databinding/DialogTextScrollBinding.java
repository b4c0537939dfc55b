/*
 * Wraps the scrolling text dialog layout, exposing the header and body text views, the ScrollView
 * and the close button. Both inflate overloads end in bind, which finds the four children in a
 * fixed order and builds the binding only when all exist, otherwise throwing with the resource
 * name of the first one missing.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

/**
 * 텍스트 스크롤 표시 다이얼로그 뷰 바인딩
 */
public final class DialogTextScrollBinding implements ViewBinding {
  /**
   * Root view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** 본문 텍스트 */
  @NonNull
  public final AppCompatTextView bodyText;

  /** 닫기 버튼 */
  @NonNull
  public final AppCompatTextView closeButton;

  /** 헤더 텍스트 */
  @NonNull
  public final AppCompatTextView headerText;

  /** 스크롤 뷰 */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Private; bind calls it only after all four lookups succeed.
   */
  private DialogTextScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView closeButton,
      @NonNull AppCompatTextView headerText, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.closeButton = closeButton;
    this.headerText = headerText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, when given, only supplies layout parameters, and
    // must be non-null if attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_text_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextScrollBinding bind(@NonNull View rootView) {
    // MissingId: tracking the first missing ID for error diagnosis.
    int missingId;
    missingId = 0;
    // Order is bodyText, closeButton, headerText, scrollView; with bodyText and scrollView both
    // absent the error reports bodyText alone.
    AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, R.id.bodyText);
    if (bodyText == null) {
      missingId = R.id.bodyText;
    } else {
      AppCompatTextView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        missingId = R.id.closeButton;
      } else {
        AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, R.id.headerText);
        if (headerText == null) {
          missingId = R.id.headerText;
        } else {
          ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
          if (scrollView == null) {
            missingId = R.id.scrollView;
          } else {
            // The root cast throws ClassCastException if the layout's root is some other type.
            return new DialogTextScrollBinding((ConstraintLayout) rootView, bodyText, closeButton,
                headerText, scrollView);
          }
        }
      }
    }
    // Converts the recorded ID to its resource name so the message names the view instead of an
    // integer.
    String missingResourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
