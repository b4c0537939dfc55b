/*
 * Binds the fragment_menu_list layout, which holds the menu pager, the menu tabs, the
 * selected-menu panel and a ScreenSaverView, to one object with a typed field per view. inflate
 * inflates the layout and hands its root to bind; bind can also be called on a view inflated
 * elsewhere. bind looks up 21 child IDs one after another and stops at the first one that is
 * absent, so a binding either holds every view or is never created. The top element of the layout
 * must be a ConstraintLayout, because bind casts the root to that type.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.melneren.pllic.tableorder.R;
import kr.co.melneren.pllic.tableorder.ui.home.screensaver.ScreenSaverView;

/**
 * Fields are final and set once in the constructor, so a binding always refers to the same views
 * it was created with.
 */
public final class FragmentMenuListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionInformation;

  @NonNull
  public final AppCompatTextView actionMenuListToServiceCall;

  @NonNull
  public final AppCompatTextView actionMenuListToTalk;

  @NonNull
  public final AppCompatTextView actionWifiInfo;

  @NonNull
  public final AppCompatTextView countryOfOrigin;

  @NonNull
  public final AppCompatTextView emptySelectedMenuNotifyText;

  @NonNull
  public final AppCompatTextView labelSelectedMenuList;

  @NonNull
  public final AppCompatTextView labelTable;

  @NonNull
  public final AppCompatTextView labelTotalCost;

  @NonNull
  public final CoordinatorLayout layPager;

  @NonNull
  public final ConstraintLayout laySelectedMenu;

  @NonNull
  public final RecyclerView listMenuTab;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView orderDoneButton;

  @NonNull
  public final AppCompatTextView orderHistory;

  @NonNull
  public final AppCompatTextView orderPresent;

  @NonNull
  public final ViewPager2 pagerMenu;

  /**
   * A view class from this app's own screensaver package; bind needs the view under this ID to be
   * of that class.
   */
  @NonNull
  public final ScreenSaverView screenSaver;

  @NonNull
  public final RecyclerView selectedMenuList;

  @NonNull
  public final AppCompatTextView totalCost;

  @NonNull
  public final View touchEventDetector;

  /**
   * Only bind calls this constructor, after each lookup has returned a non-null view.
   */
  private FragmentMenuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionInformation,
      @NonNull AppCompatTextView actionMenuListToServiceCall,
      @NonNull AppCompatTextView actionMenuListToTalk, @NonNull AppCompatTextView actionWifiInfo,
      @NonNull AppCompatTextView countryOfOrigin,
      @NonNull AppCompatTextView emptySelectedMenuNotifyText,
      @NonNull AppCompatTextView labelSelectedMenuList, @NonNull AppCompatTextView labelTable,
      @NonNull AppCompatTextView labelTotalCost, @NonNull CoordinatorLayout layPager,
      @NonNull ConstraintLayout laySelectedMenu, @NonNull RecyclerView listMenuTab,
      @NonNull AppCompatImageView logo, @NonNull AppCompatTextView orderDoneButton,
      @NonNull AppCompatTextView orderHistory, @NonNull AppCompatTextView orderPresent,
      @NonNull ViewPager2 pagerMenu, @NonNull ScreenSaverView screenSaver,
      @NonNull RecyclerView selectedMenuList, @NonNull AppCompatTextView totalCost,
      @NonNull View touchEventDetector) {
    this.rootView = rootView;
    this.actionInformation = actionInformation;
    this.actionMenuListToServiceCall = actionMenuListToServiceCall;
    this.actionMenuListToTalk = actionMenuListToTalk;
    this.actionWifiInfo = actionWifiInfo;
    this.countryOfOrigin = countryOfOrigin;
    this.emptySelectedMenuNotifyText = emptySelectedMenuNotifyText;
    this.labelSelectedMenuList = labelSelectedMenuList;
    this.labelTable = labelTable;
    this.labelTotalCost = labelTotalCost;
    this.layPager = layPager;
    this.laySelectedMenu = laySelectedMenu;
    this.listMenuTab = listMenuTab;
    this.logo = logo;
    this.orderDoneButton = orderDoneButton;
    this.orderHistory = orderHistory;
    this.orderPresent = orderPresent;
    this.pagerMenu = pagerMenu;
    this.screenSaver = screenSaver;
    this.selectedMenuList = selectedMenuList;
    this.totalCost = totalCost;
    this.touchEventDetector = touchEventDetector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching: the caller is responsible for placing
    // getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater only uses the parent to build layout parameters; the result is
    // the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_menu_list, parent, false);
    // When asked to attach, the root is added to the parent here. A null parent with true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Every failed check breaks out of this block to the throw below; only a full run reaches the
    // return at its end.
    missingId: {
      // Each ID is stored in id before its lookup, so the exception can report exactly which view
      // was missing. If the first twelve succeed and logo is absent, the break leaves id at
      // R.id.logo.
      id = R.id.actionInformation;
      AppCompatTextView actionInformation = ViewBindings.findChildViewById(rootView, id);
      if (actionInformation == null) {
        break missingId;
      }

      id = R.id.actionMenuListToServiceCall;
      AppCompatTextView actionMenuListToServiceCall = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuListToServiceCall == null) {
        break missingId;
      }

      id = R.id.actionMenuListToTalk;
      AppCompatTextView actionMenuListToTalk = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuListToTalk == null) {
        break missingId;
      }

      id = R.id.actionWifiInfo;
      AppCompatTextView actionWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionWifiInfo == null) {
        break missingId;
      }

      id = R.id.countryOfOrigin;
      AppCompatTextView countryOfOrigin = ViewBindings.findChildViewById(rootView, id);
      if (countryOfOrigin == null) {
        break missingId;
      }

      id = R.id.emptySelectedMenuNotifyText;
      AppCompatTextView emptySelectedMenuNotifyText = ViewBindings.findChildViewById(rootView, id);
      if (emptySelectedMenuNotifyText == null) {
        break missingId;
      }

      id = R.id.labelSelectedMenuList;
      AppCompatTextView labelSelectedMenuList = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectedMenuList == null) {
        break missingId;
      }

      id = R.id.labelTable;
      AppCompatTextView labelTable = ViewBindings.findChildViewById(rootView, id);
      if (labelTable == null) {
        break missingId;
      }

      id = R.id.labelTotalCost;
      AppCompatTextView labelTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalCost == null) {
        break missingId;
      }

      id = R.id.layPager;
      CoordinatorLayout layPager = ViewBindings.findChildViewById(rootView, id);
      if (layPager == null) {
        break missingId;
      }

      id = R.id.laySelectedMenu;
      ConstraintLayout laySelectedMenu = ViewBindings.findChildViewById(rootView, id);
      if (laySelectedMenu == null) {
        break missingId;
      }

      id = R.id.listMenuTab;
      RecyclerView listMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (listMenuTab == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.orderDoneButton;
      AppCompatTextView orderDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (orderDoneButton == null) {
        break missingId;
      }

      id = R.id.orderHistory;
      AppCompatTextView orderHistory = ViewBindings.findChildViewById(rootView, id);
      if (orderHistory == null) {
        break missingId;
      }

      id = R.id.orderPresent;
      AppCompatTextView orderPresent = ViewBindings.findChildViewById(rootView, id);
      if (orderPresent == null) {
        break missingId;
      }

      id = R.id.pagerMenu;
      // The ViewPager2 that shows the menu pages must itself carry this ID; it is looked up like
      // the other children.
      ViewPager2 pagerMenu = ViewBindings.findChildViewById(rootView, id);
      if (pagerMenu == null) {
        break missingId;
      }

      id = R.id.screenSaver;
      // The lookup's result is cast to ScreenSaverView on assignment; a different view class under
      // this ID throws ClassCastException here, not the missing-view NullPointerException.
      ScreenSaverView screenSaver = ViewBindings.findChildViewById(rootView, id);
      if (screenSaver == null) {
        break missingId;
      }

      id = R.id.selectedMenuList;
      RecyclerView selectedMenuList = ViewBindings.findChildViewById(rootView, id);
      if (selectedMenuList == null) {
        break missingId;
      }

      id = R.id.totalCost;
      AppCompatTextView totalCost = ViewBindings.findChildViewById(rootView, id);
      if (totalCost == null) {
        break missingId;
      }

      id = R.id.touchEventDetector;
      // This is the last required view; if it is found, the binding is built below with all 21
      // views in constructor order.
      View touchEventDetector = ViewBindings.findChildViewById(rootView, id);
      if (touchEventDetector == null) {
        break missingId;
      }

      // The cast to ConstraintLayout succeeds only when bind gets the root of this layout, not
      // some other view that happens to contain these IDs.
      return new FragmentMenuListBinding((ConstraintLayout) rootView, actionInformation,
          actionMenuListToServiceCall, actionMenuListToTalk, actionWifiInfo, countryOfOrigin,
          emptySelectedMenuNotifyText, labelSelectedMenuList, labelTable, labelTotalCost, layPager,
          laySelectedMenu, listMenuTab, logo, orderDoneButton, orderHistory, orderPresent, pagerMenu,
          screenSaver, selectedMenuList, totalCost, touchEventDetector);
    }
    // The stored ID is turned into its resource name for the message, for example the entry name
    // of pagerMenu if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, so a caller that binds a view lacking any of the 21 IDs
    // fails at once instead of receiving a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
