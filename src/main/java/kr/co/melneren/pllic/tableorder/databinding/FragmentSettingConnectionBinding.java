/*
 * Holds typed references to the views of the fragment_setting_connection layout, so callers reach
 * them as fields instead of repeated id lookups. Either inflate variant builds that layout and
 * hands its root to bind. bind finds the nineteen required children by id in a fixed order and
 * throws with the id's resource name at the first one that is absent. Only bind calls the private
 * constructor, so a binding exists only when every child was found and each field holds a view.
 * The NestedScrollView root is reachable only through getRoot.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class FragmentSettingConnectionBinding implements ViewBinding {
  /**
   * Kept private so getRoot is the only way to it; it is the same view object that bind received,
   * cast to its concrete type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and set once by the constructor, so it keeps pointing at the same
   * view for the life of this binding; holding the binding therefore keeps these views reachable
   * even after the tree is detached.
   */
  @NonNull
  public final AppCompatTextView appVersionText;

  /**
   * bind assigns each lookup to the field's declared type, so the view under this id in the layout
   * must be a ConstraintLayout or a subclass of it; the AppCompatTextView fields carry the same
   * rule for their type.
   */
  @NonNull
  public final ConstraintLayout deviceIPAddressLayout;

  @NonNull
  public final AppCompatTextView deviceIPAddressText;

  @NonNull
  public final AppCompatTextView labelAppVersion;

  @NonNull
  public final AppCompatTextView labelDeviceIpAddress;

  @NonNull
  public final AppCompatTextView labelServerIPAddress;

  @NonNull
  public final AppCompatTextView labelSyncWithPos;

  @NonNull
  public final AppCompatTextView labelTableName;

  @NonNull
  public final AppCompatTextView labelTableNumber;

  @NonNull
  public final AppCompatTextView lastUpdateDBTimeText;

  @NonNull
  public final ConstraintLayout remoteSupportLayout;

  @NonNull
  public final ConstraintLayout serverIPAddressSettingLayout;

  @NonNull
  public final AppCompatTextView serverIPAddressText;

  @NonNull
  public final ConstraintLayout tableNameLayout;

  @NonNull
  public final AppCompatTextView tableNameText;

  @NonNull
  public final ConstraintLayout tableNumberSettingLayout;

  @NonNull
  public final AppCompatTextView tableNumberText;

  @NonNull
  public final ConstraintLayout updateDBLayout;

  @NonNull
  public final ConstraintLayout versionLayout;

  /**
   * Private and reached only from bind after every lookup returned a view, which is what makes the
   * NonNull marks on the fields hold. Many parameters share a type, so a swapped argument in bind
   * would still compile and silently bind the wrong view; keep the order in step with the call
   * there.
   */
  private FragmentSettingConnectionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView appVersionText, @NonNull ConstraintLayout deviceIPAddressLayout,
      @NonNull AppCompatTextView deviceIPAddressText, @NonNull AppCompatTextView labelAppVersion,
      @NonNull AppCompatTextView labelDeviceIpAddress,
      @NonNull AppCompatTextView labelServerIPAddress, @NonNull AppCompatTextView labelSyncWithPos,
      @NonNull AppCompatTextView labelTableName, @NonNull AppCompatTextView labelTableNumber,
      @NonNull AppCompatTextView lastUpdateDBTimeText,
      @NonNull ConstraintLayout remoteSupportLayout,
      @NonNull ConstraintLayout serverIPAddressSettingLayout,
      @NonNull AppCompatTextView serverIPAddressText, @NonNull ConstraintLayout tableNameLayout,
      @NonNull AppCompatTextView tableNameText,
      @NonNull ConstraintLayout tableNumberSettingLayout,
      @NonNull AppCompatTextView tableNumberText, @NonNull ConstraintLayout updateDBLayout,
      @NonNull ConstraintLayout versionLayout) {
    this.rootView = rootView;
    this.appVersionText = appVersionText;
    this.deviceIPAddressLayout = deviceIPAddressLayout;
    this.deviceIPAddressText = deviceIPAddressText;
    this.labelAppVersion = labelAppVersion;
    this.labelDeviceIpAddress = labelDeviceIpAddress;
    this.labelServerIPAddress = labelServerIPAddress;
    this.labelSyncWithPos = labelSyncWithPos;
    this.labelTableName = labelTableName;
    this.labelTableNumber = labelTableNumber;
    this.lastUpdateDBTimeText = lastUpdateDBTimeText;
    this.remoteSupportLayout = remoteSupportLayout;
    this.serverIPAddressSettingLayout = serverIPAddressSettingLayout;
    this.serverIPAddressText = serverIPAddressText;
    this.tableNameLayout = tableNameLayout;
    this.tableNameText = tableNameText;
    this.tableNumberSettingLayout = tableNumberSettingLayout;
    this.tableNumberText = tableNumberText;
    this.updateDBLayout = updateDBLayout;
    this.versionLayout = versionLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the stored root each time, typed as NestedScrollView, which meets the ViewBinding
    // getRoot contract with a narrower type.
    return rootView;
  }

  @NonNull
  public static FragmentSettingConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the root detached; with no parent, LayoutInflater builds no
    // layout params from the root element's layout attributes, so they are not applied until the
    // view is added somewhere with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. attachToParent is always
    // passed as false so that inflate returns the root itself rather than the parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.fragment_setting_connection, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true the parent must be
    // non-null, otherwise addView is called on null and a NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      // Lookups run in declared order and stop at the first miss. For example, if both
      // appVersionText and versionLayout were absent, the exception would name only
      // appVersionText's id.
      id = R.id.appVersionText;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. Its generic result is cast to this variable's type, so a view of another class
      // under this id throws ClassCastException here rather than the missing-view exception.
      AppCompatTextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.deviceIPAddressLayout;
      ConstraintLayout deviceIPAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceIPAddressLayout == null) {
        break missingId;
      }

      id = R.id.deviceIPAddressText;
      AppCompatTextView deviceIPAddressText = ViewBindings.findChildViewById(rootView, id);
      if (deviceIPAddressText == null) {
        break missingId;
      }

      id = R.id.labelAppVersion;
      AppCompatTextView labelAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelAppVersion == null) {
        break missingId;
      }

      id = R.id.labelDeviceIpAddress;
      AppCompatTextView labelDeviceIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelDeviceIpAddress == null) {
        break missingId;
      }

      id = R.id.labelServerIPAddress;
      AppCompatTextView labelServerIPAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelServerIPAddress == null) {
        break missingId;
      }

      id = R.id.labelSyncWithPos;
      AppCompatTextView labelSyncWithPos = ViewBindings.findChildViewById(rootView, id);
      if (labelSyncWithPos == null) {
        break missingId;
      }

      id = R.id.labelTableName;
      AppCompatTextView labelTableName = ViewBindings.findChildViewById(rootView, id);
      if (labelTableName == null) {
        break missingId;
      }

      id = R.id.labelTableNumber;
      AppCompatTextView labelTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelTableNumber == null) {
        break missingId;
      }

      id = R.id.lastUpdateDBTimeText;
      AppCompatTextView lastUpdateDBTimeText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateDBTimeText == null) {
        break missingId;
      }

      id = R.id.remoteSupportLayout;
      ConstraintLayout remoteSupportLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteSupportLayout == null) {
        break missingId;
      }

      id = R.id.serverIPAddressSettingLayout;
      ConstraintLayout serverIPAddressSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverIPAddressSettingLayout == null) {
        break missingId;
      }

      id = R.id.serverIPAddressText;
      AppCompatTextView serverIPAddressText = ViewBindings.findChildViewById(rootView, id);
      if (serverIPAddressText == null) {
        break missingId;
      }

      id = R.id.tableNameLayout;
      ConstraintLayout tableNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableNameLayout == null) {
        break missingId;
      }

      id = R.id.tableNameText;
      AppCompatTextView tableNameText = ViewBindings.findChildViewById(rootView, id);
      if (tableNameText == null) {
        break missingId;
      }

      id = R.id.tableNumberSettingLayout;
      ConstraintLayout tableNumberSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableNumberSettingLayout == null) {
        break missingId;
      }

      id = R.id.tableNumberText;
      AppCompatTextView tableNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tableNumberText == null) {
        break missingId;
      }

      id = R.id.updateDBLayout;
      ConstraintLayout updateDBLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateDBLayout == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      ConstraintLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      // The cast of rootView comes only after all nineteen lookups have succeeded, so a root of
      // another type fails with ClassCastException. The argument order must follow the
      // constructor's parameter list.
      return new FragmentSettingConnectionBinding((NestedScrollView) rootView, appVersionText,
          deviceIPAddressLayout, deviceIPAddressText, labelAppVersion, labelDeviceIpAddress,
          labelServerIPAddress, labelSyncWithPos, labelTableName, labelTableNumber,
          lastUpdateDBTimeText, remoteSupportLayout, serverIPAddressSettingLayout,
          serverIPAddressText, tableNameLayout, tableNameText, tableNumberSettingLayout,
          tableNumberText, updateDBLayout, versionLayout);
    }
    // Reached only through a break, so id still holds the value assigned just before the failed
    // lookup. getResourceName turns that int into a package:type/entry string and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name. For example, a layout with no tableNumberText
    // view produces a message ending in id/tableNumberText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
