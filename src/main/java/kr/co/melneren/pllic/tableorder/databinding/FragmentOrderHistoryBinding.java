/*
 * Holds typed references to every view of the fragment_order_history layout so callers avoid
 * repeated id lookups. Callers either call inflate, which builds the view tree from the layout and
 * hands its root to bind, or call bind directly on a tree they already have. bind looks up
 * twenty-five child views by id and stops at the first one that is absent, throwing a
 * NullPointerException that names it. When all are found, bind passes them with the root to the
 * private constructor. The fields are final after that, so a binding stays tied to the one view
 * tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root view
 * through getRoot.
 */
public final class FragmentOrderHistoryBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; the other fields were all looked up
   * under this same root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView autoReturnTimerText;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView costDetail;

  @NonNull
  public final AppCompatTextView costSummary;

  @NonNull
  public final AppCompatTextView countDetail;

  @NonNull
  public final AppCompatTextView countSummary;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, so it shows or hides a set of views in one call.
   */
  @NonNull
  public final Group detailGroup;

  /**
   * Only the view is bound here; the caller must give it an adapter and a layout manager before it
   * shows any rows.
   */
  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final ConstraintLayout detailListHeader;

  @NonNull
  public final AppCompatTextView emptyDataText;

  @NonNull
  public final AppCompatTextView labelTotalCost;

  @NonNull
  public final ConstraintLayout layOrderHistory;

  @NonNull
  public final ConstraintLayout listFooter;

  @NonNull
  public final AppCompatTextView menuNameDetail;

  @NonNull
  public final AppCompatTextView menuNameSummary;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final AppCompatTextView orderTime;

  /**
   * Bound as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView summaryDetailButton;

  /**
   * Same kind of helper as detailGroup: its visibility applies to its own set of referenced views.
   */
  @NonNull
  public final Group summaryGroup;

  @NonNull
  public final RecyclerView summaryList;

  @NonNull
  public final ConstraintLayout summaryListHeader;

  @NonNull
  public final AppCompatTextView textHeader;

  @NonNull
  public final AppCompatTextView totalCost;

  /**
   * Also a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View touchEventDetector;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself only stores references and checks nothing.
   */
  private FragmentOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView autoReturnTimerText, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatTextView costDetail, @NonNull AppCompatTextView costSummary,
      @NonNull AppCompatTextView countDetail, @NonNull AppCompatTextView countSummary,
      @NonNull Group detailGroup, @NonNull RecyclerView detailList,
      @NonNull ConstraintLayout detailListHeader, @NonNull AppCompatTextView emptyDataText,
      @NonNull AppCompatTextView labelTotalCost, @NonNull ConstraintLayout layOrderHistory,
      @NonNull ConstraintLayout listFooter, @NonNull AppCompatTextView menuNameDetail,
      @NonNull AppCompatTextView menuNameSummary, @NonNull AppCompatTextView note,
      @NonNull AppCompatTextView orderTime, @NonNull View space,
      @NonNull AppCompatTextView summaryDetailButton, @NonNull Group summaryGroup,
      @NonNull RecyclerView summaryList, @NonNull ConstraintLayout summaryListHeader,
      @NonNull AppCompatTextView textHeader, @NonNull AppCompatTextView totalCost,
      @NonNull View touchEventDetector) {
    this.rootView = rootView;
    this.autoReturnTimerText = autoReturnTimerText;
    this.closeButton = closeButton;
    this.costDetail = costDetail;
    this.costSummary = costSummary;
    this.countDetail = countDetail;
    this.countSummary = countSummary;
    this.detailGroup = detailGroup;
    this.detailList = detailList;
    this.detailListHeader = detailListHeader;
    this.emptyDataText = emptyDataText;
    this.labelTotalCost = labelTotalCost;
    this.layOrderHistory = layOrderHistory;
    this.listFooter = listFooter;
    this.menuNameDetail = menuNameDetail;
    this.menuNameSummary = menuNameSummary;
    this.note = note;
    this.orderTime = orderTime;
    this.space = space;
    this.summaryDetailButton = summaryDetailButton;
    this.summaryGroup = summaryGroup;
    this.summaryList = summaryList;
    this.summaryListHeader = summaryListHeader;
    this.textHeader = textHeader;
    this.totalCost = totalCost;
    this.touchEventDetector = touchEventDetector;
  }

  /**
   * Returns the very root object that bind received, so adding it to a container places the whole
   * bound tree there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to resolve against, and nothing
   * is attached; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater returns the parent instead
    // of the new root. The parent is still given so that the root gets layout parameters that suit
    // it.
    View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
    if (attachToParent) {
      // Attaching only after inflation means bind below always receives the layout's own root
      // rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout, such as a fragment's existing view. Lookups
   * run in field order, so when several views are absent the error names the earliest one: with
   * both note and totalCost gone, it reports note.
   */
  @NonNull
  public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this block by break skips the return, so reaching the code after it always means a
    // lookup failed, and id then holds the id of that lookup.
    missingId: {
      id = R.id.autoReturnTimerText;
      // findChildViewById returns null instead of throwing when no view under the root has the id,
      // which lets each check below record which id failed.
      AppCompatTextView autoReturnTimerText = ViewBindings.findChildViewById(rootView, id);
      if (autoReturnTimerText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.costDetail;
      AppCompatTextView costDetail = ViewBindings.findChildViewById(rootView, id);
      if (costDetail == null) {
        break missingId;
      }

      id = R.id.costSummary;
      AppCompatTextView costSummary = ViewBindings.findChildViewById(rootView, id);
      if (costSummary == null) {
        break missingId;
      }

      id = R.id.countDetail;
      AppCompatTextView countDetail = ViewBindings.findChildViewById(rootView, id);
      if (countDetail == null) {
        break missingId;
      }

      id = R.id.countSummary;
      AppCompatTextView countSummary = ViewBindings.findChildViewById(rootView, id);
      if (countSummary == null) {
        break missingId;
      }

      id = R.id.detailGroup;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.detailList;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.detailListHeader;
      ConstraintLayout detailListHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailListHeader == null) {
        break missingId;
      }

      id = R.id.emptyDataText;
      AppCompatTextView emptyDataText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataText == null) {
        break missingId;
      }

      id = R.id.labelTotalCost;
      AppCompatTextView labelTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalCost == null) {
        break missingId;
      }

      id = R.id.layOrderHistory;
      ConstraintLayout layOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (layOrderHistory == null) {
        break missingId;
      }

      id = R.id.listFooter;
      ConstraintLayout listFooter = ViewBindings.findChildViewById(rootView, id);
      if (listFooter == null) {
        break missingId;
      }

      id = R.id.menuNameDetail;
      AppCompatTextView menuNameDetail = ViewBindings.findChildViewById(rootView, id);
      if (menuNameDetail == null) {
        break missingId;
      }

      id = R.id.menuNameSummary;
      AppCompatTextView menuNameSummary = ViewBindings.findChildViewById(rootView, id);
      if (menuNameSummary == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.orderTime;
      AppCompatTextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.summaryDetailButton;
      AppCompatTextView summaryDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryDetailButton == null) {
        break missingId;
      }

      id = R.id.summaryGroup;
      Group summaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryGroup == null) {
        break missingId;
      }

      id = R.id.summaryList;
      RecyclerView summaryList = ViewBindings.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      id = R.id.summaryListHeader;
      ConstraintLayout summaryListHeader = ViewBindings.findChildViewById(rootView, id);
      if (summaryListHeader == null) {
        break missingId;
      }

      id = R.id.textHeader;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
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

      // The cast succeeds only when the layout's root element is a ConstraintLayout. All
      // twenty-five found views are handed over in the constructor's parameter order.
      return new FragmentOrderHistoryBinding((ConstraintLayout) rootView, autoReturnTimerText,
          closeButton, costDetail, costSummary, countDetail, countSummary, detailGroup, detailList,
          detailListHeader, emptyDataText, labelTotalCost, layOrderHistory, listFooter,
          menuNameDetail, menuNameSummary, note, orderTime, space, summaryDetailButton,
          summaryGroup, summaryList, summaryListHeader, textHeader, totalCost, touchEventDetector);
    }
    // Turns the numeric id into its full resource name for the message. For example, an absent
    // note view gives kr.co.melneren.pllic.tableorder:id/note.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces the problem at bind time with the id's resource name, rather than
    // later as a null field; no binding is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
