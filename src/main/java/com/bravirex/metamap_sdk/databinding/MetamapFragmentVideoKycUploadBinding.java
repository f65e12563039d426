/*
 * Gives typed access to the video-KYC upload screen: a TextureView and a cancel ImageView under a
 * BackgroundConstraintLayout root. Either inflate overload inflates the layout, attaches it only
 * on request, and passes the root to bind. bind finds the cancel button before the texture view
 * and throws a NullPointerException naming the first id that is absent.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;

/**
 * Binds metamap_fragment_video_kyc_upload: the recorded video played while it uploads, and a cancel
 * button.
 */
public final class MetamapFragmentVideoKycUploadBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  /**
   * A TextureView draws only once its SurfaceTexture is available, so anything played into it must
   * wait for that, not just for bind to return.
   */
  @NonNull
  public final TextureView textureView;

  private MetamapFragmentVideoKycUploadBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentVideoKycUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentVideoKycUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind, not the parent.
    View root = inflater.inflate(R.layout.metamap_fragment_video_kyc_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentVideoKycUploadBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is absent is named in the exception.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      return new MetamapFragmentVideoKycUploadBinding((BackgroundConstraintLayout) rootView,
          ivCancel, textureView);
    }
    // id names the first absent view: R.id.ivCancel if the cancel button is missing, otherwise
    // R.id.textureView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
