/*
 * Inflates the settings container layout (R.layout.fragment_setting) and holds typed, non-null
 * references to six of its child views, among them a FragmentContainerView, plus the
 * ConstraintLayout root. Both inflate overloads hand the root to bind. bind resolves the six ids
 * in order and returns an instance through the private constructor, or throws a
 * NullPointerException naming the first id that is missing.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appSettingButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView connectionSettingButton;

  @NonNull
  public final AppCompatTextView logButton;

  @NonNull
  public final FragmentContainerView settingDetail;

  @NonNull
  public final ConstraintLayout settingLayout;

  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appSettingButton, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatTextView connectionSettingButton, @NonNull AppCompatTextView logButton,
      @NonNull FragmentContainerView settingDetail, @NonNull ConstraintLayout settingLayout) {
    this.rootView = rootView;
    this.appSettingButton = appSettingButton;
    this.closeButton = closeButton;
    this.connectionSettingButton = connectionSettingButton;
    this.logButton = logButton;
    this.settingDetail = settingDetail;
    this.settingLayout = settingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; attaching, if
    // requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before searching, so on a break this holds the failing id. For
    // example, if appSettingButton and closeButton resolve but connectionSettingButton does not,
    // the message names connectionSettingButton.
    int id;
    missingId: {
      id = R.id.appSettingButton;
      AppCompatTextView appSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (appSettingButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.connectionSettingButton;
      AppCompatTextView connectionSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionSettingButton == null) {
        break missingId;
      }

      id = R.id.logButton;
      AppCompatTextView logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      id = R.id.settingDetail;
      FragmentContainerView settingDetail = ViewBindings.findChildViewById(rootView, id);
      if (settingDetail == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentSettingBinding((ConstraintLayout) rootView, appSettingButton, closeButton,
          connectionSettingButton, logButton, settingDetail, settingLayout);
    }
    // Reached only after a break; the id becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
