/*
 * Wraps the server IP input dialog layout, exposing its edit field for the address, an error text
 * view, and the save and close buttons. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass the root to bind. bind checks the five children in turn and
 * either builds a binding with all of them or throws naming the first one not found.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

/**
 * 서버 IP 주소 입력 다이얼로그 뷰 바인딩
 */
public final class DialogServerIpInputBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** 닫기 버튼 */
  @NonNull
  public final AppCompatTextView closeButton;

  /** 헤더 타이틀 */
  @NonNull
  public final AppCompatTextView headerTitle;

  /** IP 주소 오류 메시지 */
  @NonNull
  public final AppCompatTextView incorrectIpAddressText;

  /** 저장 버튼 */
  @NonNull
  public final AppCompatTextView saveButton;

  /** 서버 IP 주소 입력 필드 */
  @NonNull
  public final AppCompatEditText serverIPEditText;

  /**
   * Called only from bind once all five views are non-null.
   */
  private DialogServerIpInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView closeButton, @NonNull AppCompatTextView headerTitle,
      @NonNull AppCompatTextView incorrectIpAddressText, @NonNull AppCompatTextView saveButton,
      @NonNull AppCompatEditText serverIPEditText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerTitle = headerTitle;
    this.incorrectIpAddressText = incorrectIpAddressText;
    this.saveButton = saveButton;
    this.serverIPEditText = serverIPEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static DialogServerIpInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerIpInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true it is added to
    // parent below, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_server_ip_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerIpInputBinding bind(@NonNull View rootView) {
    // MissingId: tracking the first missing ID for error diagnosis.
    int missingId;
    missingId = 0;
    // Lookups stop at the first null: if closeButton is missing, headerTitle and the rest are
    // never searched, and the error names closeButton.
    AppCompatTextView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
    if (closeButton == null) {
      missingId = R.id.closeButton;
    } else {
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.headerTitle);
      if (headerTitle == null) {
        missingId = R.id.headerTitle;
      } else {
        AppCompatTextView incorrectIpAddressText = ViewBindings.findChildViewById(rootView, R.id.incorrectIpAddressText);
        if (incorrectIpAddressText == null) {
          missingId = R.id.incorrectIpAddressText;
        } else {
          AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, R.id.saveButton);
          if (saveButton == null) {
            missingId = R.id.saveButton;
          } else {
            AppCompatEditText serverIPEditText = ViewBindings.findChildViewById(rootView, R.id.serverIPEditText);
            if (serverIPEditText == null) {
              missingId = R.id.serverIPEditText;
            } else {
              // A root that is not a ConstraintLayout fails here with ClassCastException rather
              // than the missing-view error.
              return new DialogServerIpInputBinding((ConstraintLayout) rootView, closeButton,
                  headerTitle, incorrectIpAddressText, saveButton, serverIPEditText);
            }
          }
        }
      }
    }
    // missingId always holds a real ID at this point, since every failed lookup sets it before
    // control falls out of the nested checks.
    String missingResourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
