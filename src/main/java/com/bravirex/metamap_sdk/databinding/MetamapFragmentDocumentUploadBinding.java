/*
 * Gives typed access to the document-upload screen's root and the four child views that callers
 * drive. Either inflate overload inflates the layout, attaches it only on request, and passes the
 * root to bind. bind resolves the children in a fixed order and stops at the first one that is
 * missing, throwing a NullPointerException with that view's resource name.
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
import com.bravirex.sdk_components.widget.appearance.TitleTextView;
import com.bravirex.sdk_components.widget.document.DocumentCameraOverlay;
import com.bravirex.sdk_components.widget.document.DocumentCameraOverlayBrazilianDL;

/**
 * Binds metamap_fragment_document_upload: the captured document under its capture overlay while it
 * uploads.
 */
public final class MetamapFragmentDocumentUploadBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  /**
   * Both overlay types are bound as required views, so the layout must hold each of them;
   * whichever of them is visible is left to the caller.
   */
  @NonNull
  public final DocumentCameraOverlay dcoOverlay;

  @NonNull
  public final DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL;

  @NonNull
  public final ImageView ivDocumentUpload;

  @NonNull
  public final TitleTextView tvTitle;

  private MetamapFragmentDocumentUploadBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull DocumentCameraOverlay dcoOverlay,
      @NonNull DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL,
      @NonNull ImageView ivDocumentUpload, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.dcoOverlay = dcoOverlay;
    this.dcoOverlayBrazilianDL = dcoOverlayBrazilianDL;
    this.ivDocumentUpload = ivDocumentUpload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind to cast; attaching,
    // when asked for, happens afterwards with addView.
    View root = inflater.inflate(R.layout.metamap_fragment_document_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentDocumentUploadBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is absent is named in the exception.
    missingId: {
      id = R.id.dcoOverlay;
      DocumentCameraOverlay dcoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dcoOverlay == null) {
        break missingId;
      }

      id = R.id.dcoOverlayBrazilianDL;
      DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL = ViewBindings.findChildViewById(rootView,
          id);
      if (dcoOverlayBrazilianDL == null) {
        break missingId;
      }

      id = R.id.ivDocumentUpload;
      ImageView ivDocumentUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentUpload == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a BackgroundConstraintLayout; any other
      // root throws a ClassCastException, not the missing-view exception.
      return new MetamapFragmentDocumentUploadBinding((BackgroundConstraintLayout) rootView,
          dcoOverlay, dcoOverlayBrazilianDL, ivDocumentUpload, tvTitle);
    }
    // If both overlays are found but ivDocumentUpload is not, id holds R.id.ivDocumentUpload here,
    // tvTitle is never looked up, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
