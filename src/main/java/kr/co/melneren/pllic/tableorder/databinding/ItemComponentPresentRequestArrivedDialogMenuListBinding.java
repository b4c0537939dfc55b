/*
 * Turns the item_component_present_request_arrived_dialog_menu_list layout into views and keeps
 * its menuCountText and menuNameText text views in final fields beside the ConstraintLayout root.
 * Inflating always goes through bind, which looks for menuCountText first and then menuNameText
 * and throws if either is absent.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class ItemComponentPresentRequestArrivedDialogMenuListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView menuCountText;

  @NonNull
  public final AppCompatTextView menuNameText;

  private ItemComponentPresentRequestArrivedDialogMenuListBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView menuCountText,
      @NonNull AppCompatTextView menuNameText) {
    this.rootView = rootView;
    this.menuCountText = menuCountText;
    this.menuNameText = menuNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentPresentRequestArrivedDialogMenuListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentPresentRequestArrivedDialogMenuListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new view itself. Parent only supplies layout params
    // here, and the optional addView below attaches the view, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_component_present_request_arrived_dialog_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentPresentRequestArrivedDialogMenuListBinding bind(
      @NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup exit to one shared error path. id always holds the
    // id of the last lookup tried, which is the missing one.
    missingId: {
      id = R.id.menuCountText;
      AppCompatTextView menuCountText = ViewBindings.findChildViewById(rootView, id);
      if (menuCountText == null) {
        break missingId;
      }

      id = R.id.menuNameText;
      AppCompatTextView menuNameText = ViewBindings.findChildViewById(rootView, id);
      if (menuNameText == null) {
        break missingId;
      }

      // Only reached when both views were found. The root cast fails with ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ItemComponentPresentRequestArrivedDialogMenuListBinding((ConstraintLayout) rootView,
          menuCountText, menuNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
