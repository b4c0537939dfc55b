/*
 * Binds the fragment_talk layout to eleven required child views under a ConstraintLayout root,
 * including an editable text field and a RecyclerView. inflate builds the tree and passes the root
 * to bind. bind looks up each child id in turn and stops at the first that is not found, then
 * throws a NullPointerException naming that id. Because only bind calls the private constructor, a
 * returned binding has every field set to a found view.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class FragmentTalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.closeButton and R.id.textHeader are the same constants the table-select binding uses,
   * because view ids share one R class; only the root passed to bind decides which tree is
   * searched.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView exitHint;

  @NonNull
  public final ConstraintLayout laySavedTalkList;

  @NonNull
  public final AppCompatTextView sendTalkButton;

  /**
   * Declared as AppCompatEditText, so the view under talkEditText must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText talkEditText;

  @NonNull
  public final ConstraintLayout talkLayout;

  /**
   * The list view is bound but not configured here; any layout manager or adapter must be set by
   * the caller.
   */
  @NonNull
  public final RecyclerView talkList;

  @NonNull
  public final ConstraintLayout talkMessageInputLayout;

  @NonNull
  public final AppCompatTextView talkNotifier;

  @NonNull
  public final AppCompatTextView targetInfo;

  @NonNull
  public final AppCompatTextView textHeader;

  /**
   * Reached only from bind, after every lookup returned a view. Several parameters share a type,
   * so an argument swapped in bind would compile yet bind the wrong view; keep both lists in step.
   */
  private FragmentTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView exitHint,
      @NonNull ConstraintLayout laySavedTalkList, @NonNull AppCompatTextView sendTalkButton,
      @NonNull AppCompatEditText talkEditText, @NonNull ConstraintLayout talkLayout,
      @NonNull RecyclerView talkList, @NonNull ConstraintLayout talkMessageInputLayout,
      @NonNull AppCompatTextView talkNotifier, @NonNull AppCompatTextView targetInfo,
      @NonNull AppCompatTextView textHeader) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.exitHint = exitHint;
    this.laySavedTalkList = laySavedTalkList;
    this.sendTalkButton = sendTalkButton;
    this.talkEditText = talkEditText;
    this.talkLayout = talkLayout;
    this.talkList = talkList;
    this.talkMessageInputLayout = talkMessageInputLayout;
    this.talkNotifier = talkNotifier;
    this.targetInfo = targetInfo;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call so the returned view is the root itself. A given
    // parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_talk, parent, false);
    // Attaching requires a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root stays attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTalkBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.closeButton;
      // The search covers the children of rootView and their subtrees, not rootView itself. A view
      // of another class under this id throws ClassCastException at this assignment.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.exitHint;
      AppCompatTextView exitHint = ViewBindings.findChildViewById(rootView, id);
      if (exitHint == null) {
        break missingId;
      }

      id = R.id.laySavedTalkList;
      ConstraintLayout laySavedTalkList = ViewBindings.findChildViewById(rootView, id);
      if (laySavedTalkList == null) {
        break missingId;
      }

      id = R.id.sendTalkButton;
      AppCompatTextView sendTalkButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTalkButton == null) {
        break missingId;
      }

      id = R.id.talkEditText;
      AppCompatEditText talkEditText = ViewBindings.findChildViewById(rootView, id);
      if (talkEditText == null) {
        break missingId;
      }

      id = R.id.talkLayout;
      ConstraintLayout talkLayout = ViewBindings.findChildViewById(rootView, id);
      if (talkLayout == null) {
        break missingId;
      }

      id = R.id.talkList;
      RecyclerView talkList = ViewBindings.findChildViewById(rootView, id);
      if (talkList == null) {
        break missingId;
      }

      id = R.id.talkMessageInputLayout;
      ConstraintLayout talkMessageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (talkMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.talkNotifier;
      AppCompatTextView talkNotifier = ViewBindings.findChildViewById(rootView, id);
      if (talkNotifier == null) {
        break missingId;
      }

      id = R.id.targetInfo;
      AppCompatTextView targetInfo = ViewBindings.findChildViewById(rootView, id);
      if (targetInfo == null) {
        break missingId;
      }

      id = R.id.textHeader;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. A rootView that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new FragmentTalkBinding((ConstraintLayout) rootView, closeButton, exitHint,
          laySavedTalkList, sendTalkButton, talkEditText, talkLayout, talkList,
          talkMessageInputLayout, talkNotifier, targetInfo, textHeader);
    }
    // Reached only by a break, so id is the one whose lookup returned null. For example, a layout
    // lacking talkNotifier yields a message ending in id/talkNotifier. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
