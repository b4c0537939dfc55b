/*
 * Binds the dialog_employee_auth layout: close and confirm text buttons, a header, an error text
 * and two edit fields, empNumber and empPassword. inflate builds the tree and delegates to bind.
 * bind looks up the six ids in order, stops at the first that is absent, and throws with its
 * resource name. Unlike DialogAuthBinding, this binding has no keypad and adds the empNumber
 * field.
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

public final class DialogEmployeeAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView closeButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  /**
   * An AppCompatEditText, so the id in the layout must resolve to an edit text or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final AppCompatEditText empNumber;

  @NonNull
  public final AppCompatEditText empPassword;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final AppCompatTextView incorrectLoginInfoText;

  private DialogEmployeeAuthBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView closeButton, @NonNull final AppCompatTextView confirmButton,
      @NonNull final AppCompatEditText empNumber, @NonNull final AppCompatEditText empPassword,
      @NonNull final AppCompatTextView headerTitle,
      @NonNull final AppCompatTextView incorrectLoginInfoText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.empNumber = empNumber;
    this.empPassword = empPassword;
    this.headerTitle = headerTitle;
    this.incorrectLoginInfoText = incorrectLoginInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmployeeAuthBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployeeAuthBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which bind needs. With
    // attachToParent true, parent must be non-null or addView throws.
    final View root = inflater.inflate(R.layout.dialog_employee_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmployeeAuthBinding bind(@NonNull final View rootView) {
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

      id = R.id.empNumber;
      // Both edit fields are required; a layout without empNumber fails here even if empPassword
      // exists.
      final AppCompatEditText empNumber = ViewBindings.findChildViewById(rootView, id);
      if (empNumber == null) {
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

      // All six lookups succeeded; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new DialogEmployeeAuthBinding((ConstraintLayout) rootView, closeButton, confirmButton,
          empNumber, empPassword, headerTitle, incorrectLoginInfoText);
    }
    // id is the last value assigned before the break, for example R.id.headerTitle if that was the
    // first absent view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
