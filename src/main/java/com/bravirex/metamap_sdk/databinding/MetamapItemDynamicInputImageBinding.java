/*
 * Resolves nine child views of one inflated layout and keeps them as final fields next to the
 * root: two FrameLayouts, two ImageViews, two ProgressBarLayouts, a LabelTextView and two
 * BodyTextViews. Both inflate overloads inflate the layout and hand its root to bind. bind
 * searches for each child by id in a fixed order and stops at the first absent one, throwing with
 * that id's resource name. The root is cast to BackgroundConstraintLayout only after all nine
 * views have been found.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;
import com.bravirex.sdk_components.widget.appearance.LabelTextView;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;

public final class MetamapItemDynamicInputImageBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerLeft;

  @NonNull
  public final FrameLayout containerRight;

  @NonNull
  public final ImageView ivDynamicInputImage;

  @NonNull
  public final ImageView ivDynamicInputImageRight;

  @NonNull
  public final LabelTextView previewTextView;

  @NonNull
  public final ProgressBarLayout progressBarLeft;

  @NonNull
  public final ProgressBarLayout progressBarRight;

  @NonNull
  public final BodyTextView rightImageType;

  @NonNull
  public final BodyTextView textView1;

  /**
   * Private, so instances come only from bind, which passes non-null views it has just found;
   * fields are final, so a binding keeps pointing at the same views for its whole life.
   */
  private MetamapItemDynamicInputImageBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull FrameLayout containerLeft, @NonNull FrameLayout containerRight,
      @NonNull ImageView ivDynamicInputImage, @NonNull ImageView ivDynamicInputImageRight,
      @NonNull LabelTextView previewTextView, @NonNull ProgressBarLayout progressBarLeft,
      @NonNull ProgressBarLayout progressBarRight, @NonNull BodyTextView rightImageType,
      @NonNull BodyTextView textView1) {
    this.rootView = rootView;
    this.containerLeft = containerLeft;
    this.containerRight = containerRight;
    this.ivDynamicInputImage = ivDynamicInputImage;
    this.ivDynamicInputImageRight = ivDynamicInputImageRight;
    this.previewTextView = previewTextView;
    this.progressBarLeft = progressBarLeft;
    this.progressBarRight = progressBarRight;
    this.rightImageType = rightImageType;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapItemDynamicInputImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout_ attributes get no LayoutParams and it
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapItemDynamicInputImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attachment is decided separately by
    // the flag.
    View root = inflater.inflate(R.layout.metamap_item_dynamic_input_image, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // sit inside the parent.
    return bind(root);
  }

  @NonNull
  public static MetamapItemDynamicInputImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Labeled so that any failed lookup can skip straight to the error code below with id holding
    // the failing resource id.
    missingId: {
      // Order sets which view gets reported: the containers first, then both images, the label,
      // both progress bars, and the two body texts last.
      id = R.id.containerLeft;
      FrameLayout containerLeft = ViewBindings.findChildViewById(rootView, id);
      if (containerLeft == null) {
        break missingId;
      }

      id = R.id.containerRight;
      FrameLayout containerRight = ViewBindings.findChildViewById(rootView, id);
      if (containerRight == null) {
        break missingId;
      }

      id = R.id.ivDynamicInputImage;
      ImageView ivDynamicInputImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicInputImage == null) {
        break missingId;
      }

      id = R.id.ivDynamicInputImageRight;
      ImageView ivDynamicInputImageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicInputImageRight == null) {
        break missingId;
      }

      id = R.id.previewTextView;
      LabelTextView previewTextView = ViewBindings.findChildViewById(rootView, id);
      if (previewTextView == null) {
        break missingId;
      }

      // For example, if progressBarLeft and textView1 are both absent, bind breaks here at
      // progressBarLeft and never reaches textView1, so only progressBarLeft is named.
      id = R.id.progressBarLeft;
      ProgressBarLayout progressBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLeft == null) {
        break missingId;
      }

      id = R.id.progressBarRight;
      ProgressBarLayout progressBarRight = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRight == null) {
        break missingId;
      }

      id = R.id.rightImageType;
      BodyTextView rightImageType = ViewBindings.findChildViewById(rootView, id);
      if (rightImageType == null) {
        break missingId;
      }

      id = R.id.textView1;
      BodyTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast runs only after every lookup passes, so a wrong root type shows up as
      // ClassCastException only when all nine children exist.
      return new MetamapItemDynamicInputImageBinding((BackgroundConstraintLayout) rootView,
          containerLeft, containerRight, ivDynamicInputImage, ivDynamicInputImageRight,
          previewTextView, progressBarLeft, progressBarRight, rightImageType, textView1);
    }
    // getResourceName gives a package:id/entry string; the entry part is the field name that
    // failed, such as progressBarLeft in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
