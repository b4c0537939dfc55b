/*
 * Binds the views of the layout_payment_installment_select layout to typed final fields. inflate
 * creates the tree and forwards its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves ten child ids in declaration order and stops at the first missing one
 * to throw a NullPointerException naming it. Only when all are found does it build the binding
 * through the private constructor.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class LayoutPaymentInstallmentSelectBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind fills it by casting its argument to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The radio buttons are numbered 0, 2, 3, 4, 5 and 6, with no installment1Button, so code that
     * maps a number to a field cannot assume a contiguous run from 0.
     */
    @NonNull
    public final AppCompatRadioButton installment0Button;

    @NonNull
    public final AppCompatRadioButton installment2Button;

    @NonNull
    public final AppCompatRadioButton installment3Button;

    @NonNull
    public final AppCompatRadioButton installment4Button;

    @NonNull
    public final AppCompatRadioButton installment5Button;

    @NonNull
    public final AppCompatRadioButton installment6Button;

    @NonNull
    public final AppCompatTextView installmentSelectHint;

    @NonNull
    public final AppCompatTextView labelInstallmentSelect;

    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references, so those views are shown or hidden as a unit through this one field.
     */
    @NonNull
    public final Group over50ThousandArea;

    @NonNull
    public final AppCompatTextView startPaymentButton;

    /**
     * Private; called only from bind, once all ten views have been found.
     */
    private LayoutPaymentInstallmentSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatRadioButton installment0Button,
            @NonNull AppCompatRadioButton installment2Button,
            @NonNull AppCompatRadioButton installment3Button,
            @NonNull AppCompatRadioButton installment4Button,
            @NonNull AppCompatRadioButton installment5Button,
            @NonNull AppCompatRadioButton installment6Button,
            @NonNull AppCompatTextView installmentSelectHint,
            @NonNull AppCompatTextView labelInstallmentSelect, @NonNull Group over50ThousandArea,
            @NonNull AppCompatTextView startPaymentButton) {
        this.rootView = rootView;
        this.installment0Button = installment0Button;
        this.installment2Button = installment2Button;
        this.installment3Button = installment3Button;
        this.installment4Button = installment4Button;
        this.installment5Button = installment5Button;
        this.installment6Button = installment6Button;
        this.installmentSelectHint = installmentSelectHint;
        this.labelInstallmentSelect = labelInstallmentSelect;
        this.over50ThousandArea = over50ThousandArea;
        this.startPaymentButton = startPaymentButton;
    }

    /**
     * Returns the root that bind received, unchanged.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the caller must attach getRoot() itself, and the root's layout
     * attributes get no LayoutParams from a parent.
     */
    @NonNull
    public static LayoutPaymentInstallmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentInstallmentSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root LayoutParams for
        // that parent, while attaching happens below.
        View root = inflater.inflate(R.layout.layout_payment_installment_select, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentInstallmentSelectBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named in the error.
        int id;
        // A failed lookup breaks out of this block with id set to the missing id, which skips the
        // return and reaches the throw below.
        missingId: {
            // The fixed order decides which id is reported when several are missing:
            // installment0Button is checked first and startPaymentButton last.
            id = R.id.installment0Button;
            AppCompatRadioButton installment0Button = ViewBindings.findChildViewById(rootView, id);
            if (installment0Button == null) {
                break missingId;
            }

            id = R.id.installment2Button;
            AppCompatRadioButton installment2Button = ViewBindings.findChildViewById(rootView, id);
            if (installment2Button == null) {
                break missingId;
            }

            id = R.id.installment3Button;
            AppCompatRadioButton installment3Button = ViewBindings.findChildViewById(rootView, id);
            if (installment3Button == null) {
                break missingId;
            }

            id = R.id.installment4Button;
            AppCompatRadioButton installment4Button = ViewBindings.findChildViewById(rootView, id);
            if (installment4Button == null) {
                break missingId;
            }

            id = R.id.installment5Button;
            AppCompatRadioButton installment5Button = ViewBindings.findChildViewById(rootView, id);
            if (installment5Button == null) {
                break missingId;
            }

            id = R.id.installment6Button;
            AppCompatRadioButton installment6Button = ViewBindings.findChildViewById(rootView, id);
            if (installment6Button == null) {
                break missingId;
            }

            id = R.id.installmentSelectHint;
            AppCompatTextView installmentSelectHint = ViewBindings.findChildViewById(rootView, id);
            if (installmentSelectHint == null) {
                break missingId;
            }

            id = R.id.labelInstallmentSelect;
            AppCompatTextView labelInstallmentSelect = ViewBindings.findChildViewById(rootView, id);
            if (labelInstallmentSelect == null) {
                break missingId;
            }

            id = R.id.over50ThousandArea;
            // The declared type Group fixes the cast; a view with this id of another class throws
            // ClassCastException here rather than the NullPointerException below.
            Group over50ThousandArea = ViewBindings.findChildViewById(rootView, id);
            if (over50ThousandArea == null) {
                break missingId;
            }

            id = R.id.startPaymentButton;
            AppCompatTextView startPaymentButton = ViewBindings.findChildViewById(rootView, id);
            if (startPaymentButton == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; another view type throws
            // ClassCastException after every child was found.
            return new LayoutPaymentInstallmentSelectBinding((ConstraintLayout) rootView,
                    installment0Button, installment2Button, installment3Button, installment4Button,
                    installment5Button, installment6Button, installmentSelectHint,
                    labelInstallmentSelect, over50ThousandArea, startPaymentButton);
        }
        // Example: with installment4Button absent, id still holds R.id.installment4Button.
        // getResourceName yields a package:type/entry name ending in id/installment4Button, and
        // that name follows the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
