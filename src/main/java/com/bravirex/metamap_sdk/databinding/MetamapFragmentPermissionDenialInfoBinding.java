/*
 * Binds the views of R.layout.metamap_fragment_permission_denial_info to typed fields. inflate
 * builds the layout and passes its root to bind. bind needs btnActionPrimary, then takes the root
 * itself as the parent layout, then needs ivMain, tvSubtitle and tvTitle. The first view absent
 * ends the lookups with a NullPointerException that names its id; otherwise all views go to the
 * private constructor.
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

public final class MetamapFragmentPermissionDenialInfoBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final BackgroundConstraintLayout clPermissionDenialParentLayout;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final SubTitleTextView tvSubtitle;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private MetamapFragmentPermissionDenialInfoBinding(
      @NonNull BackgroundConstraintLayout rootView, @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout clPermissionDenialParentLayout,
      @NonNull ImageView ivMain, @NonNull SubTitleTextView tvSubtitle,
      @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clPermissionDenialParentLayout = clPermissionDenialParentLayout;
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
  public static MetamapFragmentPermissionDenialInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentPermissionDenialInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attach is false here; attaching, if asked
    // for, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.metamap_fragment_permission_denial_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentPermissionDenialInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnActionPrimary;
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // A cast, not a lookup. A root of another type throws ClassCastException after
      // btnActionPrimary was found.
      BackgroundConstraintLayout clPermissionDenialParentLayout = (BackgroundConstraintLayout) rootView;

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

      return new MetamapFragmentPermissionDenialInfoBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, clPermissionDenialParentLayout, ivMain, tvSubtitle, tvTitle);
    }
    // For example, if tvSubtitle is missing, id is R.id.tvSubtitle, so its resource name ends the
    // message, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
