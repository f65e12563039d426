/*
 * Binds the selfie preview layout to typed view references. Each inflate method loads the layout
 * and passes its root to bind. bind looks up every required child by id and builds a holder whose
 * fields never change, or throws an exception naming the first child it could not find. The root
 * is stored twice: getRoot and clSelfiePreviewParentLayout return the same ConstraintLayout.
 * Callers can use inflate, or call bind on a view they inflated themselves.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.liveness.VideoOverlay;

public final class MetamapFragmentSelfiePreviewBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking up a child id.
   */
  @NonNull
  public final ConstraintLayout clSelfiePreviewParentLayout;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final MaterialTextView ivRetryCTA;

  @NonNull
  public final MetamapIconButton ivUploadCTA;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoOverlay voSelfiePreviewOverlay;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MetamapFragmentSelfiePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelfiePreviewParentLayout, @NonNull ImageView ivMain,
      @NonNull MaterialTextView ivRetryCTA, @NonNull MetamapIconButton ivUploadCTA,
      @NonNull TextView tvTitle, @NonNull VideoOverlay voSelfiePreviewOverlay) {
    this.rootView = rootView;
    this.clSelfiePreviewParentLayout = clSelfiePreviewParentLayout;
    this.ivMain = ivMain;
    this.ivRetryCTA = ivRetryCTA;
    this.ivUploadCTA = ivUploadCTA;
    this.tvTitle = tvTitle;
    this.voSelfiePreviewOverlay = voSelfiePreviewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelfiePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentSelfiePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout params and
    // addView below does the attaching. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.metamap_fragment_selfie_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentSelfiePreviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any id is set. A root that is not a ConstraintLayout therefore fails
      // here with a ClassCastException, not with the missing-view exception.
      ConstraintLayout clSelfiePreviewParentLayout = (ConstraintLayout) rootView;

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivRetryCTA;
      MaterialTextView ivRetryCTA = ViewBindings.findChildViewById(rootView, id);
      if (ivRetryCTA == null) {
        break missingId;
      }

      id = R.id.ivUploadCTA;
      MetamapIconButton ivUploadCTA = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadCTA == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voSelfiePreviewOverlay;
      VideoOverlay voSelfiePreviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voSelfiePreviewOverlay == null) {
        break missingId;
      }

      return new MetamapFragmentSelfiePreviewBinding((ConstraintLayout) rootView,
          clSelfiePreviewParentLayout, ivMain, ivRetryCTA, ivUploadCTA, tvTitle,
          voSelfiePreviewOverlay);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if ivMain
    // is found but ivRetryCTA is absent, id is R.id.ivRetryCTA, and getResourceName supplies its
    // full "package:id/ivRetryCTA" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
