/*
 * Binds the views of the layout_payment_type_select layout to typed final fields. inflate creates
 * the tree and calls bind. bind looks up eleven child ids in declaration order and throws a
 * NullPointerException naming the first missing id. Otherwise it passes all of them, with the cast
 * root, to the private constructor.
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

public final class LayoutPaymentTypeSelectBinding implements ViewBinding {
    /**
     * Root returned by getRoot, filled by casting the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView labelPaymentTypeSelect;

    /**
     * Each of the three choices comes as a ConstraintLayout button, with its own
     * AppCompatImageView and AppCompatTextView bound alongside, so the image and the text can be
     * changed without searching inside the button.
     */
    @NonNull
    public final ConstraintLayout payAllButton;

    @NonNull
    public final AppCompatImageView payAllButtonImage;

    @NonNull
    public final AppCompatTextView payAllButtonText;

    @NonNull
    public final ConstraintLayout payByMenuButton;

    @NonNull
    public final AppCompatImageView payByMenuButtonImage;

    @NonNull
    public final AppCompatTextView payByMenuButtonText;

    /**
     * A ConstraintLayout here, whereas LayoutPaymentDutchBinding has an AppCompatTextView under
     * the same field name; code that works with both bindings must not treat them as one type.
     */
    @NonNull
    public final ConstraintLayout payDutchButton;

    @NonNull
    public final AppCompatImageView payDutchButtonImage;

    @NonNull
    public final AppCompatTextView payDutchButtonText;

    @NonNull
    public final AppCompatTextView paymentTypeSelectHint;

    /**
     * Private; reached only from bind, after each view has been checked for null.
     */
    private LayoutPaymentTypeSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView labelPaymentTypeSelect,
            @NonNull ConstraintLayout payAllButton,
            @NonNull AppCompatImageView payAllButtonImage,
            @NonNull AppCompatTextView payAllButtonText,
            @NonNull ConstraintLayout payByMenuButton,
            @NonNull AppCompatImageView payByMenuButtonImage,
            @NonNull AppCompatTextView payByMenuButtonText,
            @NonNull ConstraintLayout payDutchButton,
            @NonNull AppCompatImageView payDutchButtonImage,
            @NonNull AppCompatTextView payDutchButtonText,
            @NonNull AppCompatTextView paymentTypeSelectHint) {
        this.rootView = rootView;
        this.labelPaymentTypeSelect = labelPaymentTypeSelect;
        this.payAllButton = payAllButton;
        this.payAllButtonImage = payAllButtonImage;
        this.payAllButtonText = payAllButtonText;
        this.payByMenuButton = payByMenuButton;
        this.payByMenuButtonImage = payByMenuButtonImage;
        this.payByMenuButtonText = payByMenuButtonText;
        this.payDutchButton = payDutchButton;
        this.payDutchButtonImage = payDutchButtonImage;
        this.payDutchButtonText = payDutchButtonText;
        this.paymentTypeSelectHint = paymentTypeSelectHint;
    }

    /**
     * Returns the root that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the caller to attach getRoot().
     */
    @NonNull
    public static LayoutPaymentTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given with attachToRoot false so the root gets LayoutParams for that parent's
        // type, while attaching stays with the next step.
        View root = inflater.inflate(R.layout.layout_payment_type_select, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentTypeSelectBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named in the error.
        int id;
        // A failed lookup leaves this block with id still set to the missing id, skipping the
        // return and reaching the throw.
        missingId: {
            // Lookup order follows the field order, so if both payAllButtonText and
            // paymentTypeSelectHint are absent, the error names payAllButtonText.
            id = R.id.labelPaymentTypeSelect;
            AppCompatTextView labelPaymentTypeSelect = ViewBindings.findChildViewById(rootView, id);
            if (labelPaymentTypeSelect == null) {
                break missingId;
            }

            id = R.id.payAllButton;
            ConstraintLayout payAllButton = ViewBindings.findChildViewById(rootView, id);
            if (payAllButton == null) {
                break missingId;
            }

            id = R.id.payAllButtonImage;
            // The declared type sets the cast; a view with this id of another class throws
            // ClassCastException here instead of the NullPointerException below.
            AppCompatImageView payAllButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (payAllButtonImage == null) {
                break missingId;
            }

            id = R.id.payAllButtonText;
            AppCompatTextView payAllButtonText = ViewBindings.findChildViewById(rootView, id);
            if (payAllButtonText == null) {
                break missingId;
            }

            id = R.id.payByMenuButton;
            ConstraintLayout payByMenuButton = ViewBindings.findChildViewById(rootView, id);
            if (payByMenuButton == null) {
                break missingId;
            }

            id = R.id.payByMenuButtonImage;
            AppCompatImageView payByMenuButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (payByMenuButtonImage == null) {
                break missingId;
            }

            id = R.id.payByMenuButtonText;
            AppCompatTextView payByMenuButtonText = ViewBindings.findChildViewById(rootView, id);
            if (payByMenuButtonText == null) {
                break missingId;
            }

            id = R.id.payDutchButton;
            ConstraintLayout payDutchButton = ViewBindings.findChildViewById(rootView, id);
            if (payDutchButton == null) {
                break missingId;
            }

            id = R.id.payDutchButtonImage;
            AppCompatImageView payDutchButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (payDutchButtonImage == null) {
                break missingId;
            }

            id = R.id.payDutchButtonText;
            AppCompatTextView payDutchButtonText = ViewBindings.findChildViewById(rootView, id);
            if (payDutchButtonText == null) {
                break missingId;
            }

            id = R.id.paymentTypeSelectHint;
            AppCompatTextView paymentTypeSelectHint = ViewBindings.findChildViewById(rootView, id);
            if (paymentTypeSelectHint == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; another type throws ClassCastException
            // even after all eleven children were found.
            return new LayoutPaymentTypeSelectBinding((ConstraintLayout) rootView,
                    labelPaymentTypeSelect, payAllButton, payAllButtonImage, payAllButtonText,
                    payByMenuButton, payByMenuButtonImage, payByMenuButtonText, payDutchButton,
                    payDutchButtonImage, payDutchButtonText, paymentTypeSelectHint);
        }
        // Example: with payByMenuButtonImage absent, getResourceName returns a name of the form
        // package:id/payByMenuButtonImage, and the message is the fixed prefix followed by it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
