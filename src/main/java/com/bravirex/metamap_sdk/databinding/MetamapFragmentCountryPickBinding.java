/*
 * Binds the country picker screen layout, giving typed fields for the search box, the country list
 * and the title. inflate creates the tree and calls bind, and bind can also wrap a tree inflated
 * from the same layout. The root is cast first and reused as clSelectDocParentLayout, then the
 * three children are looked up, and the first absent one aborts with an exception.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BorderedEditText;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentCountryPickBinding implements ViewBinding {
    @NonNull
    private final BackgroundConstraintLayout rootView;

    /**
     * Same instance as rootView, exposed publicly under its layout name.
     */
    @NonNull
    public final BackgroundConstraintLayout clSelectDocParentLayout;

    @NonNull
    public final BorderedEditText etSearchCountry;

    @NonNull
    public final RecyclerView rvCountries;

    @NonNull
    public final TitleTextView tvTitle;

    private MetamapFragmentCountryPickBinding(@NonNull BackgroundConstraintLayout rootView,
            @NonNull BackgroundConstraintLayout clSelectDocParentLayout,
            @NonNull BorderedEditText etSearchCountry, @NonNull RecyclerView rvCountries,
            @NonNull TitleTextView tvTitle) {
        this.rootView = rootView;
        this.clSelectDocParentLayout = clSelectDocParentLayout;
        this.etSearchCountry = etSearchCountry;
        this.rvCountries = rvCountries;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public BackgroundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentCountryPickBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MetamapFragmentCountryPickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.metamap_fragment_country_pick, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetamapFragmentCountryPickBinding bind(@NonNull View rootView) {
        int id;
        // Breaking from this block jumps to the error path with id still naming the failed lookup.
        missingId: {
            // Runs before any lookup, so a root of another type throws ClassCastException with no
            // id reported.
            BackgroundConstraintLayout clSelectDocParentLayout = (BackgroundConstraintLayout) rootView;

            id = R.id.etSearchCountry;
            BorderedEditText etSearchCountry = ViewBindings.findChildViewById(rootView, id);
            if (etSearchCountry == null) {
                break missingId;
            }

            id = R.id.rvCountries;
            RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
            if (rvCountries == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new MetamapFragmentCountryPickBinding((BackgroundConstraintLayout) rootView,
                    clSelectDocParentLayout, etSearchCountry, rvCountries, tvTitle);
        }
        // For example, a layout without rvCountries gives a message carrying that id's resource
        // name, after etSearchCountry has already been found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
