/*
 * Binds the dialog_common_await layout: a loading image plus main and sub text views under a
 * ConstraintLayout root. inflate builds the view tree from that layout and passes it to bind. bind
 * resolves loadingImage, mainText and subText in that order and throws on the first absent id, so
 * a returned binding has all three set.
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

public final class DialogCommonAwaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView loadingImage;

  @NonNull
  public final AppCompatTextView mainText;

  @NonNull
  public final AppCompatTextView subText;

  private DialogCommonAwaitBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView loadingImage, @NonNull final AppCompatTextView mainText,
      @NonNull final AppCompatTextView subText) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.mainText = mainText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonAwaitBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching, which leaves layout params to
    // the inflater's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonAwaitBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach false keeps root as the returned view. If attachToParent is true,
    // parent must not be null.
    final View root = inflater.inflate(R.layout.dialog_common_await, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonAwaitBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loadingImage;
      // Each lookup yields null, not an exception, when the id is absent, and the break below
      // turns that into the error path.
      final AppCompatImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.mainText;
      final AppCompatTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.subText;
      final AppCompatTextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      return new DialogCommonAwaitBinding((ConstraintLayout) rootView, loadingImage, mainText,
          subText);
    }
    // id holds whichever lookup failed, for example subText if the first two were found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
