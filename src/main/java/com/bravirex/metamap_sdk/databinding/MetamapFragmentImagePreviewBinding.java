/*
 * Gives typed access to the views of R.layout.metamap_fragment_image_preview. inflate builds the
 * layout and passes its root to bind. bind finds cancel, flPreviewImageParent, ivPreviewImage,
 * progressBar and tvTitle in that order and throws on the first one that is absent. The root is
 * held twice: as the private rootView that getRoot returns, and as the public root field.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;

public final class MetamapFragmentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final FrameLayout flPreviewImageParent;

  @NonNull
  public final ImageView ivPreviewImage;

  @NonNull
  public final ProgressBarLayout progressBar;

  /**
   * Same object as rootView. It makes the root public under its own field, while getRoot serves
   * the ViewBinding interface.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only once all five lookups have returned non-null views.
   */
  private MetamapFragmentImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull FrameLayout flPreviewImageParent,
      @NonNull ImageView ivPreviewImage, @NonNull ProgressBarLayout progressBar,
      @NonNull ConstraintLayout root, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.flPreviewImageParent = flPreviewImageParent;
    this.ivPreviewImage = ivPreviewImage;
    this.progressBar = progressBar;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built; attach is false here, and the root
    // is added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.metamap_fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentImagePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.flPreviewImageParent;
      FrameLayout flPreviewImageParent = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewImageParent == null) {
        break missingId;
      }

      id = R.id.ivPreviewImage;
      ImageView ivPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBarLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast between the progressBar and tvTitle lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only after the first four views were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MetamapFragmentImagePreviewBinding((ConstraintLayout) rootView, cancel,
          flPreviewImageParent, ivPreviewImage, progressBar, root, tvTitle);
    }
    // id still holds the lookup that failed. For example, if progressBar is absent, the message
    // names progressBar and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
