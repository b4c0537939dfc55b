/*
 * Wraps the item_component_talk_own_table layout: a ConstraintLayout root with a loadingView of
 * plain View type and a message text view. inflate creates the tree and passes its root to bind,
 * which resolves both children before the constructor stores them in final fields.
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

public final class ItemComponentTalkOwnTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View members such as visibility, and the layout may
   * use any view class for this child.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final AppCompatTextView message;

  private ItemComponentTalkOwnTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loadingView, @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentTalkOwnTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and has no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentTalkOwnTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_component_talk_own_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentTalkOwnTableBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the child that was not found;
    // loadingView is checked first, then message.
    missingId: {
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ItemComponentTalkOwnTableBinding((ConstraintLayout) rootView, loadingView,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
