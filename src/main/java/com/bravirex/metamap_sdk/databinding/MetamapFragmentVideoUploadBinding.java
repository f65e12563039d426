/*
 * Gives typed access to the video-upload screen, which has one required child, a TextureView,
 * under a BackgroundConstraintLayout root. The inflate overloads inflate the layout, attach it on
 * request, and defer to bind. bind either returns the binding or throws a NullPointerException
 * naming the texture view's id.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;

/**
 * Binds metamap_fragment_video_upload: the recorded liveness video played while it uploads.
 */
public final class MetamapFragmentVideoUploadBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  /**
   * This is a TextureView, which renders only after its SurfaceTexture becomes available.
   */
  @NonNull
  public final TextureView tvTextureView;

  private MetamapFragmentVideoUploadBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull TextureView tvTextureView) {
    this.rootView = rootView;
    this.tvTextureView = tvTextureView;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind casts.
    View root = inflater.inflate(R.layout.metamap_fragment_video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentVideoUploadBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is absent is named in the exception.
    missingId: {
      id = R.id.tvTextureView;
      TextureView tvTextureView = ViewBindings.findChildViewById(rootView, id);
      if (tvTextureView == null) {
        break missingId;
      }

      return new MetamapFragmentVideoUploadBinding((BackgroundConstraintLayout) rootView,
          tvTextureView);
    }
    // This line is reached only when tvTextureView was not found, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
