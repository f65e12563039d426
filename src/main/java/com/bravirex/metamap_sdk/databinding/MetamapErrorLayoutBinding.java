/*
 * Provides typed access to the error screen layout: its primary action button, error image,
 * message and title. inflate produces the views and passes the root to bind, and bind may also
 * wrap a root inflated elsewhere. Unlike the layouts whose root doubles as a named container, here
 * the root is kept only privately and returned by getRoot.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapErrorLayoutBinding implements ViewBinding {
    @NonNull
    private final BackgroundConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnActionPrimary;

    @NonNull
    public final ImageView ivErrorImage;

    @NonNull
    public final SubTitleTextView tvErrorMessage;

    @NonNull
    public final TitleTextView tvErrorTitle;

    private MetamapErrorLayoutBinding(@NonNull BackgroundConstraintLayout rootView,
            @NonNull MetamapIconButton btnActionPrimary, @NonNull ImageView ivErrorImage,
            @NonNull SubTitleTextView tvErrorMessage, @NonNull TitleTextView tvErrorTitle) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.ivErrorImage = ivErrorImage;
        this.tvErrorMessage = tvErrorMessage;
        this.tvErrorTitle = tvErrorTitle;
    }

    @Override
    @NonNull
    public BackgroundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflation with no parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MetamapErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false, so attaching happens below only on request; parent still
        // supplies layout params when given.
        View root = inflater.inflate(R.layout.metamap_error_layout, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetamapErrorLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run in field order (button, image, message, title), and the first null
        // one breaks out with id set to it.
        missingId: {
            id = R.id.btnActionPrimary;
            MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            id = R.id.ivErrorImage;
            ImageView ivErrorImage = ViewBindings.findChildViewById(rootView, id);
            if (ivErrorImage == null) {
                break missingId;
            }

            id = R.id.tvErrorMessage;
            SubTitleTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.id.tvErrorTitle;
            TitleTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root cast throws ClassCastException
            // if the layout's top element is not a BackgroundConstraintLayout.
            return new MetamapErrorLayoutBinding((BackgroundConstraintLayout) rootView,
                    btnActionPrimary, ivErrorImage, tvErrorMessage, tvErrorTitle);
        }
        // Example: a layout lacking ivErrorImage yields a message ending in that id's
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
