/*
 * Holds typed references to the views of the fragment_menu_detail layout so callers can reach each
 * one without their own lookups. Every instance comes from bind, either called directly on an
 * already inflated view or through inflate, which inflates the layout first and then binds it.
 * bind resolves all 23 child IDs in a fixed order and either returns a binding that holds all of
 * them or throws, naming the first ID it could not find. The root is cast to ConstraintLayout, so
 * the layout's top element must be one.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class FragmentMenuDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView autoReturnTimerText;

  @NonNull
  public final AppCompatTextView bestBadge;

  @NonNull
  public final View border;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView countDownButton;

  @NonNull
  public final AppCompatImageView countUpButton;

  /**
   * A ConstraintLayout Group, which shows or hides the views it references together; bind requires
   * it to be present like any other child.
   */
  @NonNull
  public final Group eventInfo;

  @NonNull
  public final AppCompatTextView eventPrice;

  @NonNull
  public final AppCompatImageView eventPriceSeparator;

  @NonNull
  public final AppCompatTextView labelTotalCost;

  @NonNull
  public final NestedScrollView layMenuDetail;

  @NonNull
  public final ConstraintLayout layOptionSelect;

  @NonNull
  public final RecyclerView listMenuOptions;

  @NonNull
  public final AppCompatTextView menuCost;

  @NonNull
  public final AppCompatTextView menuCount;

  @NonNull
  public final AppCompatTextView menuDescription;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final AppCompatTextView menuName;

  @NonNull
  public final AppCompatTextView newBadge;

  @NonNull
  public final AppCompatTextView putButton;

  @NonNull
  public final AppCompatTextView recommendBadge;

  @NonNull
  public final AppCompatTextView totalCost;

  @NonNull
  public final View touchEventDetector;

  /**
   * Private, so bind is the only way to build an instance; by the time it runs, every argument has
   * already been checked for null.
   */
  private FragmentMenuDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView autoReturnTimerText, @NonNull AppCompatTextView bestBadge,
      @NonNull View border, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView countDownButton, @NonNull AppCompatImageView countUpButton,
      @NonNull Group eventInfo, @NonNull AppCompatTextView eventPrice,
      @NonNull AppCompatImageView eventPriceSeparator, @NonNull AppCompatTextView labelTotalCost,
      @NonNull NestedScrollView layMenuDetail, @NonNull ConstraintLayout layOptionSelect,
      @NonNull RecyclerView listMenuOptions, @NonNull AppCompatTextView menuCost,
      @NonNull AppCompatTextView menuCount, @NonNull AppCompatTextView menuDescription,
      @NonNull AppCompatImageView menuImage, @NonNull AppCompatTextView menuName,
      @NonNull AppCompatTextView newBadge, @NonNull AppCompatTextView putButton,
      @NonNull AppCompatTextView recommendBadge, @NonNull AppCompatTextView totalCost,
      @NonNull View touchEventDetector) {
    this.rootView = rootView;
    this.autoReturnTimerText = autoReturnTimerText;
    this.bestBadge = bestBadge;
    this.border = border;
    this.closeButton = closeButton;
    this.countDownButton = countDownButton;
    this.countUpButton = countUpButton;
    this.eventInfo = eventInfo;
    this.eventPrice = eventPrice;
    this.eventPriceSeparator = eventPriceSeparator;
    this.labelTotalCost = labelTotalCost;
    this.layMenuDetail = layMenuDetail;
    this.layOptionSelect = layOptionSelect;
    this.listMenuOptions = listMenuOptions;
    this.menuCost = menuCost;
    this.menuCount = menuCount;
    this.menuDescription = menuDescription;
    this.menuImage = menuImage;
    this.menuName = menuName;
    this.newBadge = newBadge;
    this.putButton = putButton;
    this.recommendBadge = recommendBadge;
    this.totalCost = totalCost;
    this.touchEventDetector = touchEventDetector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from, so
    // the root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; false keeps the
    // inflater from attaching it, because inflating with true would return the parent instead of
    // the layout's root.
    View root = inflater.inflate(R.layout.fragment_menu_detail, parent, false);
    // Attaching happens here instead. A true flag needs a non-null parent, otherwise addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // A labeled block: each break jumps past the return to the throw below, with id still holding
    // the ID that failed.
    missingId: {
      // id is set before each lookup so that after a break it names the view that was not found.
      // For example, if autoReturnTimerText is found but bestBadge is not, id is R.id.bestBadge
      // when the break reaches the throw.
      id = R.id.autoReturnTimerText;
      // findChildViewById returns null when no view under rootView carries the ID. Its result is
      // cast to the declared type on assignment, so a view of another class under this ID throws
      // ClassCastException, not the missing-view error.
      AppCompatTextView autoReturnTimerText = ViewBindings.findChildViewById(rootView, id);
      if (autoReturnTimerText == null) {
        break missingId;
      }

      id = R.id.bestBadge;
      AppCompatTextView bestBadge = ViewBindings.findChildViewById(rootView, id);
      if (bestBadge == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countDownButton;
      AppCompatImageView countDownButton = ViewBindings.findChildViewById(rootView, id);
      if (countDownButton == null) {
        break missingId;
      }

      id = R.id.countUpButton;
      AppCompatImageView countUpButton = ViewBindings.findChildViewById(rootView, id);
      if (countUpButton == null) {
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

      id = R.id.labelTotalCost;
      AppCompatTextView labelTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalCost == null) {
        break missingId;
      }

      id = R.id.layMenuDetail;
      // The scroll container is bound by its own ID like the views it holds; the nesting in the
      // layout does not change the lookup.
      NestedScrollView layMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (layMenuDetail == null) {
        break missingId;
      }

      id = R.id.layOptionSelect;
      ConstraintLayout layOptionSelect = ViewBindings.findChildViewById(rootView, id);
      if (layOptionSelect == null) {
        break missingId;
      }

      id = R.id.listMenuOptions;
      RecyclerView listMenuOptions = ViewBindings.findChildViewById(rootView, id);
      if (listMenuOptions == null) {
        break missingId;
      }

      id = R.id.menuCost;
      AppCompatTextView menuCost = ViewBindings.findChildViewById(rootView, id);
      if (menuCost == null) {
        break missingId;
      }

      id = R.id.menuCount;
      AppCompatTextView menuCount = ViewBindings.findChildViewById(rootView, id);
      if (menuCount == null) {
        break missingId;
      }

      id = R.id.menuDescription;
      AppCompatTextView menuDescription = ViewBindings.findChildViewById(rootView, id);
      if (menuDescription == null) {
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

      id = R.id.putButton;
      AppCompatTextView putButton = ViewBindings.findChildViewById(rootView, id);
      if (putButton == null) {
        break missingId;
      }

      id = R.id.recommendBadge;
      AppCompatTextView recommendBadge = ViewBindings.findChildViewById(rootView, id);
      if (recommendBadge == null) {
        break missingId;
      }

      id = R.id.totalCost;
      AppCompatTextView totalCost = ViewBindings.findChildViewById(rootView, id);
      if (totalCost == null) {
        break missingId;
      }

      id = R.id.touchEventDetector;
      View touchEventDetector = ViewBindings.findChildViewById(rootView, id);
      if (touchEventDetector == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The cast assumes the view passed to bind is
      // the layout's ConstraintLayout root.
      return new FragmentMenuDetailBinding((ConstraintLayout) rootView, autoReturnTimerText,
          bestBadge, border, closeButton, countDownButton, countUpButton, eventInfo, eventPrice,
          eventPriceSeparator, labelTotalCost, layMenuDetail, layOptionSelect, listMenuOptions,
          menuCost, menuCount, menuDescription, menuImage, menuName, newBadge, putButton,
          recommendBadge, totalCost, touchEventDetector);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
