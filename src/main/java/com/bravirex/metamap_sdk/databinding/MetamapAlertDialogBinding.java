/*
 * Binds the views of the alert dialog layout to typed fields, so callers can reach the skip/submit
 * button, the close icon, the title and the description without repeated lookups. Either call
 * inflate, which then calls bind, or pass an already inflated root to bind directly. bind checks
 * each required child in a fixed order and throws as soon as one is absent, so a returned instance
 * always has every field non-null.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundLinearLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TintedImageView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapAlertDialogBinding implements ViewBinding {
    @NonNull
    private final BackgroundLinearLayout rootView;

    @NonNull
    public final MetamapIconButton btnSkipSubmit;

    @NonNull
    public final TintedImageView ivClose;

    /**
     * Holds the same object as rootView, because bind casts the root instead of looking up a child
     * for this field.
     */
    @NonNull
    public final BackgroundLinearLayout llAlertDialogParentLayout;

    @NonNull
    public final SubTitleTextView tvTextDescription;

    @NonNull
    public final TitleTextView tvTextTitle;

    private MetamapAlertDialogBinding(@NonNull BackgroundLinearLayout rootView,
            @NonNull MetamapIconButton btnSkipSubmit, @NonNull TintedImageView ivClose,
            @NonNull BackgroundLinearLayout llAlertDialogParentLayout,
            @NonNull SubTitleTextView tvTextDescription, @NonNull TitleTextView tvTextTitle) {
        this.rootView = rootView;
        this.btnSkipSubmit = btnSkipSubmit;
        this.ivClose = ivClose;
        this.llAlertDialogParentLayout = llAlertDialogParentLayout;
        this.tvTextDescription = tvTextDescription;
        this.tvTextTitle = tvTextTitle;
    }

    @Override
    @NonNull
    public BackgroundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MetamapAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent,
        // while the attach decision is left to the next step.
        View root = inflater.inflate(R.layout.metamap_alert_dialog, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetamapAlertDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the missing
        // view, so the error below names the first missing view in check order.
        missingId: {
            id = R.id.btnSkipSubmit;
            MetamapIconButton btnSkipSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSkipSubmit == null) {
                break missingId;
            }

            id = R.id.ivClose;
            TintedImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The root must itself be a BackgroundLinearLayout; any other root type fails here
            // with a ClassCastException rather than the missing-view error.
            BackgroundLinearLayout llAlertDialogParentLayout = (BackgroundLinearLayout) rootView;

            id = R.id.tvTextDescription;
            SubTitleTextView tvTextDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTextDescription == null) {
                break missingId;
            }

            id = R.id.tvTextTitle;
            TitleTextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTextTitle == null) {
                break missingId;
            }

            return new MetamapAlertDialogBinding((BackgroundLinearLayout) rootView, btnSkipSubmit,
                    ivClose, llAlertDialogParentLayout, tvTextDescription, tvTextTitle);
        }
        // For example, if ivClose is absent, id is R.id.ivClose and the message carries its full
        // resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
