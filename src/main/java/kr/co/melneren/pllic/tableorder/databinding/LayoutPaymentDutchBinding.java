/*
 * Binds the views of the layout_payment_dutch layout to typed final fields, so callers can reach
 * them without their own findViewById calls. Either inflate overload builds the view tree and
 * passes its root to bind. A caller that already holds an inflated root can call bind directly.
 * bind looks up the twenty-one child ids in a fixed order and, at the first one it cannot find,
 * stops and throws a NullPointerException that names that id. Otherwise it hands every found view
 * to the private constructor, and the resulting object only holds the references.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class LayoutPaymentDutchBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot. bind fills it by casting the view it was
     * given, so that view must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView cost;

    /**
     * key0 through key9 are ten AppCompatTextViews, each bound from the id of the same name, and
     * both the constructor and bind take them in order from 0 to 9.
     */
    @NonNull
    public final AppCompatTextView key0;

    @NonNull
    public final AppCompatTextView key1;

    @NonNull
    public final AppCompatTextView key2;

    @NonNull
    public final AppCompatTextView key3;

    @NonNull
    public final AppCompatTextView key4;

    @NonNull
    public final AppCompatTextView key5;

    @NonNull
    public final AppCompatTextView key6;

    @NonNull
    public final AppCompatTextView key7;

    @NonNull
    public final AppCompatTextView key8;

    @NonNull
    public final AppCompatTextView key9;

    /**
     * Unlike the digit keys and keyClear, this is a FrameLayout rather than an AppCompatTextView,
     * so it has no setText or getText and must be handled as a plain view.
     */
    @NonNull
    public final FrameLayout keyBackspace;

    @NonNull
    public final AppCompatTextView keyClear;

    @NonNull
    public final AppCompatTextView labelByPerson;

    @NonNull
    public final AppCompatTextView labelPaymentTypeDutch;

    @NonNull
    public final AppCompatTextView labelPersonCount;

    /**
     * layCostByOnePerson, layNumberPad and layPersonCount are ConstraintLayout containers; bind
     * finds them under the same root as the keys and labels.
     */
    @NonNull
    public final ConstraintLayout layCostByOnePerson;

    @NonNull
    public final ConstraintLayout layNumberPad;

    @NonNull
    public final ConstraintLayout layPersonCount;

    /**
     * Here this field is an AppCompatTextView, while the field of the same name in
     * LayoutPaymentTypeSelectBinding is a ConstraintLayout, so the two cannot be used as one type.
     */
    @NonNull
    public final AppCompatTextView payDutchButton;

    @NonNull
    public final AppCompatTextView textEA;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor itself just stores the references.
     */
    private LayoutPaymentDutchBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView cost, @NonNull AppCompatTextView key0,
            @NonNull AppCompatTextView key1, @NonNull AppCompatTextView key2,
            @NonNull AppCompatTextView key3, @NonNull AppCompatTextView key4,
            @NonNull AppCompatTextView key5, @NonNull AppCompatTextView key6,
            @NonNull AppCompatTextView key7, @NonNull AppCompatTextView key8,
            @NonNull AppCompatTextView key9, @NonNull FrameLayout keyBackspace,
            @NonNull AppCompatTextView keyClear, @NonNull AppCompatTextView labelByPerson,
            @NonNull AppCompatTextView labelPaymentTypeDutch,
            @NonNull AppCompatTextView labelPersonCount,
            @NonNull ConstraintLayout layCostByOnePerson,
            @NonNull ConstraintLayout layNumberPad, @NonNull ConstraintLayout layPersonCount,
            @NonNull AppCompatTextView payDutchButton, @NonNull AppCompatTextView textEA) {
        this.rootView = rootView;
        this.cost = cost;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyBackspace = keyBackspace;
        this.keyClear = keyClear;
        this.labelByPerson = labelByPerson;
        this.labelPaymentTypeDutch = labelPaymentTypeDutch;
        this.labelPersonCount = labelPersonCount;
        this.layCostByOnePerson = layCostByOnePerson;
        this.layNumberPad = layNumberPad;
        this.layPersonCount = layPersonCount;
        this.payDutchButton = payDutchButton;
        this.textEA = textEA;
    }

    /**
     * Returns the ConstraintLayout that bind received; when inflate ran with attachToParent false,
     * this is the view the caller still has to place in a hierarchy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes get no LayoutParams from a parent,
     * and the caller must attach getRoot() itself.
     */
    @NonNull
    public static LayoutPaymentDutchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentDutchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build LayoutParams for
        // the root from the parent's type, while attaching is left to the next step.
        View root = inflater.inflate(R.layout.layout_payment_dutch, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the id lookups; inflate adds no checks of its own.
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentDutchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named in the error.
        int id;
        // The labeled block lets any failed lookup jump past the return to the error code below,
        // with id still holding the id that failed; only a complete set of views reaches the
        // constructor.
        missingId: {
            // Lookups run in this fixed order, so if several ids are absent the error names the
            // first of them: cost before key0, and so on down to textEA.
            id = R.id.cost;
            AppCompatTextView cost = ViewBindings.findChildViewById(rootView, id);
            if (cost == null) {
                break missingId;
            }

            id = R.id.key0;
            AppCompatTextView key0 = ViewBindings.findChildViewById(rootView, id);
            if (key0 == null) {
                break missingId;
            }

            id = R.id.key1;
            AppCompatTextView key1 = ViewBindings.findChildViewById(rootView, id);
            if (key1 == null) {
                break missingId;
            }

            id = R.id.key2;
            AppCompatTextView key2 = ViewBindings.findChildViewById(rootView, id);
            if (key2 == null) {
                break missingId;
            }

            id = R.id.key3;
            AppCompatTextView key3 = ViewBindings.findChildViewById(rootView, id);
            if (key3 == null) {
                break missingId;
            }

            id = R.id.key4;
            AppCompatTextView key4 = ViewBindings.findChildViewById(rootView, id);
            if (key4 == null) {
                break missingId;
            }

            id = R.id.key5;
            AppCompatTextView key5 = ViewBindings.findChildViewById(rootView, id);
            if (key5 == null) {
                break missingId;
            }

            id = R.id.key6;
            AppCompatTextView key6 = ViewBindings.findChildViewById(rootView, id);
            if (key6 == null) {
                break missingId;
            }

            id = R.id.key7;
            AppCompatTextView key7 = ViewBindings.findChildViewById(rootView, id);
            if (key7 == null) {
                break missingId;
            }

            id = R.id.key8;
            AppCompatTextView key8 = ViewBindings.findChildViewById(rootView, id);
            if (key8 == null) {
                break missingId;
            }

            id = R.id.key9;
            AppCompatTextView key9 = ViewBindings.findChildViewById(rootView, id);
            if (key9 == null) {
                break missingId;
            }

            id = R.id.keyBackspace;
            // findChildViewById is generic, so the declared type FrameLayout sets the cast; a view
            // with this id of another class throws ClassCastException here instead of the
            // NullPointerException below.
            FrameLayout keyBackspace = ViewBindings.findChildViewById(rootView, id);
            if (keyBackspace == null) {
                break missingId;
            }

            id = R.id.keyClear;
            AppCompatTextView keyClear = ViewBindings.findChildViewById(rootView, id);
            if (keyClear == null) {
                break missingId;
            }

            id = R.id.labelByPerson;
            AppCompatTextView labelByPerson = ViewBindings.findChildViewById(rootView, id);
            if (labelByPerson == null) {
                break missingId;
            }

            id = R.id.labelPaymentTypeDutch;
            AppCompatTextView labelPaymentTypeDutch = ViewBindings.findChildViewById(rootView, id);
            if (labelPaymentTypeDutch == null) {
                break missingId;
            }

            id = R.id.labelPersonCount;
            AppCompatTextView labelPersonCount = ViewBindings.findChildViewById(rootView, id);
            if (labelPersonCount == null) {
                break missingId;
            }

            id = R.id.layCostByOnePerson;
            ConstraintLayout layCostByOnePerson = ViewBindings.findChildViewById(rootView, id);
            if (layCostByOnePerson == null) {
                break missingId;
            }

            id = R.id.layNumberPad;
            ConstraintLayout layNumberPad = ViewBindings.findChildViewById(rootView, id);
            if (layNumberPad == null) {
                break missingId;
            }

            id = R.id.layPersonCount;
            ConstraintLayout layPersonCount = ViewBindings.findChildViewById(rootView, id);
            if (layPersonCount == null) {
                break missingId;
            }

            id = R.id.payDutchButton;
            AppCompatTextView payDutchButton = ViewBindings.findChildViewById(rootView, id);
            if (payDutchButton == null) {
                break missingId;
            }

            id = R.id.textEA;
            AppCompatTextView textEA = ViewBindings.findChildViewById(rootView, id);
            if (textEA == null) {
                break missingId;
            }

            // The cast requires the passed root to be a ConstraintLayout; any other view type
            // throws ClassCastException even after all the children were found.
            return new LayoutPaymentDutchBinding((ConstraintLayout) rootView, cost, key0, key1,
                    key2, key3, key4, key5, key6, key7, key8, key9, keyBackspace, keyClear,
                    labelByPerson, labelPaymentTypeDutch, labelPersonCount, layCostByOnePerson,
                    layNumberPad, layPersonCount, payDutchButton, textEA);
        }
        // Example: if key3 is absent, id holds R.id.key3 here, and getResourceName returns a name
        // in package:type/entry form ending in id/key3. The message is then "Missing required view
        // with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
