/*
 * Gives typed access to the views of the rationale screen: a title, a message, an image with its
 * own title and subtitle, and primary and secondary buttons. Inflate builds the layout and calls
 * bind. Bind looks up each child by id and constructs the binding only after all of them are
 * found. Otherwise it throws with the first missing id. The root is stored twice, as the value of
 * getRoot and as the parent-layout field.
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
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentRationaleBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind also assigns it to clRationaleScreenParent.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final MetamapIconButton btnActionSecondary;

  /**
   * Obtained by casting the root, because findChildViewById only searches below the root.
   */
  @NonNull
  public final BackgroundConstraintLayout clRationaleScreenParent;

  @NonNull
  public final ImageView ivMessageImage;

  @NonNull
  public final BodyTextView ivMessageSubtitle;

  @NonNull
  public final TitleTextView ivMessageTitle;

  @NonNull
  public final SubTitleTextView tvMessage;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Reachable only through bind, which has already confirmed that every argument exists.
   */
  private MetamapFragmentRationaleBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary, @NonNull MetamapIconButton btnActionSecondary,
      @NonNull BackgroundConstraintLayout clRationaleScreenParent,
      @NonNull ImageView ivMessageImage, @NonNull BodyTextView ivMessageSubtitle,
      @NonNull TitleTextView ivMessageTitle, @NonNull SubTitleTextView tvMessage,
      @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.btnActionSecondary = btnActionSecondary;
    this.clRationaleScreenParent = clRationaleScreenParent;
    this.ivMessageImage = ivMessageImage;
    this.ivMessageSubtitle = ivMessageSubtitle;
    this.ivMessageTitle = ivMessageTitle;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent layout params.
   */
  @NonNull
  public static MetamapFragmentRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since addView is called on the parent
   * otherwise.
   */
  @NonNull
  public static MetamapFragmentRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which the cast in bind depends
    // on; attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.metamap_fragment_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a BackgroundConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static MetamapFragmentRationaleBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so the error can name it.
    int id;
    // If tvMessage and tvTitle are both absent, tvMessage is checked first and is the one named.
    missingId: {
      id = R.id.btnActionPrimary;
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      id = R.id.btnActionSecondary;
      MetamapIconButton btnActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSecondary == null) {
        break missingId;
      }

      BackgroundConstraintLayout clRationaleScreenParent = (BackgroundConstraintLayout) rootView;

      id = R.id.ivMessageImage;
      // Yields null when no descendant has the id; a view of an unrelated class with this id
      // throws ClassCastException here.
      ImageView ivMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageImage == null) {
        break missingId;
      }

      id = R.id.ivMessageSubtitle;
      BodyTextView ivMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.ivMessageTitle;
      TitleTextView ivMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      SubTitleTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new MetamapFragmentRationaleBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, btnActionSecondary, clRationaleScreenParent, ivMessageImage,
          ivMessageSubtitle, ivMessageTitle, tvMessage, tvTitle);
    }
    // Converts the id recorded before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
