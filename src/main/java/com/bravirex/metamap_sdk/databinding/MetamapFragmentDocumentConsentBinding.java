/*
 * Holds typed references to the document consent screen: a primary button, consent checkbox,
 * progress bar, scrolling message and title. inflate creates the layout and passes it to bind.
 * bind resolves each view by resource id and returns the holder, or throws NullPointerException
 * naming the first id it could not find. The root BackgroundConstraintLayout also serves as the
 * clDocumentConsent field.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentDocumentConsentBinding implements ViewBinding {
  /**
   * Same object as clDocumentConsent; bind sets both from the one root view.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final CheckBox cbUserConsent;

  @NonNull
  public final BackgroundConstraintLayout clDocumentConsent;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ScrollView svConsentMessage;

  @NonNull
  public final SubTitleTextView tvConsentMessage;

  @NonNull
  public final TitleTextView tvConsentTitle;

  private MetamapFragmentDocumentConsentBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary, @NonNull CheckBox cbUserConsent,
      @NonNull BackgroundConstraintLayout clDocumentConsent, @NonNull ProgressBar pbProgress,
      @NonNull ScrollView svConsentMessage, @NonNull SubTitleTextView tvConsentMessage,
      @NonNull TitleTextView tvConsentTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.cbUserConsent = cbUserConsent;
    this.clDocumentConsent = clDocumentConsent;
    this.pbProgress = pbProgress;
    this.svConsentMessage = svConsentMessage;
    this.tvConsentMessage = tvConsentMessage;
    this.tvConsentTitle = tvConsentTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentDocumentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentDocumentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root, not the parent; attaching,
    // when asked, happens in the next step instead.
    View root = inflater.inflate(R.layout.metamap_fragment_document_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentDocumentConsentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, skipping the return below; id still holds the
    // failed lookup's id when the throw is reached.
    missingId: {
      id = R.id.btnActionPrimary;
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      id = R.id.cbUserConsent;
      CheckBox cbUserConsent = ViewBindings.findChildViewById(rootView, id);
      if (cbUserConsent == null) {
        break missingId;
      }

      // Taken from the root by cast, so it has no break path; a root that is not a
      // BackgroundConstraintLayout throws ClassCastException here.
      BackgroundConstraintLayout clDocumentConsent = (BackgroundConstraintLayout) rootView;

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.svConsentMessage;
      ScrollView svConsentMessage = ViewBindings.findChildViewById(rootView, id);
      if (svConsentMessage == null) {
        break missingId;
      }

      id = R.id.tvConsentMessage;
      SubTitleTextView tvConsentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentMessage == null) {
        break missingId;
      }

      id = R.id.tvConsentTitle;
      TitleTextView tvConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, so every field of the holder is
      // non-null.
      return new MetamapFragmentDocumentConsentBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, cbUserConsent, clDocumentConsent, pbProgress, svConsentMessage,
          tvConsentMessage, tvConsentTitle);
    }
    // Resolves the numeric id to its full resource name, such as package:id/entry, for the
    // message; an unknown id throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
