/*
 * Wraps the CPF entry widget layout, which is a ConstraintLayout root holding four bordered edit
 * text fields and an error text view. inflate creates the tree and forwards it to bind, and bind
 * can also be called on a tree inflated elsewhere. bind casts the root first, then looks up et1
 * through et4 and the error view in that order, and throws on the first one that is absent.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.BorderedEditText;
import com.bravirex.sdk_components.widget.appearance.ErrorTextView;

public final class MetamapCpfEditTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCPFEditTextParentLayout;

    /**
     * The four fields et1 to et4 are looked up separately, so each one must carry its own id in
     * the layout.
     */
    @NonNull
    public final BorderedEditText et1;

    @NonNull
    public final BorderedEditText et2;

    @NonNull
    public final BorderedEditText et3;

    @NonNull
    public final BorderedEditText et4;

    @NonNull
    public final ErrorTextView tvTextError;

    private MetamapCpfEditTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCPFEditTextParentLayout, @NonNull BorderedEditText et1,
            @NonNull BorderedEditText et2, @NonNull BorderedEditText et3,
            @NonNull BorderedEditText et4, @NonNull ErrorTextView tvTextError) {
        this.rootView = rootView;
        this.clCPFEditTextParentLayout = clCPFEditTextParentLayout;
        this.et1 = et1;
        this.et2 = et2;
        this.et3 = et3;
        this.et4 = et4;
        this.tvTextError = tvTextError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapCpfEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, which gives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MetamapCpfEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.metamap_cpf_edit_text, parent, false);
        // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetamapCpfEditTextBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips construction and leaves id holding the lookup that
        // returned null.
        missingId: {
            // Because this cast happens before any lookup, a wrong root type fails with
            // ClassCastException before any id is checked.
            ConstraintLayout clCPFEditTextParentLayout = (ConstraintLayout) rootView;

            id = R.id.et1;
            BorderedEditText et1 = ViewBindings.findChildViewById(rootView, id);
            if (et1 == null) {
                break missingId;
            }

            id = R.id.et2;
            BorderedEditText et2 = ViewBindings.findChildViewById(rootView, id);
            if (et2 == null) {
                break missingId;
            }

            id = R.id.et3;
            BorderedEditText et3 = ViewBindings.findChildViewById(rootView, id);
            if (et3 == null) {
                break missingId;
            }

            id = R.id.et4;
            BorderedEditText et4 = ViewBindings.findChildViewById(rootView, id);
            if (et4 == null) {
                break missingId;
            }

            id = R.id.tvTextError;
            ErrorTextView tvTextError = ViewBindings.findChildViewById(rootView, id);
            if (tvTextError == null) {
                break missingId;
            }

            return new MetamapCpfEditTextBinding((ConstraintLayout) rootView,
                    clCPFEditTextParentLayout, et1, et2, et3, et4, tvTextError);
        }
        // For instance, with et3 missing the checks stop at et3, and the message names et3's
        // resource rather than et4 or tvTextError, even if those are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
