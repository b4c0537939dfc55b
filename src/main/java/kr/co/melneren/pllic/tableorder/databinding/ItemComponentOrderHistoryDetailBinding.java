/*
 * Wraps one inflated order-history detail block whose ConstraintLayout root is exposed both as
 * rootView and as detailListHeader, alongside a RecyclerView and a time text. inflate ends in
 * bind, which casts the root first and then looks up the two children by id.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class ItemComponentOrderHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout detailListHeader;

  /**
   * A RecyclerView on which the binding sets no adapter.
   */
  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final AppCompatTextView orderTimeText;

  private ItemComponentOrderHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailListHeader, @NonNull RecyclerView menuList,
      @NonNull AppCompatTextView orderTimeText) {
    this.rootView = rootView;
    this.detailListHeader = detailListHeader;
    this.menuList = menuList;
    this.orderTimeText = orderTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentOrderHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentOrderHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes inflate return this layout's root; with attachToParent true the
    // caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.item_component_order_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentOrderHistoryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The cast comes first and sets no id, so a root of the wrong type throws ClassCastException
      // before menuList or orderTimeText is looked up.
      ConstraintLayout detailListHeader = (ConstraintLayout) rootView;

      id = R.id.menuList;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.orderTimeText;
      AppCompatTextView orderTimeText = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeText == null) {
        break missingId;
      }

      return new ItemComponentOrderHistoryDetailBinding((ConstraintLayout) rootView,
          detailListHeader, menuList, orderTimeText);
    }
    // id here is R.id.menuList or R.id.orderTimeText, whichever was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
