/*
 * Binds the dialog_auth layout: close and confirm text buttons, a header, an error text, a
 * password field and a KeypadView. Callers get it from inflate, which builds the tree and calls
 * bind, or from bind on an existing tree. bind resolves all six ids in declaration order and stops
 * at the first one that is absent. The binding keeps the root and each child as final fields, so
 * views are fetched once rather than looked up on every use.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;
import kr.co.melneren.pllic.tableorder.ui.auth.KeypadView;

public final class DialogAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView closeButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatEditText empPassword;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final AppCompatTextView incorrectLoginInfoText;

  /**
   * KeypadView is the app's own view class, so this id must resolve to that type or the assignment
   * from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final KeypadView keypad;

  private DialogAuthBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView closeButton, @NonNull final AppCompatTextView confirmButton,
      @NonNull final AppCompatEditText empPassword, @NonNull final AppCompatTextView headerTitle,
      @NonNull final AppCompatTextView incorrectLoginInfoText, @NonNull final KeypadView keypad) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.empPassword = empPassword;
    this.headerTitle = headerTitle;
    this.incorrectLoginInfoText = incorrectLoginInfoText;
    this.keypad = keypad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by hand below, so bind
    // receives the inflated root and not the parent.
    final View root = inflater.inflate(R.layout.dialog_auth, parent, false);
    // parent is nullable in the signature but must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      final AppCompatTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      final AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.empPassword;
      final AppCompatEditText empPassword = ViewBindings.findChildViewById(rootView, id);
      if (empPassword == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      final AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.incorrectLoginInfoText;
      final AppCompatTextView incorrectLoginInfoText = ViewBindings.findChildViewById(rootView, id);
      if (incorrectLoginInfoText == null) {
        break missingId;
      }

      id = R.id.keypad;
      final KeypadView keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogAuthBinding((ConstraintLayout) rootView, closeButton, confirmButton,
          empPassword, headerTitle, incorrectLoginInfoText, keypad);
    }
    // id still holds the lookup that failed, so the message names it, for example
    // "kr.co.melneren.pllic.tableorder:id/keypad".
    final String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
