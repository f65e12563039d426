/*
 * Binds the verification-success layout to typed references for its image, title, subtitle and
 * primary button. inflate loads the layout and calls bind. bind checks each child id in turn and
 * either builds the holder or throws a NullPointerException carrying the first missing id's
 * resource name. clVerificationSuccessLayout is the root cast to BackgroundConstraintLayout, so it
 * is the same view getRoot returns.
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
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentVerifiedBinding implements ViewBinding {
  /**
   * Exposed by getRoot; bind also stores the same object in clVerificationSuccessLayout.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  /**
   * Not a child lookup: bind assigns it by casting the root, so it can never be missing.
   */
  @NonNull
  public final BackgroundConstraintLayout clVerificationSuccessLayout;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final SubTitleTextView tvSubtitle;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Only bind constructs this, once all four child lookups have succeeded.
   */
  private MetamapFragmentVerifiedBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout clVerificationSuccessLayout, @NonNull ImageView ivMain,
      @NonNull SubTitleTextView tvSubtitle, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clVerificationSuccessLayout = clVerificationSuccessLayout;
    this.ivMain = ivMain;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater. So parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.metamap_fragment_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentVerifiedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnActionPrimary;
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // Placed after the button check. A missing btnActionPrimary is reported first, and only
      // after that can a root of the wrong type fail here with a ClassCastException.
      BackgroundConstraintLayout clVerificationSuccessLayout = (BackgroundConstraintLayout) rootView;

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      SubTitleTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MetamapFragmentVerifiedBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, clVerificationSuccessLayout, ivMain, tvSubtitle, tvTitle);
    }
    // Reached only by a break. For example, if ivMain and tvTitle are both absent, id is
    // R.id.ivMain, because the search stopped at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
