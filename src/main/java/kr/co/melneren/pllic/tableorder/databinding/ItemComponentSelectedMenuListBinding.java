/*
 * Turns the item_component_selected_menu_list layout into views and keeps seven children in final
 * fields. These are the countDownButton, countUpButton and removeButton image views and the
 * menuCost, menuCount, menuName and menuOptions text views. Both inflate overloads feed the new
 * root to bind, which looks up each child in a fixed order and returns a binding only after all
 * seven are found. A missing child makes bind throw a NullPointerException carrying its resource
 * name, so every field of a returned binding is set.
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

public final class ItemComponentSelectedMenuListBinding implements ViewBinding {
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
  public final AppCompatTextView menuOptions;

  @NonNull
  public final AppCompatImageView removeButton;

  private ItemComponentSelectedMenuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView countDownButton, @NonNull AppCompatImageView countUpButton,
      @NonNull AppCompatTextView menuCost, @NonNull AppCompatTextView menuCount,
      @NonNull AppCompatTextView menuName, @NonNull AppCompatTextView menuOptions,
      @NonNull AppCompatImageView removeButton) {
    this.rootView = rootView;
    this.countDownButton = countDownButton;
    this.countUpButton = countUpButton;
    this.menuCost = menuCost;
    this.menuCount = menuCount;
    this.menuName = menuName;
    this.menuOptions = menuOptions;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentSelectedMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching; the caller
    // places getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentSelectedMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so this call returns the inflated root. Attaching, when asked for,
    // happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_component_selected_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentSelectedMenuListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in this order: countDownButton, countUpButton, menuCost, menuCount, menuName,
      // menuOptions, removeButton. If both menuCost and removeButton were missing, only menuCost
      // would be reported, since the first null ends the search.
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

      id = R.id.menuOptions;
      AppCompatTextView menuOptions = ViewBindings.findChildViewById(rootView, id);
      if (menuOptions == null) {
        break missingId;
      }

      id = R.id.removeButton;
      AppCompatImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout and throws
      // ClassCastException otherwise.
      return new ItemComponentSelectedMenuListBinding((ConstraintLayout) rootView, countDownButton,
          countUpButton, menuCost, menuCount, menuName, menuOptions, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
