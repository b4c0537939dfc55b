/*
 * Binds the fragment_payment layout, exposing its own views directly and each of six included
 * sub-layouts through that sub-layout's own binding class. The flow matches the other bindings:
 * inflate builds the tree and calls bind, and bind finds every required view by id, throws a
 * NullPointerException naming the first absent one, and otherwise builds the instance. For an
 * include, bind first finds the include's root view by the include's id, then passes that view to
 * the nested binding's bind. Callers therefore reach nested views through two steps, such as
 * payDutchLayout and then one of its fields.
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

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Holds a nested binding object rather than a view; it was built from the view found under the
   * include's id.
   */
  @NonNull
  public final LayoutPaymentInstallmentSelectBinding installmentSelectLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LayoutPaymentByMenuBinding payByMenuLayout;

  @NonNull
  public final LayoutPaymentDutchBinding payDutchLayout;

  @NonNull
  public final LayoutPaymentDataListBinding paymentDataListLayout;

  @NonNull
  public final LayoutPaymentMethodSelectBinding paymentMethodSelectLayout;

  @NonNull
  public final LayoutPaymentTypeSelectBinding paymentTypeSelectLayout;

  @NonNull
  public final AppCompatTextView textHeader;

  @NonNull
  public final ConstraintLayout userInputLayout;

  /**
   * Takes the nested bindings rather than the raw include views, so each field's type matches its
   * sub-layout.
   */
  private FragmentPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView closeButton,
      @NonNull LayoutPaymentInstallmentSelectBinding installmentSelectLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull LayoutPaymentByMenuBinding payByMenuLayout,
      @NonNull LayoutPaymentDutchBinding payDutchLayout,
      @NonNull LayoutPaymentDataListBinding paymentDataListLayout,
      @NonNull LayoutPaymentMethodSelectBinding paymentMethodSelectLayout,
      @NonNull LayoutPaymentTypeSelectBinding paymentTypeSelectLayout,
      @NonNull AppCompatTextView textHeader, @NonNull ConstraintLayout userInputLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.installmentSelectLayout = installmentSelectLayout;
    this.mainLayout = mainLayout;
    this.payByMenuLayout = payByMenuLayout;
    this.payDutchLayout = payDutchLayout;
    this.paymentDataListLayout = paymentDataListLayout;
    this.paymentMethodSelectLayout = paymentMethodSelectLayout;
    this.paymentTypeSelectLayout = paymentTypeSelectLayout;
    this.textHeader = textHeader;
    this.userInputLayout = userInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast and stored, which contains both the direct views and all
    // included sub-layouts.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, false keeps the returned view the layout root; attaching is done
    // separately below, and the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each nested bind runs right after its include is found and before the later lookups. With
   * payDutchLayout present but textHeader missing, the nested bindings are built first and then
   * the whole call fails anyway.
   */
  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return below, so the code after this block runs only when a lookup failed,
    // with id set to that lookup's id.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.installmentSelectLayout;
      // Looked up as a plain View because only the nested binding needs its concrete type; an
      // include's android:id is given to the included layout's root.
      View installmentSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (installmentSelectLayout == null) {
        break missingId;
      }
      // The include's root is handed to the nested class's bind, which does that sub-layout's own
      // lookups.
      LayoutPaymentInstallmentSelectBinding binding_installmentSelectLayout = LayoutPaymentInstallmentSelectBinding.bind(installmentSelectLayout);

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.payByMenuLayout;
      View payByMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (payByMenuLayout == null) {
        break missingId;
      }
      LayoutPaymentByMenuBinding binding_payByMenuLayout = LayoutPaymentByMenuBinding.bind(payByMenuLayout);

      id = R.id.payDutchLayout;
      View payDutchLayout = ViewBindings.findChildViewById(rootView, id);
      if (payDutchLayout == null) {
        break missingId;
      }
      LayoutPaymentDutchBinding binding_payDutchLayout = LayoutPaymentDutchBinding.bind(payDutchLayout);

      id = R.id.paymentDataListLayout;
      View paymentDataListLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentDataListLayout == null) {
        break missingId;
      }
      LayoutPaymentDataListBinding binding_paymentDataListLayout = LayoutPaymentDataListBinding.bind(paymentDataListLayout);

      id = R.id.paymentMethodSelectLayout;
      View paymentMethodSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSelectLayout == null) {
        break missingId;
      }
      LayoutPaymentMethodSelectBinding binding_paymentMethodSelectLayout = LayoutPaymentMethodSelectBinding.bind(paymentMethodSelectLayout);

      id = R.id.paymentTypeSelectLayout;
      View paymentTypeSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeSelectLayout == null) {
        break missingId;
      }
      LayoutPaymentTypeSelectBinding binding_paymentTypeSelectLayout = LayoutPaymentTypeSelectBinding.bind(paymentTypeSelectLayout);

      id = R.id.textHeader;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.userInputLayout;
      ConstraintLayout userInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInputLayout == null) {
        break missingId;
      }

      // The cast needs fragment_payment's root to be a ConstraintLayout. The nested bindings are
      // passed in place of the include views.
      return new FragmentPaymentBinding((ConstraintLayout) rootView, backButton, closeButton,
          binding_installmentSelectLayout, mainLayout, binding_payByMenuLayout,
          binding_payDutchLayout, binding_paymentDataListLayout, binding_paymentMethodSelectLayout,
          binding_paymentTypeSelectLayout, textHeader, userInputLayout);
    }
    // For example, a missing include gives kr.co.melneren.pllic.tableorder:id/payDutchLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding reaches the caller; this exception is thrown instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
