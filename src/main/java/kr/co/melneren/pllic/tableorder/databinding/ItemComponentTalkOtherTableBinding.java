/*
 * Wraps the item_component_talk_other_table layout, a ConstraintLayout root holding a message text
 * view and a partnerImage image view. inflate builds the tree and forwards the root to bind. bind
 * resolves both children in turn and only then constructs the binding, so an instance never exists
 * with an unresolved child.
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

public final class ItemComponentTalkOtherTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatImageView partnerImage;

  private ItemComponentTalkOtherTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView message, @NonNull AppCompatImageView partnerImage) {
    this.rootView = rootView;
    this.message = message;
    this.partnerImage = partnerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentTalkOtherTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentTalkOtherTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the inflater returns it rather than parent.
    // Attaching happens only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_component_talk_other_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentTalkOtherTableBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order message then partnerImage, and id is reassigned before each, so
    // when both are absent the error names message, the first one tried.
    missingId: {
      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.partnerImage;
      AppCompatImageView partnerImage = ViewBindings.findChildViewById(rootView, id);
      if (partnerImage == null) {
        break missingId;
      }

      return new ItemComponentTalkOtherTableBinding((ConstraintLayout) rootView, message,
          partnerImage);
    }
    // For example, a tree with message but no partnerImage leaves id at R.id.partnerImage, and the
    // exception text ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
