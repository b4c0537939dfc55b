/*
 * Binds the views of the layout_payment_method_select layout to typed final fields. inflate builds
 * the view tree and passes its root to bind. bind finds six child ids in a fixed order, throws a
 * NullPointerException naming the first missing one, and otherwise builds the binding through the
 * private constructor.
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

public final class LayoutPaymentMethodSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView cardPayButton;

    @NonNull
    public final AppCompatTextView currentPayCostText;

    @NonNull
    public final AppCompatTextView labelCurrentCost;

    /**
     * This field and someOtherButton are ConstraintLayouts, unlike the AppCompatTextView
     * cardPayButton, so any text they show belongs to child views rather than to the field itself.
     */
    @NonNull
    public final ConstraintLayout samsungPayButton;

    @NonNull
    public final ConstraintLayout someOtherButton;

    /**
     * Typed as a plain View, so bind accepts whatever view class the layout uses for this id
     * without a cast failing.
     */
    @NonNull
    public final View space;

    /**
     * Private; bind is the only caller, and it passes only views it has checked for null.
     */
    private LayoutPaymentMethodSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView cardPayButton, @NonNull AppCompatTextView currentPayCostText,
            @NonNull AppCompatTextView labelCurrentCost,
            @NonNull ConstraintLayout samsungPayButton,
            @NonNull ConstraintLayout someOtherButton, @NonNull View space) {
        this.rootView = rootView;
        this.cardPayButton = cardPayButton;
        this.currentPayCostText = currentPayCostText;
        this.labelCurrentCost = labelCurrentCost;
        this.samsungPayButton = samsungPayButton;
        this.someOtherButton = someOtherButton;
        this.space = space;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaymentMethodSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentMethodSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given with attachToRoot false so the root gets LayoutParams for that parent
        // while attaching stays with the step below.
        View root = inflater.inflate(R.layout.layout_payment_method_select, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentMethodSelectBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named in the error.
        int id;
        // Any failed lookup breaks out here with id naming the missing view, so the return is
        // reached only when all six were found.
        missingId: {
            id = R.id.cardPayButton;
            AppCompatTextView cardPayButton = ViewBindings.findChildViewById(rootView, id);
            if (cardPayButton == null) {
                break missingId;
            }

            id = R.id.currentPayCostText;
            AppCompatTextView currentPayCostText = ViewBindings.findChildViewById(rootView, id);
            if (currentPayCostText == null) {
                break missingId;
            }

            id = R.id.labelCurrentCost;
            AppCompatTextView labelCurrentCost = ViewBindings.findChildViewById(rootView, id);
            if (labelCurrentCost == null) {
                break missingId;
            }

            id = R.id.samsungPayButton;
            ConstraintLayout samsungPayButton = ViewBindings.findChildViewById(rootView, id);
            if (samsungPayButton == null) {
                break missingId;
            }

            id = R.id.someOtherButton;
            ConstraintLayout someOtherButton = ViewBindings.findChildViewById(rootView, id);
            if (someOtherButton == null) {
                break missingId;
            }

            // Checked last, so it is reported only if every earlier id was found.
            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout.
            return new LayoutPaymentMethodSelectBinding((ConstraintLayout) rootView, cardPayButton,
                    currentPayCostText, labelCurrentCost, samsungPayButton, someOtherButton, space);
        }
        // Example: if currentPayCostText is absent, the message ends with a name from
        // getResourceName of the form package:id/currentPayCostText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
