/*
 * Wraps one inflated option row of an order-history menu, exposing the ConstraintLayout root a
 * second time as ListHeader along with three text views and two plain views. inflate ends in bind,
 * which casts the root first and then looks up the five children by id in order. The binding is
 * constructed only when all five are found.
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

public final class ItemComponentOrderHistoryDetailMenuOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is taken by cast, never by lookup, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout ListHeader;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView optionName;

  /**
   * space and space2 are typed only as View.
   */
  @NonNull
  public final View space;

  @NonNull
  public final View space2;

  private ItemComponentOrderHistoryDetailMenuOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ListHeader, @NonNull AppCompatTextView cost,
      @NonNull AppCompatTextView count, @NonNull AppCompatTextView optionName,
      @NonNull View space, @NonNull View space2) {
    this.rootView = rootView;
    this.ListHeader = ListHeader;
    this.cost = cost;
    this.count = count;
    this.optionName = optionName;
    this.space = space;
    this.space2 = space2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentOrderHistoryDetailMenuOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentOrderHistoryDetailMenuOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return this row's root; addView then attaches it when
    // asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_component_order_history_detail_menu_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentOrderHistoryDetailMenuOptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Cast before any id is assigned: a root of another type throws ClassCastException before
      // cost is looked up.
      ConstraintLayout ListHeader = (ConstraintLayout) rootView;

      id = R.id.cost;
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

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Last lookup; if every other child is present but space2 is not, id is R.id.space2 when the
      // block is left.
      id = R.id.space2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      return new ItemComponentOrderHistoryDetailMenuOptionBinding((ConstraintLayout) rootView,
          ListHeader, cost, count, optionName, space, space2);
    }
    // The message carries the resource name of id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
