/*
 * Inflates the service-call layout (R.layout.fragment_service_call) and holds typed, non-null
 * references to nine of its child views plus its ConstraintLayout root. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order. If every child is found, bind builds
 * the object through the private constructor; otherwise it throws a NullPointerException naming
 * the first id it could not find. After construction nothing changes: callers reach the views
 * through the public final fields or getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class FragmentServiceCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView autoReturnTimerText;

  @NonNull
  public final AppCompatTextView callServerButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView labelServiceCall;

  @NonNull
  public final ConstraintLayout laySelectedMenu;

  @NonNull
  public final RecyclerView listServiceMenu;

  @NonNull
  public final AppCompatTextView requestButton;

  @NonNull
  public final RecyclerView selectedMenuList;

  @NonNull
  public final View touchEventDetector;

  private FragmentServiceCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView autoReturnTimerText, @NonNull AppCompatTextView callServerButton,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView labelServiceCall,
      @NonNull ConstraintLayout laySelectedMenu, @NonNull RecyclerView listServiceMenu,
      @NonNull AppCompatTextView requestButton, @NonNull RecyclerView selectedMenuList,
      @NonNull View touchEventDetector) {
    this.rootView = rootView;
    this.autoReturnTimerText = autoReturnTimerText;
    this.callServerButton = callServerButton;
    this.closeButton = closeButton;
    this.labelServiceCall = labelServiceCall;
    this.laySelectedMenu = laySelectedMenu;
    this.listServiceMenu = listServiceMenu;
    this.requestButton = requestButton;
    this.selectedMenuList = selectedMenuList;
    this.touchEventDetector = touchEventDetector;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout because bind casts it
   * before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, passing parent only so the inflater can build
    // LayoutParams for the root. Attaching is done separately below because an attaching inflate
    // would return the parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_service_call, parent, false);
    // attachToParent true with a null parent makes parent.addView throw a NullPointerException, so
    // a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceCallBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after a break it
    // still holds the id that failed. For example, if autoReturnTimerText and callServerButton
    // resolve but closeButton does not, id is R.id.closeButton when control reaches the throw.
    int id;
    missingId: {
      id = R.id.autoReturnTimerText;
      AppCompatTextView autoReturnTimerText = ViewBindings.findChildViewById(rootView, id);
      if (autoReturnTimerText == null) {
        break missingId;
      }

      id = R.id.callServerButton;
      AppCompatTextView callServerButton = ViewBindings.findChildViewById(rootView, id);
      if (callServerButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.labelServiceCall;
      AppCompatTextView labelServiceCall = ViewBindings.findChildViewById(rootView, id);
      if (labelServiceCall == null) {
        break missingId;
      }

      id = R.id.laySelectedMenu;
      ConstraintLayout laySelectedMenu = ViewBindings.findChildViewById(rootView, id);
      if (laySelectedMenu == null) {
        break missingId;
      }

      id = R.id.listServiceMenu;
      RecyclerView listServiceMenu = ViewBindings.findChildViewById(rootView, id);
      if (listServiceMenu == null) {
        break missingId;
      }

      id = R.id.requestButton;
      AppCompatTextView requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.selectedMenuList;
      RecyclerView selectedMenuList = ViewBindings.findChildViewById(rootView, id);
      if (selectedMenuList == null) {
        break missingId;
      }

      id = R.id.touchEventDetector;
      View touchEventDetector = ViewBindings.findChildViewById(rootView, id);
      if (touchEventDetector == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentServiceCallBinding((ConstraintLayout) rootView, autoReturnTimerText,
          callServerButton, closeButton, labelServiceCall, laySelectedMenu, listServiceMenu,
          requestButton, selectedMenuList, touchEventDetector);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so the message shows a readable resource name instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
