/*
 * Binds the item_component_log layout to seven required child views under a ConstraintLayout root:
 * six TextViews and one AppCompatButton. inflate builds the tree and passes its root to bind. bind
 * resolves each id in order and throws with the resource name of the first id that is not found.
 * The private constructor is reached only from bind, so every field of a returned binding holds a
 * found view.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class ItemComponentLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain TextView, so any TextView subclass in the layout, such as AppCompatTextView,
   * satisfies the assignment in bind.
   */
  @NonNull
  public final TextView approvalCode;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this. Six parameters are TextViews, so a swapped argument would compile and
   * show data in the wrong view; keep the order equal to the call in bind.
   */
  private ItemComponentLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView approvalCode, @NonNull AppCompatButton button, @NonNull TextView cardName,
      @NonNull TextView cardNumber, @NonNull TextView cost, @NonNull TextView date,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.approvalCode = approvalCode;
    this.button = button;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cost = cost;
    this.date = date;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes get no parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the root itself, which bind needs. The parent, if any, only
    // lends layout params.
    View root = inflater.inflate(R.layout.item_component_log, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentLogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.approvalCode;
      // Only the subtree under rootView is searched. The first id that is not found ends the
      // checks, so later ids are never looked up.
      TextView approvalCode = ViewBindings.findChildViewById(rootView, id);
      if (approvalCode == null) {
        break missingId;
      }

      id = R.id.button;
      // The view under this id must be an AppCompatButton or a subclass, otherwise this assignment
      // throws ClassCastException.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Runs only after all seven views were found. If rootView is not a ConstraintLayout, this
      // cast throws ClassCastException.
      return new ItemComponentLogBinding((ConstraintLayout) rootView, approvalCode, button,
          cardName, cardNumber, cost, date, time);
    }
    // id holds the failed lookup's id. For example, a missing cost view yields a message ending in
    // id/cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
