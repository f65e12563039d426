/*
 * Binds a LinearLayout holding an ImageView and a BodyTextView, with the root also stored as
 * llVerificationPreviewMidParentLayout. Both inflate overloads inflate the layout and pass the
 * root to bind. bind checks the image, casts the root, then checks the text. It throws a
 * NullPointerException with the first missing id's resource name.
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

public final class MetamapItemVerificationPreviewMidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVerificationStep;

  /**
   * Refers to the same LinearLayout as rootView; bind fills both from a single cast.
   */
  @NonNull
  public final LinearLayout llVerificationPreviewMidParentLayout;

  @NonNull
  public final BodyTextView tvVerificationSteps;

  private MetamapItemVerificationPreviewMidBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVerificationStep,
      @NonNull LinearLayout llVerificationPreviewMidParentLayout,
      @NonNull BodyTextView tvVerificationSteps) {
    this.rootView = rootView;
    this.ivVerificationStep = ivVerificationStep;
    this.llVerificationPreviewMidParentLayout = llVerificationPreviewMidParentLayout;
    this.tvVerificationSteps = tvVerificationSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapItemVerificationPreviewMidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams, so its XML layout_ attributes
    // take no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapItemVerificationPreviewMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the check below rather than by the inflater; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.metamap_item_verification_preview_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapItemVerificationPreviewMidBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Any break carries id, still set to the failed lookup, to the error code after the block; the
    // search stops at the first gap.
    missingId: {
      id = R.id.ivVerificationStep;
      ImageView ivVerificationStep = ViewBindings.findChildViewById(rootView, id);
      if (ivVerificationStep == null) {
        break missingId;
      }

      // Because this cast follows the image lookup, a root missing ivVerificationStep reports that
      // id even if the root is not a LinearLayout; a wrong root type is only caught once the image
      // has been found.
      LinearLayout llVerificationPreviewMidParentLayout = (LinearLayout) rootView;

      id = R.id.tvVerificationSteps;
      BodyTextView tvVerificationSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationSteps == null) {
        break missingId;
      }

      return new MetamapItemVerificationPreviewMidBinding((LinearLayout) rootView,
          ivVerificationStep, llVerificationPreviewMidParentLayout, tvVerificationSteps);
    }
    // If only tvVerificationSteps is absent, id holds that resource, and the message ends in
    // package:id/tvVerificationSteps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
