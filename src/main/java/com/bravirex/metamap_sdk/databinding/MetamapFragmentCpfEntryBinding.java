/*
 * Binds the CPF entry screen layout to typed fields for the skip/submit button, the CpfEditText
 * input, a card image, a description, a title and a country subtitle. inflate creates the view
 * tree and passes the root to bind, and bind also accepts a root inflated elsewhere. bind checks
 * each required child in a fixed order, casting the root partway through, and throws on the first
 * missing child, so a returned instance has every field set.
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
import com.bravirex.sdk_components.feature.document.fragment.CpfEditText;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentCpfEntryBinding implements ViewBinding {
    @NonNull
    private final BackgroundConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnSkipSubmit;

    @NonNull
    public final BackgroundConstraintLayout clCPFEntryParentLayout;

    /**
     * The view found under etCpf must be a CpfEditText, or the assignment of the lookup result in
     * bind throws ClassCastException.
     */
    @NonNull
    public final CpfEditText etCpf;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final BodyTextView tvDescription;

    @NonNull
    public final TitleTextView tvTitle;

    @NonNull
    public final SubTitleTextView tvTitleCountry;

    private MetamapFragmentCpfEntryBinding(@NonNull BackgroundConstraintLayout rootView,
            @NonNull MetamapIconButton btnSkipSubmit,
            @NonNull BackgroundConstraintLayout clCPFEntryParentLayout, @NonNull CpfEditText etCpf,
            @NonNull ImageView ivCard, @NonNull BodyTextView tvDescription,
            @NonNull TitleTextView tvTitle, @NonNull SubTitleTextView tvTitleCountry) {
        this.rootView = rootView;
        this.btnSkipSubmit = btnSkipSubmit;
        this.clCPFEntryParentLayout = clCPFEntryParentLayout;
        this.etCpf = etCpf;
        this.ivCard = ivCard;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvTitleCountry = tvTitleCountry;
    }

    @Override
    @NonNull
    public BackgroundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentCpfEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MetamapFragmentCpfEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when present, only supplies layout params here; attaching is decided by the flag
        // below.
        View root = inflater.inflate(R.layout.metamap_fragment_cpf_entry, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetamapFragmentCpfEntryBinding bind(@NonNull View rootView) {
        int id;
        // Seven fields are filled, six by lookup and one by casting the root; any null lookup
        // breaks out with id naming that view.
        missingId: {
            // btnSkipSubmit is checked first, so a layout missing it reports that id even if later
            // views are absent too.
            id = R.id.btnSkipSubmit;
            MetamapIconButton btnSkipSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSkipSubmit == null) {
                break missingId;
            }

            // The cast comes after the button check, so a missing button is reported before a
            // wrong root type raises ClassCastException.
            BackgroundConstraintLayout clCPFEntryParentLayout = (BackgroundConstraintLayout) rootView;

            id = R.id.etCpf;
            CpfEditText etCpf = ViewBindings.findChildViewById(rootView, id);
            if (etCpf == null) {
                break missingId;
            }

            id = R.id.ivCard;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            BodyTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleCountry;
            SubTitleTextView tvTitleCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCountry == null) {
                break missingId;
            }

            // rootView and clCPFEntryParentLayout end up as the same object.
            return new MetamapFragmentCpfEntryBinding((BackgroundConstraintLayout) rootView,
                    btnSkipSubmit, clCPFEntryParentLayout, etCpf, ivCard, tvDescription, tvTitle,
                    tvTitleCountry);
        }
        // Example: if tvTitleCountry is the only absent view, all earlier lookups pass and the
        // message names its resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
