/*
 * Exposes the views of R.layout.metamap_fragment_exit as typed fields, so callers need no lookups
 * of their own. A caller either hands an inflated root to bind, or calls inflate, which builds the
 * layout and then passes its root to bind. bind looks up btnActionContinueToVerification,
 * btnActionPrimary, ivMain, tvSubtitle and tvTitle in that order and stops at the first one
 * absent. If all are found, it passes them to the private constructor, so a built instance holds a
 * non-null reference for every field.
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

public final class MetamapFragmentExitBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionContinueToVerification;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final BackgroundConstraintLayout clExitParentLayout;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final SubTitleTextView tvSubtitle;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has
   * succeeded.
   */
  private MetamapFragmentExitBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionContinueToVerification,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout clExitParentLayout, @NonNull ImageView ivMain,
      @NonNull SubTitleTextView tvSubtitle, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionContinueToVerification = btnActionContinueToVerification;
    this.btnActionPrimary = btnActionPrimary;
    this.clExitParentLayout = clExitParentLayout;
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
  public static MetamapFragmentExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the root to it; the adding happens below, by hand. With attachToParent
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.metamap_fragment_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentExitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnActionContinueToVerification;
      MetamapIconButton btnActionContinueToVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnActionContinueToVerification == null) {
        break missingId;
      }

      id = R.id.btnActionPrimary;
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // The parent layout is the root itself, cast rather than looked up. A root of any other type
      // throws ClassCastException here, after the two button lookups and before ivMain is
      // searched.
      BackgroundConstraintLayout clExitParentLayout = (BackgroundConstraintLayout) rootView;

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

      return new MetamapFragmentExitBinding((BackgroundConstraintLayout) rootView,
          btnActionContinueToVerification, btnActionPrimary, clExitParentLayout, ivMain, tvSubtitle,
          tvTitle);
    }
    // Reached only by a break, so id holds the first id whose lookup returned null. For example,
    // if ivMain is missing, the message ends with ivMain's resource name, and tvSubtitle and
    // tvTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
