/*
 * Gives typed access to the selfie-upload screen, whose only required child is the ImageView
 * ivMain under a BackgroundConstraintLayout root. Either inflate overload ends in bind, which
 * throws a NullPointerException naming ivMain's id when the layout lacks that view.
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
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;

/**
 * Binds metamap_fragment_selfie_upload: the selfie shown while it uploads.
 */
public final class MetamapFragmentSelfieUploadBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final ImageView ivMain;

  private MetamapFragmentSelfieUploadBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull ImageView ivMain) {
    this.rootView = rootView;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelfieUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentSelfieUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned view is the layout root that bind
    // expects; with attachToParent set, that root is then added to parent.
    View root = inflater.inflate(R.layout.metamap_fragment_selfie_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentSelfieUploadBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is absent is named in the exception.
    missingId: {
      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so the layout's root must be a
      // BackgroundConstraintLayout.
      return new MetamapFragmentSelfieUploadBinding((BackgroundConstraintLayout) rootView, ivMain);
    }
    // This line is reachable only when ivMain was not found, so id is always R.id.ivMain here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
