/*
 * Wraps the number-of-guests dialog layout and exposes its six required child views as typed
 * fields. Callers either inflate the layout through one of the two inflate overloads, both of
 * which end in bind, or pass an already inflated root straight to bind. bind looks each child up
 * under the root in a fixed order. It builds the object only when all six are found, and otherwise
 * throws naming the first ID that was missing. Once built, the fields and root are final and never
 * change.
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
 * 인원 수 입력 다이얼로그 뷰 바인딩
 */
public final class DialogInputNumberOfGuestsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout, so any other root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** 확인 버튼 */
  @NonNull
  public final AppCompatTextView confirmButton;

  /** 인원 수 감소 버튼 (-) */
  @NonNull
  public final AppCompatImageView countDownButton;

  /** 인원 수 증가 버튼 (+) */
  @NonNull
  public final AppCompatImageView countUpButton;

  /** 헤더 텍스트 */
  @NonNull
  public final AppCompatTextView headerText;

  /** 메인 레이아웃 */
  @NonNull
  public final ConstraintLayout mainLayout;

  /** 인원 수 표시 텍스트 */
  @NonNull
  public final AppCompatTextView peopleCount;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only when every view
   * is non-null.
   */
  private DialogInputNumberOfGuestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull AppCompatImageView countDownButton,
      @NonNull AppCompatImageView countUpButton, @NonNull AppCompatTextView headerText,
      @NonNull ConstraintLayout mainLayout, @NonNull AppCompatTextView peopleCount) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.countDownButton = countDownButton;
    this.countUpButton = countUpButton;
    this.headerText = headerText;
    this.mainLayout = mainLayout;
    this.peopleCount = peopleCount;
  }

  /**
   * Returns the same root view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputNumberOfGuestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * parameters; attaching is done afterwards with addView. When attachToParent is true, parent
   * must not be null, since addView is called on it.
   */
  @NonNull
  public static DialogInputNumberOfGuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_number_of_guests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputNumberOfGuestsBinding bind(@NonNull View rootView) {
    // MissingId: tracking the first missing ID for error diagnosis.
    int missingId;
    missingId = 0;
    // Lookups run in a fixed order and stop at the first null, so if both countUpButton and
    // peopleCount are absent the error names countUpButton.
    AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
    if (confirmButton == null) {
      missingId = R.id.confirmButton;
    } else {
      AppCompatImageView countDownButton = ViewBindings.findChildViewById(rootView, R.id.countDownButton);
      if (countDownButton == null) {
        missingId = R.id.countDownButton;
      } else {
        AppCompatImageView countUpButton = ViewBindings.findChildViewById(rootView, R.id.countUpButton);
        if (countUpButton == null) {
          missingId = R.id.countUpButton;
        } else {
          AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, R.id.headerText);
          if (headerText == null) {
            missingId = R.id.headerText;
          } else {
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.mainLayout);
            if (mainLayout == null) {
              missingId = R.id.mainLayout;
            } else {
              AppCompatTextView peopleCount = ViewBindings.findChildViewById(rootView, R.id.peopleCount);
              if (peopleCount == null) {
                missingId = R.id.peopleCount;
              } else {
                return new DialogInputNumberOfGuestsBinding((ConstraintLayout) rootView, confirmButton,
                    countDownButton, countUpButton, headerText, mainLayout, peopleCount);
              }
            }
          }
        }
      }
    }
    // Turns the numeric ID into its resource name for the message, e.g. a name ending in
    // id/headerText rather than a bare integer.
    String missingResourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
