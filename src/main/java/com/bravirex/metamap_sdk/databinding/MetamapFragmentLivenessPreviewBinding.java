/*
 * Binds the views of R.layout.metamap_fragment_liveness_preview to typed fields. inflate builds
 * the layout and passes its root to bind. bind first takes the root as the ConstraintLayout
 * parent, then requires ivRetryCTA, ivUpload, tvTextureView, tvTitle and voLivenessPreview in that
 * order and throws on the first one that is absent. An instance holds the root in both rootView
 * and clLivenessPreviewParentLayout, and every field is non-null.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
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

public final class MetamapFragmentLivenessPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLivenessPreviewParentLayout;

  @NonNull
  public final MaterialTextView ivRetryCTA;

  @NonNull
  public final MetamapIconButton ivUpload;

  @NonNull
  public final TextureView tvTextureView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoOverlay voLivenessPreview;

  /**
   * Private, so the only instances are the ones bind builds after every required view is found.
   */
  private MetamapFragmentLivenessPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLivenessPreviewParentLayout,
      @NonNull MaterialTextView ivRetryCTA, @NonNull MetamapIconButton ivUpload,
      @NonNull TextureView tvTextureView, @NonNull TextView tvTitle,
      @NonNull VideoOverlay voLivenessPreview) {
    this.rootView = rootView;
    this.clLivenessPreviewParentLayout = clLivenessPreviewParentLayout;
    this.ivRetryCTA = ivRetryCTA;
    this.ivUpload = ivUpload;
    this.tvTextureView = tvTextureView;
    this.tvTitle = tvTitle;
    this.voLivenessPreview = voLivenessPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentLivenessPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so any layout params must be set by whoever adds
    // the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentLivenessPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false only so the inflater can build layout params;
    // the actual adding is done just below, and only on request.
    View root = inflater.inflate(R.layout.metamap_fragment_liveness_preview, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentLivenessPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs before any id is set and before any lookup. A root of the wrong type
      // therefore fails with ClassCastException and never reaches the missing-view message.
      ConstraintLayout clLivenessPreviewParentLayout = (ConstraintLayout) rootView;

      id = R.id.ivRetryCTA;
      MaterialTextView ivRetryCTA = ViewBindings.findChildViewById(rootView, id);
      if (ivRetryCTA == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      MetamapIconButton ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.tvTextureView;
      TextureView tvTextureView = ViewBindings.findChildViewById(rootView, id);
      if (tvTextureView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voLivenessPreview;
      VideoOverlay voLivenessPreview = ViewBindings.findChildViewById(rootView, id);
      if (voLivenessPreview == null) {
        break missingId;
      }

      return new MetamapFragmentLivenessPreviewBinding((ConstraintLayout) rootView,
          clLivenessPreviewParentLayout, ivRetryCTA, ivUpload, tvTextureView, tvTitle,
          voLivenessPreview);
    }
    // Example: if tvTextureView is absent, id was last set to R.id.tvTextureView, so the message
    // names that view, and tvTitle and voLivenessPreview are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
