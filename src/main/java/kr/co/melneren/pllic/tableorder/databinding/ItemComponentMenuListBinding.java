/*
 * Wraps one inflated menu-list item and exposes its eleven child views as final fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, and bind is also the
 * entry point for a root that was inflated elsewhere. It resolves every child by id and only then
 * calls the private constructor. The binding keeps no state beyond the root and these references.
 * The root must be a ConstraintLayout and every listed child must be present, otherwise bind
 * throws instead of returning a partial binding.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class ItemComponentMenuListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bestBadge;

  @NonNull
  public final Group eventInfo;

  @NonNull
  public final AppCompatTextView eventPrice;

  @NonNull
  public final AppCompatImageView eventPriceSeparator;

  @NonNull
  public final AppCompatTextView goDetailButton;

  @NonNull
  public final AppCompatTextView menuCost;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final AppCompatTextView menuName;

  @NonNull
  public final AppCompatTextView newBadge;

  @NonNull
  public final AppCompatTextView recommendBadge;

  @NonNull
  public final AppCompatTextView soldOutLayer;

  /**
   * Private, so instances only come from bind, which has already rejected a null for each
   * argument.
   */
  private ItemComponentMenuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bestBadge, @NonNull Group eventInfo,
      @NonNull AppCompatTextView eventPrice, @NonNull AppCompatImageView eventPriceSeparator,
      @NonNull AppCompatTextView goDetailButton, @NonNull AppCompatTextView menuCost,
      @NonNull AppCompatImageView menuImage, @NonNull AppCompatTextView menuName,
      @NonNull AppCompatTextView newBadge, @NonNull AppCompatTextView recommendBadge,
      @NonNull AppCompatTextView soldOutLayer) {
    this.rootView = rootView;
    this.bestBadge = bestBadge;
    this.eventInfo = eventInfo;
    this.eventPrice = eventPrice;
    this.eventPriceSeparator = eventPriceSeparator;
    this.goDetailButton = goDetailButton;
    this.menuCost = menuCost;
    this.menuImage = menuImage;
    this.menuName = menuName;
    this.newBadge = newBadge;
    this.recommendBadge = recommendBadge;
    this.soldOutLayer = soldOutLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, while making
    // inflate return the item root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.item_component_menu_list, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in a fixed order and assigns id before each lookup, so at a break id
   * names the view that failed. Example: if bestBadge and eventInfo are found but eventPrice is
   * not, lookup stops there, id stays R.id.eventPrice, and the message names that id; later
   * children are never looked up.
   */
  @NonNull
  public static ItemComponentMenuListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.bestBadge;
      AppCompatTextView bestBadge = ViewBindings.findChildViewById(rootView, id);
      if (bestBadge == null) {
        break missingId;
      }

      id = R.id.eventInfo;
      Group eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.eventPrice;
      AppCompatTextView eventPrice = ViewBindings.findChildViewById(rootView, id);
      if (eventPrice == null) {
        break missingId;
      }

      id = R.id.eventPriceSeparator;
      AppCompatImageView eventPriceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (eventPriceSeparator == null) {
        break missingId;
      }

      id = R.id.goDetailButton;
      AppCompatTextView goDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (goDetailButton == null) {
        break missingId;
      }

      id = R.id.menuCost;
      AppCompatTextView menuCost = ViewBindings.findChildViewById(rootView, id);
      if (menuCost == null) {
        break missingId;
      }

      id = R.id.menuImage;
      AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.menuName;
      AppCompatTextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.newBadge;
      AppCompatTextView newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.recommendBadge;
      AppCompatTextView recommendBadge = ViewBindings.findChildViewById(rootView, id);
      if (recommendBadge == null) {
        break missingId;
      }

      id = R.id.soldOutLayer;
      AppCompatTextView soldOutLayer = ViewBindings.findChildViewById(rootView, id);
      if (soldOutLayer == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, and throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemComponentMenuListBinding((ConstraintLayout) rootView, bestBadge, eventInfo,
          eventPrice, eventPriceSeparator, goDetailButton, menuCost, menuImage, menuName, newBadge,
          recommendBadge, soldOutLayer);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the id's
    // name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
