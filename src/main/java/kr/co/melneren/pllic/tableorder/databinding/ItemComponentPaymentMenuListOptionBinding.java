/*
 * Turns the item_component_payment_menu_list_option layout into views and keeps its cost, count
 * and optionName text views in final fields next to the ConstraintLayout root. Both inflate
 * overloads pass the inflated root to bind. bind looks up the three children in turn and throws on
 * the first one not found, so a returned binding has every field set.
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

public final class ItemComponentPaymentMenuListOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView optionName;

  private ItemComponentPaymentMenuListOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cost, @NonNull AppCompatTextView count,
      @NonNull AppCompatTextView optionName) {
    this.rootView = rootView;
    this.cost = cost;
    this.count = count;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentPaymentMenuListOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and with no parent, so its layout_* attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentPaymentMenuListOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_component_payment_menu_list_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentPaymentMenuListOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cost;
      // findChildViewById searches below rootView. A null here jumps past the return straight to
      // the error lines.
      AppCompatTextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.optionName;
      AppCompatTextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      return new ItemComponentPaymentMenuListOptionBinding((ConstraintLayout) rootView, cost, count,
          optionName);
    }
    // getResourceName turns the int id into its package:type/entry name, for example the
    // optionName id when that view alone is missing. The message therefore shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
