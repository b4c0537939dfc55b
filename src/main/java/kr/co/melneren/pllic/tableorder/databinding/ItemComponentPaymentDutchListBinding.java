/*
 * Turns the item_component_payment_dutch_list layout into views and holds its dutchCost and
 * dutchIndex text views in final fields, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind. bind either finds every required view or throws, so no binding is
 * ever built with a missing view.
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

public final class ItemComponentPaymentDutchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dutchCost;

  @NonNull
  public final AppCompatTextView dutchIndex;

  private ItemComponentPaymentDutchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dutchCost, @NonNull AppCompatTextView dutchIndex) {
    this.rootView = rootView;
    this.dutchCost = dutchCost;
    this.dutchIndex = dutchIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentPaymentDutchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentPaymentDutchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so that the call returns the inflated root, not parent. Parent
    // still shapes the root's layout params, and attachToParent true needs a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.item_component_payment_dutch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentPaymentDutchListBinding bind(@NonNull View rootView) {
    int id;
    // The first id not found ends the block with id still holding that id. For example, if
    // dutchCost is found but dutchIndex is not, the message names dutchIndex.
    missingId: {
      id = R.id.dutchCost;
      AppCompatTextView dutchCost = ViewBindings.findChildViewById(rootView, id);
      if (dutchCost == null) {
        break missingId;
      }

      id = R.id.dutchIndex;
      AppCompatTextView dutchIndex = ViewBindings.findChildViewById(rootView, id);
      if (dutchIndex == null) {
        break missingId;
      }

      return new ItemComponentPaymentDutchListBinding((ConstraintLayout) rootView, dutchCost,
          dutchIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
