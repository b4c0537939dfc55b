/*
 * Turns the item_component_payment_menu_list layout into views and keeps seven of its children in
 * final fields: the cost, count and menuName text views, the optionList RecyclerView, the
 * selectToPayButton layout and its radio button, and clickEventConsumer. Both inflate overloads
 * hand the new root to bind. bind looks the children up one at a time in a fixed order and builds
 * the binding only when all are present. A single missing view makes bind throw a
 * NullPointerException naming that view, so callers never get a binding with a null field.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class ItemComponentPaymentMenuListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickEventConsumer;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView menuName;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final ConstraintLayout selectToPayButton;

  @NonNull
  public final AppCompatRadioButton selectToPayCheckBox;

  private ItemComponentPaymentMenuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickEventConsumer, @NonNull AppCompatTextView cost,
      @NonNull AppCompatTextView count, @NonNull AppCompatTextView menuName,
      @NonNull RecyclerView optionList, @NonNull ConstraintLayout selectToPayButton,
      @NonNull AppCompatRadioButton selectToPayCheckBox) {
    this.rootView = rootView;
    this.clickEventConsumer = clickEventConsumer;
    this.cost = cost;
    this.count = count;
    this.menuName = menuName;
    this.optionList = optionList;
    this.selectToPayButton = selectToPayButton;
    this.selectToPayCheckBox = selectToPayCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentPaymentMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentPaymentMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the new root itself rather than parent. The
    // addView below does the attaching, and it throws if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.item_component_payment_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentPaymentMenuListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the constructor takes its arguments. The first null breaks out with
    // id still set to that view's id, which the lines after the block turn into its resource name.
    missingId: {
      id = R.id.clickEventConsumer;
      View clickEventConsumer = ViewBindings.findChildViewById(rootView, id);
      if (clickEventConsumer == null) {
        break missingId;
      }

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

      id = R.id.menuName;
      AppCompatTextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.optionList;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.selectToPayButton;
      ConstraintLayout selectToPayButton = ViewBindings.findChildViewById(rootView, id);
      if (selectToPayButton == null) {
        break missingId;
      }

      id = R.id.selectToPayCheckBox;
      AppCompatRadioButton selectToPayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectToPayCheckBox == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemComponentPaymentMenuListBinding((ConstraintLayout) rootView, clickEventConsumer,
          cost, count, menuName, optionList, selectToPayButton, selectToPayCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
