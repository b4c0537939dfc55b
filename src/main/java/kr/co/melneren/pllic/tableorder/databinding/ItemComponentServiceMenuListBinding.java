/*
 * Turns the item_component_service_menu_list layout, whose only view is an AppCompatTextView, into
 * a binding. bind does no child lookup: it casts the root and stores it twice, as rootView and as
 * menuItem.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import kr.co.melneren.pllic.tableorder.R;

public final class ItemComponentServiceMenuListBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView menuItem;

  private ItemComponentServiceMenuListBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView menuItem) {
    this.rootView = rootView;
    this.menuItem = menuItem;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentServiceMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentServiceMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_component_service_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentServiceMenuListBinding bind(@NonNull View rootView) {
    // A null root stops here, because casting null would succeed and produce a binding whose two
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // menuItem is the root itself, so both fields point to one view. The cast throws
    // ClassCastException if the layout root is not an AppCompatTextView.
    AppCompatTextView menuItem = (AppCompatTextView) rootView;

    return new ItemComponentServiceMenuListBinding((AppCompatTextView) rootView, menuItem);
  }
}
