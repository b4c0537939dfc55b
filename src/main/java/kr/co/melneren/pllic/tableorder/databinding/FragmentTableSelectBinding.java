/*
 * Binds the fragment_table_select layout to ten typed child views under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind resolves each child by id in
 * declaration order and throws with that id's resource name at the first absent one. Only bind
 * reaches the private constructor, so every field of a returned binding refers to a view that was
 * found. The Guideline, RecyclerView and ViewPager2 are looked up and held the same way as the
 * text and image views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.melneren.pllic.tableorder.R;

public final class FragmentTableSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * A Guideline draws nothing, yet it is still required: bind fails if the layout has no Guideline
   * under this id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView hintBody;

  @NonNull
  public final AppCompatTextView hintHeader;

  @NonNull
  public final ConstraintLayout layHint;

  @NonNull
  public final RecyclerView listFloorTab;

  /**
   * The view under pagerTable must be a ViewPager2 or the assignment in bind throws
   * ClassCastException. No adapter is set here, so whoever uses the binding must supply one.
   */
  @NonNull
  public final ViewPager2 pagerTable;

  @NonNull
  public final AppCompatTextView selectButton;

  @NonNull
  public final AppCompatTextView selectedTableName;

  @NonNull
  public final AppCompatTextView textHeader;

  /**
   * Only bind calls this, after each lookup returned non-null. The six AppCompatTextView
   * parameters can be swapped without a compile error, so keep their order identical to the call
   * in bind.
   */
  private FragmentTableSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull Guideline guideline,
      @NonNull AppCompatTextView hintBody, @NonNull AppCompatTextView hintHeader,
      @NonNull ConstraintLayout layHint, @NonNull RecyclerView listFloorTab,
      @NonNull ViewPager2 pagerTable, @NonNull AppCompatTextView selectButton,
      @NonNull AppCompatTextView selectedTableName, @NonNull AppCompatTextView textHeader) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.guideline = guideline;
    this.hintBody = hintBody;
    this.hintHeader = hintHeader;
    this.layHint = layHint;
    this.listFloorTab = listFloorTab;
    this.pagerTable = pagerTable;
    this.selectButton = selectButton;
    this.selectedTableName = selectedTableName;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params, so its layout
    // attributes are not applied until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the ConstraintLayout root itself, which bind casts
    // and searches. The parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_table_select, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.closeButton;
      // Only the subtree under rootView is searched. A closeButton that is not an
      // AppCompatImageView fails the cast at this assignment.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hintBody;
      AppCompatTextView hintBody = ViewBindings.findChildViewById(rootView, id);
      if (hintBody == null) {
        break missingId;
      }

      id = R.id.hintHeader;
      AppCompatTextView hintHeader = ViewBindings.findChildViewById(rootView, id);
      if (hintHeader == null) {
        break missingId;
      }

      id = R.id.layHint;
      ConstraintLayout layHint = ViewBindings.findChildViewById(rootView, id);
      if (layHint == null) {
        break missingId;
      }

      id = R.id.listFloorTab;
      RecyclerView listFloorTab = ViewBindings.findChildViewById(rootView, id);
      if (listFloorTab == null) {
        break missingId;
      }

      id = R.id.pagerTable;
      ViewPager2 pagerTable = ViewBindings.findChildViewById(rootView, id);
      if (pagerTable == null) {
        break missingId;
      }

      id = R.id.selectButton;
      AppCompatTextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.selectedTableName;
      AppCompatTextView selectedTableName = ViewBindings.findChildViewById(rootView, id);
      if (selectedTableName == null) {
        break missingId;
      }

      id = R.id.textHeader;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Runs only once all ten children were found. If rootView is not a ConstraintLayout, this
      // cast throws ClassCastException instead of reporting a missing id.
      return new FragmentTableSelectBinding((ConstraintLayout) rootView, closeButton, guideline,
          hintBody, hintHeader, layHint, listFloorTab, pagerTable, selectButton, selectedTableName,
          textHeader);
    }
    // id holds the id of the lookup that returned null, because each step assigns id before
    // searching. getResourceName throws Resources.NotFoundException for an id these resources
    // lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
