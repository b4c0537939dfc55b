/*
 * Wraps the layout_payment_data_list layout, a ConstraintLayout root with nineteen required
 * descendants. These are nine text views, two RecyclerViews (dutchList and menuList), two Group
 * helpers (dutchListHeader and menuListHeader), three nested ConstraintLayouts and three plain
 * View fields. inflate builds the tree and passes its root to bind. bind resolves every descendant
 * in a fixed order and constructs the binding only when all are present. Instances hold final
 * references and add no behaviour of their own.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class LayoutPaymentDataListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView dutchCost;

  @NonNull
  public final AppCompatTextView dutchIndex;

  @NonNull
  public final RecyclerView dutchList;

  /**
   * A Group is a ConstraintLayout helper that references other views by id, commonly to toggle
   * their visibility together; bind looks it up like any other child.
   */
  @NonNull
  public final Group dutchListHeader;

  @NonNull
  public final AppCompatTextView labelRemainCost;

  @NonNull
  public final AppCompatTextView labelTotalCost;

  /**
   * listHeader, remainCostLayout and totalCostLayout are nested ConstraintLayouts, each distinct
   * from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout listHeader;

  @NonNull
  public final AppCompatTextView menuCost;

  /**
   * menuHeaderSpace, space1 and space2 are typed as plain View, so the layout can use any view
   * class for them and callers see only View members.
   */
  @NonNull
  public final View menuHeaderSpace;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final Group menuListHeader;

  @NonNull
  public final AppCompatTextView menuName;

  @NonNull
  public final ConstraintLayout remainCostLayout;

  @NonNull
  public final AppCompatTextView remainCostText;

  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final ConstraintLayout totalCostLayout;

  @NonNull
  public final AppCompatTextView totalCostText;

  /**
   * The nineteen child parameters arrive in the same alphabetical order in which bind looks them
   * up. Each is stored unchanged in a final field, so a binding never changes which views it
   * references.
   */
  private LayoutPaymentDataListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView count, @NonNull AppCompatTextView dutchCost,
      @NonNull AppCompatTextView dutchIndex, @NonNull RecyclerView dutchList,
      @NonNull Group dutchListHeader, @NonNull AppCompatTextView labelRemainCost,
      @NonNull AppCompatTextView labelTotalCost, @NonNull ConstraintLayout listHeader,
      @NonNull AppCompatTextView menuCost, @NonNull View menuHeaderSpace,
      @NonNull RecyclerView menuList, @NonNull Group menuListHeader,
      @NonNull AppCompatTextView menuName, @NonNull ConstraintLayout remainCostLayout,
      @NonNull AppCompatTextView remainCostText, @NonNull View space1, @NonNull View space2,
      @NonNull ConstraintLayout totalCostLayout, @NonNull AppCompatTextView totalCostText) {
    this.rootView = rootView;
    this.count = count;
    this.dutchCost = dutchCost;
    this.dutchIndex = dutchIndex;
    this.dutchList = dutchList;
    this.dutchListHeader = dutchListHeader;
    this.labelRemainCost = labelRemainCost;
    this.labelTotalCost = labelTotalCost;
    this.listHeader = listHeader;
    this.menuCost = menuCost;
    this.menuHeaderSpace = menuHeaderSpace;
    this.menuList = menuList;
    this.menuListHeader = menuListHeader;
    this.menuName = menuName;
    this.remainCostLayout = remainCostLayout;
    this.remainCostText = remainCostText;
    this.space1 = space1;
    this.space2 = space2;
    this.totalCostLayout = totalCostLayout;
    this.totalCostText = totalCostText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the bound tree, which is the ConstraintLayout that bind received and not
    // any of the nested ConstraintLayouts.
    return rootView;
  }

  @NonNull
  public static LayoutPaymentDataListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is detached and carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself rather than
    // parent. When attachToParent is true the root is added here instead, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_payment_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentDataListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited with break as soon as any lookup returns null, which skips the
    // constructor and reaches the throw with id still set.
    missingId: {
      // Lookup order decides which id is reported when several are missing; only the first absent
      // one in this sequence appears in the message.
      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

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

      id = R.id.dutchList;
      RecyclerView dutchList = ViewBindings.findChildViewById(rootView, id);
      if (dutchList == null) {
        break missingId;
      }

      id = R.id.dutchListHeader;
      Group dutchListHeader = ViewBindings.findChildViewById(rootView, id);
      if (dutchListHeader == null) {
        break missingId;
      }

      id = R.id.labelRemainCost;
      AppCompatTextView labelRemainCost = ViewBindings.findChildViewById(rootView, id);
      if (labelRemainCost == null) {
        break missingId;
      }

      id = R.id.labelTotalCost;
      AppCompatTextView labelTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalCost == null) {
        break missingId;
      }

      id = R.id.listHeader;
      ConstraintLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.menuCost;
      AppCompatTextView menuCost = ViewBindings.findChildViewById(rootView, id);
      if (menuCost == null) {
        break missingId;
      }

      id = R.id.menuHeaderSpace;
      View menuHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderSpace == null) {
        break missingId;
      }

      id = R.id.menuList;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.menuListHeader;
      Group menuListHeader = ViewBindings.findChildViewById(rootView, id);
      if (menuListHeader == null) {
        break missingId;
      }

      id = R.id.menuName;
      AppCompatTextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.remainCostLayout;
      ConstraintLayout remainCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainCostLayout == null) {
        break missingId;
      }

      id = R.id.remainCostText;
      AppCompatTextView remainCostText = ViewBindings.findChildViewById(rootView, id);
      if (remainCostText == null) {
        break missingId;
      }

      // space1 and space2 are checked like any other child, so removing a spacer from the layout
      // makes bind fail just as removing a list would.
      id = R.id.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.totalCostLayout;
      ConstraintLayout totalCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalCostLayout == null) {
        break missingId;
      }

      id = R.id.totalCostText;
      AppCompatTextView totalCostText = ViewBindings.findChildViewById(rootView, id);
      if (totalCostText == null) {
        break missingId;
      }

      // The cast of rootView happens only after all nineteen lookups succeed, so a root of the
      // wrong type throws ClassCastException rather than the missing-view error.
      return new LayoutPaymentDataListBinding((ConstraintLayout) rootView, count, dutchCost,
          dutchIndex, dutchList, dutchListHeader, labelRemainCost, labelTotalCost, listHeader,
          menuCost, menuHeaderSpace, menuList, menuListHeader, menuName, remainCostLayout,
          remainCostText, space1, space2, totalCostLayout, totalCostText);
    }
    // For example, a layout with count, dutchCost and dutchIndex but no dutchList breaks on the
    // fourth lookup, so id is R.id.dutchList and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
