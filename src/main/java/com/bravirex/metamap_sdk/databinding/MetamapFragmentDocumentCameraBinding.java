/*
 * Inflates the document camera screen and holds typed references to its preview, overlays, scan
 * canvas, action icons and info text. inflate builds the view tree and passes it to bind, or bind
 * is called on an existing tree. bind looks up each child by id in a fixed order and builds the
 * holder only if all are found; otherwise it throws, naming the first missing id. getRoot returns
 * the top ConstraintLayout.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.document.DocumentCameraOverlay;
import com.bravirex.sdk_components.widget.document.DocumentCameraOverlayBrazilianDL;
import com.bravirex.sdk_components.widget.document.DocumentScanCanvasView;

public final class MetamapFragmentDocumentCameraBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind passes the same object here and to clDocCameraParentLayout,
   * so both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDocCameraParentLayout;

  @NonNull
  public final DocumentCameraOverlay dcoOverlay;

  @NonNull
  public final DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL;

  @NonNull
  public final DocumentScanCanvasView documentScanView;

  @NonNull
  public final ImageView ivActionCaptureImage;

  @NonNull
  public final ImageView ivActionOpenGallery;

  @NonNull
  public final PreviewView pvPreviewView;

  @NonNull
  public final TextView tvInfoTakeDoc;

  private MetamapFragmentDocumentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDocCameraParentLayout,
      @NonNull DocumentCameraOverlay dcoOverlay,
      @NonNull DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL,
      @NonNull DocumentScanCanvasView documentScanView, @NonNull ImageView ivActionCaptureImage,
      @NonNull ImageView ivActionOpenGallery, @NonNull PreviewView pvPreviewView,
      @NonNull TextView tvInfoTakeDoc) {
    this.rootView = rootView;
    this.clDocCameraParentLayout = clDocCameraParentLayout;
    this.dcoOverlay = dcoOverlay;
    this.dcoOverlayBrazilianDL = dcoOverlayBrazilianDL;
    this.documentScanView = documentScanView;
    this.ivActionCaptureImage = ivActionCaptureImage;
    this.ivActionOpenGallery = ivActionOpenGallery;
    this.pvPreviewView = pvPreviewView;
    this.tvInfoTakeDoc = tvInfoTakeDoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentDocumentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentDocumentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. The parent, if given, still supplies layout
    // params for the root, and inflate then returns the layout's own root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.metamap_fragment_document_camera, parent, false);
    // A true flag needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentDocumentCameraBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup returns null and breaks out, id still names the
    // view that was missing.
    int id;
    missingId: {
      // The parent layout is the root itself, so it is cast rather than searched for; a root of
      // another type fails here with ClassCastException.
      ConstraintLayout clDocCameraParentLayout = (ConstraintLayout) rootView;

      id = R.id.dcoOverlay;
      // The result is cast to DocumentCameraOverlay at this assignment, so a view of the wrong
      // class under this id throws ClassCastException rather than taking the break path.
      DocumentCameraOverlay dcoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dcoOverlay == null) {
        break missingId;
      }

      id = R.id.dcoOverlayBrazilianDL;
      DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL = ViewBindings.findChildViewById(rootView, id);
      if (dcoOverlayBrazilianDL == null) {
        break missingId;
      }

      id = R.id.documentScanView;
      DocumentScanCanvasView documentScanView = ViewBindings.findChildViewById(rootView, id);
      if (documentScanView == null) {
        break missingId;
      }

      id = R.id.ivActionCaptureImage;
      ImageView ivActionCaptureImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActionCaptureImage == null) {
        break missingId;
      }

      id = R.id.ivActionOpenGallery;
      ImageView ivActionOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivActionOpenGallery == null) {
        break missingId;
      }

      id = R.id.pvPreviewView;
      PreviewView pvPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (pvPreviewView == null) {
        break missingId;
      }

      id = R.id.tvInfoTakeDoc;
      TextView tvInfoTakeDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTakeDoc == null) {
        break missingId;
      }

      return new MetamapFragmentDocumentCameraBinding((ConstraintLayout) rootView,
          clDocCameraParentLayout, dcoOverlay, dcoOverlayBrazilianDL, documentScanView,
          ivActionCaptureImage, ivActionOpenGallery, pvPreviewView, tvInfoTakeDoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
