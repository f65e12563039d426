/*
 * Exposes the GPS-needed alert layout as typed fields for its primary action button and its
 * description text. inflate builds the view tree and hands the root to bind, while bind alone
 * wraps an existing tree, and both paths end in the same checks. bind checks the button first and
 * the description second, and throws on the first one that is absent.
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

public final class MetamapAlertDialogGpsNeededBinding implements ViewBinding {
    @NonNull
    private final BackgroundLinearLayout rootView;

    @NonNull
    public final MetamapIconButton btnActionPrimary;

    /**
     * Refers to the root view itself, not to a separate child.
     */
    @NonNull
    public final BackgroundLinearLayout llAlertDialogParentLayout;

    @NonNull
    public final SubTitleTextView tvTextDescription;

    private MetamapAlertDialogGpsNeededBinding(@NonNull BackgroundLinearLayout rootView,
            @NonNull MetamapIconButton btnActionPrimary,
            @NonNull BackgroundLinearLayout llAlertDialogParentLayout,
            @NonNull SubTitleTextView tvTextDescription) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.llAlertDialogParentLayout = llAlertDialogParentLayout;
        this.tvTextDescription = tvTextDescription;
    }

    @Override
    @NonNull
    public BackgroundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapAlertDialogGpsNeededBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root carries default layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MetamapAlertDialogGpsNeededBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.metamap_alert_dialog_gps_needed, parent, false);
        // A true flag with a null parent throws in addView, so callers that attach must supply a
        // container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetamapAlertDialogGpsNeededBinding bind(@NonNull View rootView) {
        int id;
        // Lookups break out here on the first null result, leaving id at that view's resource id
        // for the message built after the block.
        missingId: {
            id = R.id.btnActionPrimary;
            MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            // Casting the root means a layout whose top element is not a BackgroundLinearLayout
            // throws ClassCastException instead of reporting a missing id.
            BackgroundLinearLayout llAlertDialogParentLayout = (BackgroundLinearLayout) rootView;

            id = R.id.tvTextDescription;
            SubTitleTextView tvTextDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTextDescription == null) {
                break missingId;
            }

            return new MetamapAlertDialogGpsNeededBinding((BackgroundLinearLayout) rootView,
                    btnActionPrimary, llAlertDialogParentLayout, tvTextDescription);
        }
        // getResourceName turns the integer id into a readable package:type/entry string, so the
        // exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
