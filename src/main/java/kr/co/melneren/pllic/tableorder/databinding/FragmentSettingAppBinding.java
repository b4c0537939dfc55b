/*
 * Inflates the app-settings layout (R.layout.fragment_setting_app) and holds typed, non-null
 * references to nineteen of its child views: one button, seven text views, three spinners and four
 * ConstraintLayout/SwitchCompat pairs, all under a NestedScrollView root. Either inflate overload
 * passes the inflated root to bind, which looks up the children one at a time in the same order as
 * the fields are declared. Only when all nineteen are present does bind construct the object;
 * otherwise it throws a NullPointerException naming the first absent id. The class only stores
 * references and sets no values or listeners on the views.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field has
 * passed bind's null check before it is assigned.
 */
public final class FragmentSettingAppBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton exitAppButton;

  @NonNull
  public final AppCompatTextView labelAutoReturnTimerSetting;

  @NonNull
  public final AppCompatTextView labelMenuScreenAutoReturnTimeSetting;

  @NonNull
  public final AppCompatTextView labelMenuScreenAutoReturnTimeSettingDescription;

  @NonNull
  public final AppCompatTextView labelOrderHistoryScreenAutoReturnTimeSetting;

  @NonNull
  public final AppCompatTextView labelOrderHistoryScreenAutoReturnTimeSettingDescription;

  @NonNull
  public final AppCompatTextView labelScreenSaverTimerSetting;

  @NonNull
  public final AppCompatTextView labelScreenSaverTimerSettingDescription;

  @NonNull
  public final AppCompatSpinner menuScreenAutoReturnTimeSettingSpinner;

  @NonNull
  public final AppCompatSpinner orderHistoryScreenAutoReturnTimeSettingSpinner;

  @NonNull
  public final AppCompatSpinner screenSaverTimerSettingSpinner;

  @NonNull
  public final ConstraintLayout useInputNumberOfGuestsSettingLayout;

  @NonNull
  public final SwitchCompat useInputNumberOfGuestsSettingSwitch;

  @NonNull
  public final ConstraintLayout usePaymentFunctionSettingLayout;

  @NonNull
  public final SwitchCompat usePaymentFunctionSettingSwitch;

  @NonNull
  public final ConstraintLayout useServiceCallFunctionSettingLayout;

  @NonNull
  public final SwitchCompat useServiceCallFunctionSettingSwitch;

  @NonNull
  public final ConstraintLayout useTalkAndPresentFunctionSettingLayout;

  @NonNull
  public final SwitchCompat useTalkAndPresentFunctionSettingSwitch;

  /**
   * Takes the root and the nineteen children in the same order bind found them; the assignments
   * below only store them.
   */
  private FragmentSettingAppBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton exitAppButton,
      @NonNull AppCompatTextView labelAutoReturnTimerSetting,
      @NonNull AppCompatTextView labelMenuScreenAutoReturnTimeSetting,
      @NonNull AppCompatTextView labelMenuScreenAutoReturnTimeSettingDescription,
      @NonNull AppCompatTextView labelOrderHistoryScreenAutoReturnTimeSetting,
      @NonNull AppCompatTextView labelOrderHistoryScreenAutoReturnTimeSettingDescription,
      @NonNull AppCompatTextView labelScreenSaverTimerSetting,
      @NonNull AppCompatTextView labelScreenSaverTimerSettingDescription,
      @NonNull AppCompatSpinner menuScreenAutoReturnTimeSettingSpinner,
      @NonNull AppCompatSpinner orderHistoryScreenAutoReturnTimeSettingSpinner,
      @NonNull AppCompatSpinner screenSaverTimerSettingSpinner,
      @NonNull ConstraintLayout useInputNumberOfGuestsSettingLayout,
      @NonNull SwitchCompat useInputNumberOfGuestsSettingSwitch,
      @NonNull ConstraintLayout usePaymentFunctionSettingLayout,
      @NonNull SwitchCompat usePaymentFunctionSettingSwitch,
      @NonNull ConstraintLayout useServiceCallFunctionSettingLayout,
      @NonNull SwitchCompat useServiceCallFunctionSettingSwitch,
      @NonNull ConstraintLayout useTalkAndPresentFunctionSettingLayout,
      @NonNull SwitchCompat useTalkAndPresentFunctionSettingSwitch) {
    this.rootView = rootView;
    this.exitAppButton = exitAppButton;
    this.labelAutoReturnTimerSetting = labelAutoReturnTimerSetting;
    this.labelMenuScreenAutoReturnTimeSetting = labelMenuScreenAutoReturnTimeSetting;
    this.labelMenuScreenAutoReturnTimeSettingDescription = labelMenuScreenAutoReturnTimeSettingDescription;
    this.labelOrderHistoryScreenAutoReturnTimeSetting = labelOrderHistoryScreenAutoReturnTimeSetting;
    this.labelOrderHistoryScreenAutoReturnTimeSettingDescription = labelOrderHistoryScreenAutoReturnTimeSettingDescription;
    this.labelScreenSaverTimerSetting = labelScreenSaverTimerSetting;
    this.labelScreenSaverTimerSettingDescription = labelScreenSaverTimerSettingDescription;
    this.menuScreenAutoReturnTimeSettingSpinner = menuScreenAutoReturnTimeSettingSpinner;
    this.orderHistoryScreenAutoReturnTimeSettingSpinner = orderHistoryScreenAutoReturnTimeSettingSpinner;
    this.screenSaverTimerSettingSpinner = screenSaverTimerSettingSpinner;
    this.useInputNumberOfGuestsSettingLayout = useInputNumberOfGuestsSettingLayout;
    this.useInputNumberOfGuestsSettingSwitch = useInputNumberOfGuestsSettingSwitch;
    this.usePaymentFunctionSettingLayout = usePaymentFunctionSettingLayout;
    this.usePaymentFunctionSettingSwitch = usePaymentFunctionSettingSwitch;
    this.useServiceCallFunctionSettingLayout = useServiceCallFunctionSettingLayout;
    this.useServiceCallFunctionSettingSwitch = useServiceCallFunctionSettingSwitch;
    this.useTalkAndPresentFunctionSettingLayout = useTalkAndPresentFunctionSettingLayout;
    this.useTalkAndPresentFunctionSettingSwitch = useTalkAndPresentFunctionSettingSwitch;
  }

  /**
   * Returns the root typed as NestedScrollView, not a plain View, so callers can use
   * scroll-specific methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach. Because the inflater gets no parent, it
    // cannot build LayoutParams for the root, and the caller must supply them when adding the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this call returns the layout root itself; parent is passed
    // only for LayoutParams. Attaching happens in the next step, which keeps bind working on the
    // root rather than on the parent.
    View root = inflater.inflate(R.layout.fragment_setting_app, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingAppBinding bind(@NonNull View rootView) {
    // The labeled block acts as a single early exit: each lookup first stores its id here and
    // breaks on null. For example, if every label resolves but
    // menuScreenAutoReturnTimeSettingSpinner is absent, id is
    // R.id.menuScreenAutoReturnTimeSettingSpinner at the throw, and later views are never looked
    // up.
    int id;
    missingId: {
      id = R.id.exitAppButton;
      // ViewBindings.findChildViewById searches the descendants of rootView; null means the
      // inflated layout has no view with this id.
      AppCompatButton exitAppButton = ViewBindings.findChildViewById(rootView, id);
      if (exitAppButton == null) {
        break missingId;
      }

      id = R.id.labelAutoReturnTimerSetting;
      AppCompatTextView labelAutoReturnTimerSetting = ViewBindings.findChildViewById(rootView, id);
      if (labelAutoReturnTimerSetting == null) {
        break missingId;
      }

      id = R.id.labelMenuScreenAutoReturnTimeSetting;
      AppCompatTextView labelMenuScreenAutoReturnTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (labelMenuScreenAutoReturnTimeSetting == null) {
        break missingId;
      }

      id = R.id.labelMenuScreenAutoReturnTimeSettingDescription;
      AppCompatTextView labelMenuScreenAutoReturnTimeSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelMenuScreenAutoReturnTimeSettingDescription == null) {
        break missingId;
      }

      id = R.id.labelOrderHistoryScreenAutoReturnTimeSetting;
      AppCompatTextView labelOrderHistoryScreenAutoReturnTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (labelOrderHistoryScreenAutoReturnTimeSetting == null) {
        break missingId;
      }

      id = R.id.labelOrderHistoryScreenAutoReturnTimeSettingDescription;
      AppCompatTextView labelOrderHistoryScreenAutoReturnTimeSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelOrderHistoryScreenAutoReturnTimeSettingDescription == null) {
        break missingId;
      }

      id = R.id.labelScreenSaverTimerSetting;
      AppCompatTextView labelScreenSaverTimerSetting = ViewBindings.findChildViewById(rootView, id);
      if (labelScreenSaverTimerSetting == null) {
        break missingId;
      }

      id = R.id.labelScreenSaverTimerSettingDescription;
      AppCompatTextView labelScreenSaverTimerSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelScreenSaverTimerSettingDescription == null) {
        break missingId;
      }

      // The three spinners are checked after all seven text views, so when a label and a spinner
      // are both missing, the label's id is the one reported.
      id = R.id.menuScreenAutoReturnTimeSettingSpinner;
      AppCompatSpinner menuScreenAutoReturnTimeSettingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenAutoReturnTimeSettingSpinner == null) {
        break missingId;
      }

      id = R.id.orderHistoryScreenAutoReturnTimeSettingSpinner;
      AppCompatSpinner orderHistoryScreenAutoReturnTimeSettingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryScreenAutoReturnTimeSettingSpinner == null) {
        break missingId;
      }

      id = R.id.screenSaverTimerSettingSpinner;
      AppCompatSpinner screenSaverTimerSettingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (screenSaverTimerSettingSpinner == null) {
        break missingId;
      }

      // Each ConstraintLayout is checked just before its matching SwitchCompat. If a whole pair is
      // missing, the error names the layout, not the switch.
      id = R.id.useInputNumberOfGuestsSettingLayout;
      ConstraintLayout useInputNumberOfGuestsSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (useInputNumberOfGuestsSettingLayout == null) {
        break missingId;
      }

      id = R.id.useInputNumberOfGuestsSettingSwitch;
      SwitchCompat useInputNumberOfGuestsSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useInputNumberOfGuestsSettingSwitch == null) {
        break missingId;
      }

      id = R.id.usePaymentFunctionSettingLayout;
      ConstraintLayout usePaymentFunctionSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (usePaymentFunctionSettingLayout == null) {
        break missingId;
      }

      id = R.id.usePaymentFunctionSettingSwitch;
      SwitchCompat usePaymentFunctionSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (usePaymentFunctionSettingSwitch == null) {
        break missingId;
      }

      id = R.id.useServiceCallFunctionSettingLayout;
      ConstraintLayout useServiceCallFunctionSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (useServiceCallFunctionSettingLayout == null) {
        break missingId;
      }

      id = R.id.useServiceCallFunctionSettingSwitch;
      SwitchCompat useServiceCallFunctionSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useServiceCallFunctionSettingSwitch == null) {
        break missingId;
      }

      id = R.id.useTalkAndPresentFunctionSettingLayout;
      ConstraintLayout useTalkAndPresentFunctionSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (useTalkAndPresentFunctionSettingLayout == null) {
        break missingId;
      }

      id = R.id.useTalkAndPresentFunctionSettingSwitch;
      SwitchCompat useTalkAndPresentFunctionSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useTalkAndPresentFunctionSettingSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentSettingAppBinding((NestedScrollView) rootView, exitAppButton,
          labelAutoReturnTimerSetting, labelMenuScreenAutoReturnTimeSetting,
          labelMenuScreenAutoReturnTimeSettingDescription,
          labelOrderHistoryScreenAutoReturnTimeSetting,
          labelOrderHistoryScreenAutoReturnTimeSettingDescription, labelScreenSaverTimerSetting,
          labelScreenSaverTimerSettingDescription, menuScreenAutoReturnTimeSettingSpinner,
          orderHistoryScreenAutoReturnTimeSettingSpinner, screenSaverTimerSettingSpinner,
          useInputNumberOfGuestsSettingLayout, useInputNumberOfGuestsSettingSwitch,
          usePaymentFunctionSettingLayout, usePaymentFunctionSettingSwitch,
          useServiceCallFunctionSettingLayout, useServiceCallFunctionSettingSwitch,
          useTalkAndPresentFunctionSettingLayout, useTalkAndPresentFunctionSettingSwitch);
    }
    // Control reaches here only through a break. getResourceName converts the integer id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null being returned, so callers of bind and
    // inflate never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
