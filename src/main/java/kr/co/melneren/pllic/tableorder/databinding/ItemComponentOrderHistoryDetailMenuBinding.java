/*
 * Wraps one inflated order-history menu row and exposes its eight children as final fields, among
 * them a nested ConstraintLayout, a RecyclerView and a plain View. The inflate overloads inflate
 * the layout detached and hand the root to bind. bind looks each child up by id in declaration
 * order and builds the binding only if all eight are found. A missing child ends in a
 * NullPointerException naming its id, and a root that is not a ConstraintLayout ends in
 * ClassCastException.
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

public final class ItemComponentOrderHistoryDetailMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView menuName;

  /**
   * A nested ConstraintLayout looked up by id, so it is a child of the root and not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout noteLayout;

  /**
   * The binding sets no adapter on this RecyclerView; the caller must attach one for rows to
   * appear.
   */
  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final AppCompatTextView packagingText;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View space;

  private ItemComponentOrderHistoryDetailMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cost, @NonNull AppCompatTextView count,
      @NonNull AppCompatTextView discountText, @NonNull AppCompatTextView menuName,
      @NonNull ConstraintLayout noteLayout, @NonNull RecyclerView optionList,
      @NonNull AppCompatTextView packagingText, @NonNull View space) {
    this.rootView = rootView;
    this.cost = cost;
    this.count = count;
    this.discountText = discountText;
    this.menuName = menuName;
    this.noteLayout = noteLayout;
    this.optionList = optionList;
    this.packagingText = packagingText;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentOrderHistoryDetailMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentOrderHistoryDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus addView places the row in parent while keeping the returned view the
    // row root that bind needs.
    View root = inflater.inflate(R.layout.item_component_order_history_detail_menu, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run cost, count, discountText, menuName, noteLayout, optionList, packagingText, space.
   * For example, a row with everything but packagingText stops at the seventh lookup and reports
   * R.id.packagingText, leaving space unchecked.
   */
  @NonNull
  public static ItemComponentOrderHistoryDetailMenuBinding bind(@NonNull View rootView) {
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

      id = R.id.discountText;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.menuName;
      AppCompatTextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      ConstraintLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.optionList;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.packagingText;
      AppCompatTextView packagingText = ViewBindings.findChildViewById(rootView, id);
      if (packagingText == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new ItemComponentOrderHistoryDetailMenuBinding((ConstraintLayout) rootView, cost, count,
          discountText, menuName, noteLayout, optionList, packagingText, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
