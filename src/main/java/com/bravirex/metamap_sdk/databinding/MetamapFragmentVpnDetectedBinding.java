/*
 * Binds the views of the metamap_fragment_vpn_detected layout: three action views, an error image,
 * title and message texts, and a ProgressBarLayout. inflate creates the tree and hands its root to
 * bind. bind checks each required child by id in order and throws on the first one missing.
 * Besides rootView, the public field root also holds the root view, so callers can reach the
 * BackgroundConstraintLayout either through getRoot or through that field.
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
import com.bravirex.sdk_components.widget.UnderlineTextView;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentVpnDetectedBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionClose;

  /**
   * Typed as UnderlineTextView, not a button class, even though it sits among the action fields.
   */
  @NonNull
  public final UnderlineTextView btnActionSkip;

  @NonNull
  public final MetamapIconButton btnActionTryAgain;

  @NonNull
  public final ImageView ivErrorImage;

  @NonNull
  public final ProgressBarLayout pbLoading;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final BackgroundConstraintLayout root;

  @NonNull
  public final SubTitleTextView tvErrorMessage;

  @NonNull
  public final TitleTextView tvErrorTitle;

  private MetamapFragmentVpnDetectedBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionClose, @NonNull UnderlineTextView btnActionSkip,
      @NonNull MetamapIconButton btnActionTryAgain, @NonNull ImageView ivErrorImage,
      @NonNull ProgressBarLayout pbLoading, @NonNull BackgroundConstraintLayout root,
      @NonNull SubTitleTextView tvErrorMessage, @NonNull TitleTextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnActionClose = btnActionClose;
    this.btnActionSkip = btnActionSkip;
    this.btnActionTryAgain = btnActionTryAgain;
    this.ivErrorImage = ivErrorImage;
    this.pbLoading = pbLoading;
    this.root = root;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentVpnDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentVpnDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the freshly inflated view, distinct from the root field. false keeps the
    // inflater from attaching so bind sees the layout root; a requested attach with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.metamap_fragment_vpn_detected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentVpnDetectedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is set before each lookup so that a break carries it out. With btnActionSkip and
      // tvErrorTitle both absent, only btnActionSkip is reported, since checking stops there.
      id = R.id.btnActionClose;
      MetamapIconButton btnActionClose = ViewBindings.findChildViewById(rootView, id);
      if (btnActionClose == null) {
        break missingId;
      }

      id = R.id.btnActionSkip;
      UnderlineTextView btnActionSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSkip == null) {
        break missingId;
      }

      id = R.id.btnActionTryAgain;
      MetamapIconButton btnActionTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnActionTryAgain == null) {
        break missingId;
      }

      id = R.id.ivErrorImage;
      ImageView ivErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImage == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBarLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Needs no lookup; the cast throws ClassCastException if the root is not a
      // BackgroundConstraintLayout.
      BackgroundConstraintLayout root = (BackgroundConstraintLayout) rootView;

      id = R.id.tvErrorMessage;
      SubTitleTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TitleTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // rootView is cast again here; the same cast already succeeded above, so this one cannot
      // fail.
      return new MetamapFragmentVpnDetectedBinding((BackgroundConstraintLayout) rootView,
          btnActionClose, btnActionSkip, btnActionTryAgain, ivErrorImage, pbLoading, root,
          tvErrorMessage, tvErrorTitle);
    }
    // Only a break reaches here, so id names the failed lookup and getResourceName turns it into
    // readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
