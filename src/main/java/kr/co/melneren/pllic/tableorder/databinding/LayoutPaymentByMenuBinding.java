/*
 * Wraps the layout_payment_by_menu layout, a ConstraintLayout root with seven required children:
 * five text views, a nested ConstraintLayout named layPaymentCost and the selectedMenuList
 * RecyclerView. inflate creates the tree and passes its root to bind. bind resolves the children
 * one by one and builds the binding only once all seven are found. The resulting instance holds
 * view references and adds no behaviour of its own.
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

public final class LayoutPaymentByMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView emptySelectedMenuNotifyText;

  @NonNull
  public final AppCompatTextView labelByPerson;

  @NonNull
  public final AppCompatTextView labelPaymentByMenu;

  /**
   * layPaymentCost is a ConstraintLayout found under the root and is distinct from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layPaymentCost;

  @NonNull
  public final AppCompatTextView payByMenuButton;

  @NonNull
  public final RecyclerView selectedMenuList;

  /**
   * Parameters follow the same order as the lookups in bind, and each is stored unchanged in its
   * final field.
   */
  private LayoutPaymentByMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cost, @NonNull AppCompatTextView emptySelectedMenuNotifyText,
      @NonNull AppCompatTextView labelByPerson, @NonNull AppCompatTextView labelPaymentByMenu,
      @NonNull ConstraintLayout layPaymentCost, @NonNull AppCompatTextView payByMenuButton,
      @NonNull RecyclerView selectedMenuList) {
    this.rootView = rootView;
    this.cost = cost;
    this.emptySelectedMenuNotifyText = emptySelectedMenuNotifyText;
    this.labelByPerson = labelByPerson;
    this.labelPaymentByMenu = labelPaymentByMenu;
    this.layPaymentCost = layPaymentCost;
    this.payByMenuButton = payByMenuButton;
    this.selectedMenuList = selectedMenuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentByMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentByMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the new root instead of parent, and
    // bind must receive that root. With attachToParent true the root is added afterwards, so
    // parent cannot be null in that case.
    View root = inflater.inflate(R.layout.layout_payment_by_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentByMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break exits with id naming the missing child. When several
    // are absent, the first in this order is reported: cost, emptySelectedMenuNotifyText,
    // labelByPerson, labelPaymentByMenu, layPaymentCost, payByMenuButton, selectedMenuList.
    missingId: {
      id = R.id.cost;
      AppCompatTextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.emptySelectedMenuNotifyText;
      AppCompatTextView emptySelectedMenuNotifyText = ViewBindings.findChildViewById(rootView, id);
      if (emptySelectedMenuNotifyText == null) {
        break missingId;
      }

      id = R.id.labelByPerson;
      AppCompatTextView labelByPerson = ViewBindings.findChildViewById(rootView, id);
      if (labelByPerson == null) {
        break missingId;
      }

      id = R.id.labelPaymentByMenu;
      AppCompatTextView labelPaymentByMenu = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentByMenu == null) {
        break missingId;
      }

      id = R.id.layPaymentCost;
      ConstraintLayout layPaymentCost = ViewBindings.findChildViewById(rootView, id);
      if (layPaymentCost == null) {
        break missingId;
      }

      id = R.id.payByMenuButton;
      AppCompatTextView payByMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (payByMenuButton == null) {
        break missingId;
      }

      id = R.id.selectedMenuList;
      RecyclerView selectedMenuList = ViewBindings.findChildViewById(rootView, id);
      if (selectedMenuList == null) {
        break missingId;
      }

      // The root cast runs only after all children were found, and throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new LayoutPaymentByMenuBinding((ConstraintLayout) rootView, cost,
          emptySelectedMenuNotifyText, labelByPerson, labelPaymentByMenu, layPaymentCost,
          payByMenuButton, selectedMenuList);
    }
    // For example, if cost and emptySelectedMenuNotifyText exist but labelByPerson does not, id
    // still holds R.id.labelByPerson here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
