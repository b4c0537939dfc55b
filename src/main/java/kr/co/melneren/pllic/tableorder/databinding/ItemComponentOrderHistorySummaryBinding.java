/*
 * Wraps one inflated order-history summary row: three text views plus the ConstraintLayout root,
 * exposed again as listHeader. inflate ends in bind, which looks up cost and count, casts the
 * root, looks up menuName, and only then builds the binding.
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

public final class ItemComponentOrderHistorySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView count;

  /**
   * Same object as rootView rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout listHeader;

  @NonNull
  public final AppCompatTextView menuName;

  private ItemComponentOrderHistorySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cost, @NonNull AppCompatTextView count,
      @NonNull ConstraintLayout listHeader, @NonNull AppCompatTextView menuName) {
    this.rootView = rootView;
    this.cost = cost;
    this.count = count;
    this.listHeader = listHeader;
    this.menuName = menuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentOrderHistorySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentOrderHistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view this row's root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_component_order_history_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentOrderHistorySummaryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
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

      // Taken by cast between the lookups, so no id is set here. If cost and count are found and
      // the root is not a ConstraintLayout, ClassCastException is thrown here before menuName is
      // checked. If cost is missing, the break happens first and the cast never runs.
      ConstraintLayout listHeader = (ConstraintLayout) rootView;

      id = R.id.menuName;
      AppCompatTextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      return new ItemComponentOrderHistorySummaryBinding((ConstraintLayout) rootView, cost, count,
          listHeader, menuName);
    }
    // id holds R.id.cost, R.id.count or R.id.menuName, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
