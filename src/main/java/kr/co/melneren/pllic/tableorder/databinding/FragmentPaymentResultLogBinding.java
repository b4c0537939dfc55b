/*
 * Binds the fragment_payment_result_log layout: a close button, a header text, a ConstraintLayout
 * container, a RecyclerView and one included layout bound through ItemComponentLogBinding. inflate
 * creates the tree and calls bind. bind looks up the five views by id in field order and throws a
 * NullPointerException naming the first one that is missing; otherwise it stores them in a new
 * instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class FragmentPaymentResultLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Unlike the field of the same name in the order-history binding, this one is an included layout
   * wrapped in ItemComponentLogBinding, not a ConstraintLayout.
   */
  @NonNull
  public final ItemComponentLogBinding detailListHeader;

  @NonNull
  public final ConstraintLayout layOrderHistory;

  /**
   * The caller must still supply this list's adapter and layout manager.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView textHeader;

  private FragmentPaymentResultLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton,
      @NonNull ItemComponentLogBinding detailListHeader,
      @NonNull ConstraintLayout layOrderHistory, @NonNull RecyclerView list,
      @NonNull AppCompatTextView textHeader) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.detailListHeader = detailListHeader;
    this.layOrderHistory = layOrderHistory;
    this.list = list;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentResultLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentResultLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; the parent, if given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_payment_result_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentResultLogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return, so the code after this block runs only after a failed lookup, with
    // id naming it.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detailListHeader;
      // Found as a plain View and then wrapped; the lookups after it run only if this include
      // exists.
      View detailListHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailListHeader == null) {
        break missingId;
      }
      // The include's root goes to ItemComponentLogBinding's bind, which looks up that layout's
      // own views.
      ItemComponentLogBinding binding_detailListHeader = ItemComponentLogBinding.bind(detailListHeader);

      id = R.id.layOrderHistory;
      ConstraintLayout layOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (layOrderHistory == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.textHeader;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentPaymentResultLogBinding((ConstraintLayout) rootView, closeButton,
          binding_detailListHeader, layOrderHistory, list, textHeader);
    }
    // For example, a missing list gives kr.co.melneren.pllic.tableorder:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any return value, so callers never get a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
