/*
 * Turns the item_component_selected_service_menu_list layout into views and keeps six children in
 * final fields: countDownButton, countUpButton and removeButton as image views, and menuCost,
 * menuCount and menuName as text views. Both inflate overloads end in bind, which searches the
 * views under the ConstraintLayout root for each id in turn. The binding is built only when every
 * one is found; otherwise bind throws a NullPointerException that names the first missing id.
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

public final class ItemComponentSelectedServiceMenuListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView countDownButton;

  @NonNull
  public final AppCompatImageView countUpButton;

  @NonNull
  public final AppCompatTextView menuCost;

  @NonNull
  public final AppCompatTextView menuCount;

  @NonNull
  public final AppCompatTextView menuName;

  @NonNull
  public final AppCompatImageView removeButton;

  private ItemComponentSelectedServiceMenuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView countDownButton, @NonNull AppCompatImageView countUpButton,
      @NonNull AppCompatTextView menuCost, @NonNull AppCompatTextView menuCount,
      @NonNull AppCompatTextView menuName, @NonNull AppCompatImageView removeButton) {
    this.rootView = rootView;
    this.countDownButton = countDownButton;
    this.countUpButton = countUpButton;
    this.menuCost = menuCost;
    this.menuCount = menuCount;
    this.menuName = menuName;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentSelectedServiceMenuListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root sits outside any hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentSelectedServiceMenuListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent, while parent,
    // when given, still supplies matching layout params. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_component_selected_service_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentSelectedServiceMenuListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left on that lookup, so the error path
    // always knows which view was missing.
    missingId: {
      id = R.id.countDownButton;
      AppCompatImageView countDownButton = ViewBindings.findChildViewById(rootView, id);
      if (countDownButton == null) {
        break missingId;
      }

      id = R.id.countUpButton;
      AppCompatImageView countUpButton = ViewBindings.findChildViewById(rootView, id);
      if (countUpButton == null) {
        break missingId;
      }

      id = R.id.menuCost;
      AppCompatTextView menuCost = ViewBindings.findChildViewById(rootView, id);
      if (menuCost == null) {
        break missingId;
      }

      id = R.id.menuCount;
      AppCompatTextView menuCount = ViewBindings.findChildViewById(rootView, id);
      if (menuCount == null) {
        break missingId;
      }

      id = R.id.menuName;
      AppCompatTextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.removeButton;
      AppCompatImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemComponentSelectedServiceMenuListBinding((ConstraintLayout) rootView,
          countDownButton, countUpButton, menuCost, menuCount, menuName, removeButton);
    }
    // For example, a layout without removeButton gets through the first five lookups, then id
    // holds R.id.removeButton and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
