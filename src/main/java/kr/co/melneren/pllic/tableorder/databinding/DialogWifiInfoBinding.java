/*
 * Wraps the WiFi info dialog layout, exposing the QR code image and the hint and info text views.
 * Both inflate overloads end in bind, which looks the three children up in order and builds the
 * binding only when all are found, otherwise throwing with the first missing view's resource name.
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
 * WiFi 정보 표시 다이얼로그 뷰 바인딩
 */
public final class DialogWifiInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** 힌트 텍스트 */
  @NonNull
  public final AppCompatTextView hint;

  /** QR 코드 이미지 */
  @NonNull
  public final AppCompatImageView qrCode;

  /** WiFi 정보 텍스트 */
  @NonNull
  public final AppCompatTextView wifiInfo;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private DialogWifiInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hint, @NonNull AppCompatImageView qrCode,
      @NonNull AppCompatTextView wifiInfo) {
    this.rootView = rootView;
    this.hint = hint;
    this.qrCode = qrCode;
    this.wifiInfo = wifiInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens through addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wifi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiInfoBinding bind(@NonNull View rootView) {
    // MissingId: tracking the first missing ID for error diagnosis.
    int missingId;
    missingId = 0;
    // hint is searched first, then qrCode, then wifiInfo; the first null stops the search, so a
    // layout missing qrCode and wifiInfo reports qrCode.
    AppCompatTextView hint = ViewBindings.findChildViewById(rootView, R.id.hint);
    if (hint == null) {
      missingId = R.id.hint;
    } else {
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, R.id.qrCode);
      if (qrCode == null) {
        missingId = R.id.qrCode;
      } else {
        AppCompatTextView wifiInfo = ViewBindings.findChildViewById(rootView, R.id.wifiInfo);
        if (wifiInfo == null) {
          missingId = R.id.wifiInfo;
        } else {
          // Fails with ClassCastException if the root is not a ConstraintLayout.
          return new DialogWifiInfoBinding((ConstraintLayout) rootView, hint, qrCode, wifiInfo);
        }
      }
    }
    // missingId is set by whichever lookup failed, so it is never zero here.
    String missingResourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
