/*
 * Binds the dialog_device_state layout: one image view and one text view under a ConstraintLayout
 * root. inflate creates the tree and passes it to bind. bind resolves imageView and then textView
 * and throws with the name of the first absent id, so a returned binding never holds a null child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class DialogDeviceStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  private DialogDeviceStateBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView imageView, @NonNull final AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceStateBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceStateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater only borrows parent for layout params. Attaching, when asked, is done by
    // addView and fails on a null parent.
    final View root = inflater.inflate(R.layout.dialog_device_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceStateBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      // Reached only when imageView was found, so a failure here leaves id set to textView's id.
      final AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new DialogDeviceStateBinding((ConstraintLayout) rootView, imageView, textView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
