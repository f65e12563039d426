/*
 * Binds a LinearLayout holding an ImageView and a BodyTextView, with the root also stored as
 * llVerificationPreviewBigParentLayout. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up the image first, casts the root, then looks up the text. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;

public final class MetamapItemVerificationPreviewBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVerificationStep;

  /**
   * Same object as rootView, since both come from the one cast inside bind.
   */
  @NonNull
  public final LinearLayout llVerificationPreviewBigParentLayout;

  @NonNull
  public final BodyTextView tvVerificationSteps;

  private MetamapItemVerificationPreviewBigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVerificationStep,
      @NonNull LinearLayout llVerificationPreviewBigParentLayout,
      @NonNull BodyTextView tvVerificationSteps) {
    this.rootView = rootView;
    this.ivVerificationStep = ivVerificationStep;
    this.llVerificationPreviewBigParentLayout = llVerificationPreviewBigParentLayout;
    this.tvVerificationSteps = tvVerificationSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapItemVerificationPreviewBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout_ attributes have no LayoutParams to land in, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapItemVerificationPreviewBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attaching happens below and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.metamap_item_verification_preview_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapItemVerificationPreviewBigBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // A break exits with id still naming the failed lookup; if ivVerificationStep is absent,
    // tvVerificationSteps is never searched.
    missingId: {
      id = R.id.ivVerificationStep;
      ImageView ivVerificationStep = ViewBindings.findChildViewById(rootView, id);
      if (ivVerificationStep == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing image is reported as
      // NullPointerException before a wrong root type is noticed, while a wrong root type is
      // noticed before a missing text view.
      LinearLayout llVerificationPreviewBigParentLayout = (LinearLayout) rootView;

      id = R.id.tvVerificationSteps;
      BodyTextView tvVerificationSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationSteps == null) {
        break missingId;
      }

      return new MetamapItemVerificationPreviewBigBinding((LinearLayout) rootView,
          ivVerificationStep, llVerificationPreviewBigParentLayout, tvVerificationSteps);
    }
    // For example, a layout without the text view yields a message ending in
    // package:id/tvVerificationSteps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
