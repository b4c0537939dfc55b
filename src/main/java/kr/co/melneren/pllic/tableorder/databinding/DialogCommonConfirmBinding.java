/*
 * Binds the dialog_common_confirm layout, whose ConstraintLayout root holds a nested
 * ConstraintLayout, mainLayout, and five text views: header, body, an auto-cancel timer text, and
 * cancel and confirm buttons. inflate produces the tree and hands it to bind. bind checks the six
 * ids in alphabetical field order and fails on the first absent one. Callers reach the children
 * through the final fields and the root through getRoot.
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

public final class DialogCommonConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView autoCancelTimerText;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatTextView header;

  /**
   * A second ConstraintLayout, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private DialogCommonConfirmBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView autoCancelTimerText, @NonNull final AppCompatTextView body,
      @NonNull final AppCompatTextView cancelButton,
      @NonNull final AppCompatTextView confirmButton, @NonNull final AppCompatTextView header,
      @NonNull final ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.autoCancelTimerText = autoCancelTimerText;
    this.body = body;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.header = header;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the inflater returning root itself. The addView below attaches it only
    // on request and throws if parent is null at that point.
    final View root = inflater.inflate(R.layout.dialog_common_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirmBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autoCancelTimerText;
      final AppCompatTextView autoCancelTimerText = ViewBindings.findChildViewById(rootView, id);
      if (autoCancelTimerText == null) {
        break missingId;
      }

      id = R.id.body;
      final AppCompatTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      final AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      final AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.header;
      final AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      final ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Only reached once all six views are non-null; the root cast throws ClassCastException if
      // the layout root is another type.
      return new DialogCommonConfirmBinding((ConstraintLayout) rootView, autoCancelTimerText, body,
          cancelButton, confirmButton, header, mainLayout);
    }
    // For example, if header is absent, id is R.id.header and the message names that resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
