/*
 * Binds the dialog_add_menu_toast layout: a ConstraintLayout root with two text views, addMenuText
 * and menuNameText, and an image view. inflate creates the tree from the layout and delegates to
 * bind. bind checks the three ids in order and fails fast on the first absent one, so a returned
 * binding always has every field set.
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

public final class DialogAddMenuToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addMenuText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView menuNameText;

  private DialogAddMenuToastBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView addMenuText, @NonNull final AppCompatImageView imageView,
      @NonNull final AppCompatTextView menuNameText) {
    this.rootView = rootView;
    this.addMenuText = addMenuText;
    this.imageView = imageView;
    this.menuNameText = menuNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMenuToastBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMenuToastBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here. With attachToParent true,
    // a null parent makes addView throw a NullPointerException.
    final View root = inflater.inflate(R.layout.dialog_add_menu_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMenuToastBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addMenuText;
      // findChildViewById returns null rather than throwing when no view below rootView has this
      // id, which is what the checks below rely on.
      final AppCompatTextView addMenuText = ViewBindings.findChildViewById(rootView, id);
      if (addMenuText == null) {
        break missingId;
      }

      id = R.id.imageView;
      final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.menuNameText;
      final AppCompatTextView menuNameText = ViewBindings.findChildViewById(rootView, id);
      if (menuNameText == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogAddMenuToastBinding((ConstraintLayout) rootView, addMenuText, imageView,
          menuNameText);
    }
    // getResourceName turns the failed id back into its package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
