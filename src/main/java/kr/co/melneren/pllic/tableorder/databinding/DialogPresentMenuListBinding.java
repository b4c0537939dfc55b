/*
 * Wraps the menu list dialog layout and exposes eight required child views, including the
 * RecyclerView that holds the list and the text view for the auto-cancel timer. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent, and hand the
 * root to bind. bind looks the children up under the root one after another and constructs the
 * binding only if every lookup succeeds, so a returned instance never has a null field. A missing
 * child ends in a NullPointerException whose message carries that child's resource name.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

/**
 * 메뉴 목록 다이얼로그 뷰 바인딩
 */
public final class DialogPresentMenuListBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; getRoot hands back this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** 자동 취소 타이머 텍스트 */
  @NonNull
  public final AppCompatTextView autoCancelTimerText;

  /** 취소 버튼 */
  @NonNull
  public final AppCompatTextView cancelButton;

  /** 확인 버튼 */
  @NonNull
  public final AppCompatTextView confirmButton;

  /** 헤더 텍스트 */
  @NonNull
  public final AppCompatTextView headerText;

  /** 수량 라벨 */
  @NonNull
  public final AppCompatTextView labelCount;

  /** 메뉴 라벨 */
  @NonNull
  public final AppCompatTextView labelMenu;

  /** 메인 레이아웃 */
  @NonNull
  public final ConstraintLayout mainLayout;

  /** 메뉴 목록 RecyclerView */
  @NonNull
  public final RecyclerView menuList;

  /**
   * Private; bind is the sole caller, and only once all eight views have been found.
   */
  private DialogPresentMenuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView autoCancelTimerText, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatTextView confirmButton, @NonNull AppCompatTextView headerText,
      @NonNull AppCompatTextView labelCount, @NonNull AppCompatTextView labelMenu,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView menuList) {
    this.rootView = rootView;
    this.autoCancelTimerText = autoCancelTimerText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.headerText = headerText;
    this.labelCount = labelCount;
    this.labelMenu = labelMenu;
    this.mainLayout = mainLayout;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, leaving the caller to place
   * getRoot() itself.
   */
  @NonNull
  public static DialogPresentMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresentMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if any, only supplies layout parameters, and
    // the addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_present_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresentMenuListBinding bind(@NonNull View rootView) {
    // MissingId: tracking the first missing ID for error diagnosis.
    int missingId;
    // Every path that reaches the throw assigns a real view ID first, so zero is never looked up.
    missingId = 0;
    // The eight lookups nest in declaration order; the first that returns null records its ID and
    // skips all later ones, so with labelMenu and menuList both absent only labelMenu is reported.
    AppCompatTextView autoCancelTimerText = ViewBindings.findChildViewById(rootView, R.id.autoCancelTimerText);
    if (autoCancelTimerText == null) {
      missingId = R.id.autoCancelTimerText;
    } else {
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        missingId = R.id.cancelButton;
      } else {
        AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
        if (confirmButton == null) {
          missingId = R.id.confirmButton;
        } else {
          AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, R.id.headerText);
          if (headerText == null) {
            missingId = R.id.headerText;
          } else {
            AppCompatTextView labelCount = ViewBindings.findChildViewById(rootView, R.id.labelCount);
            if (labelCount == null) {
              missingId = R.id.labelCount;
            } else {
              AppCompatTextView labelMenu = ViewBindings.findChildViewById(rootView, R.id.labelMenu);
              if (labelMenu == null) {
                missingId = R.id.labelMenu;
              } else {
                ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.mainLayout);
                if (mainLayout == null) {
                  missingId = R.id.mainLayout;
                } else {
                  RecyclerView menuList = ViewBindings.findChildViewById(rootView, R.id.menuList);
                  if (menuList == null) {
                    missingId = R.id.menuList;
                  } else {
                    // The root cast fails with ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    return new DialogPresentMenuListBinding((ConstraintLayout) rootView, autoCancelTimerText,
                        cancelButton, confirmButton, headerText, labelCount, labelMenu, mainLayout,
                        menuList);
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingResourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
