/*
 * Gives typed access to the views of the metamap_fragment_email_verification layout. inflate
 * builds the tree from that layout and passes it to bind. bind resolves each required child by id
 * and returns a binding holding them, or throws on the first one that is absent. The root layout
 * is stored both as rootView for getRoot and as clEmailVerificationParentLayout, so the two are
 * always the same object.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.PassCodeView;
import com.bravirex.sdk_components.widget.UnderlineTextView;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;
import com.bravirex.sdk_components.widget.appearance.ErrorTextView;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentEmailVerificationBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  /**
   * Typed as UnderlineTextView despite its btn prefix; the view with this id must be of that type.
   */
  @NonNull
  public final UnderlineTextView btnActionPrimary;

  @NonNull
  public final BackgroundConstraintLayout clEmailVerificationParentLayout;

  @NonNull
  public final ProgressBarLayout pbProgress;

  @NonNull
  public final PassCodeView pcvPassCode;

  @NonNull
  public final ErrorTextView tvError;

  @NonNull
  public final BodyTextView tvResendTimer;

  @NonNull
  public final SubTitleTextView tvSubtitle;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Private so that bind alone creates bindings, and only after every required view has been
   * found.
   */
  private MetamapFragmentEmailVerificationBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull UnderlineTextView btnActionPrimary,
      @NonNull BackgroundConstraintLayout clEmailVerificationParentLayout,
      @NonNull ProgressBarLayout pbProgress, @NonNull PassCodeView pcvPassCode,
      @NonNull ErrorTextView tvError, @NonNull BodyTextView tvResendTimer,
      @NonNull SubTitleTextView tvSubtitle, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clEmailVerificationParentLayout = clEmailVerificationParentLayout;
    this.pbProgress = pbProgress;
    this.pcvPassCode = pcvPassCode;
    this.tvError = tvError;
    this.tvResendTimer = tvResendTimer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches explicitly; a non-null parent still supplies the root's
    // layout params, and attachToParent true requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.metamap_fragment_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentEmailVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // btnActionPrimary is checked before the root is cast, so if it is missing, that error is
      // raised ahead of any ClassCastException from a wrong root type.
      id = R.id.btnActionPrimary;
      UnderlineTextView btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // The root itself, obtained by a cast rather than a search.
      BackgroundConstraintLayout clEmailVerificationParentLayout = (BackgroundConstraintLayout) rootView;

      // Every lookup writes its id first; on an early exit, id holds the id of the first absent
      // view, in this order.
      id = R.id.pbProgress;
      ProgressBarLayout pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pcvPassCode;
      PassCodeView pcvPassCode = ViewBindings.findChildViewById(rootView, id);
      if (pcvPassCode == null) {
        break missingId;
      }

      id = R.id.tvError;
      ErrorTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvResendTimer;
      BodyTextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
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

      // Runs only when all six child lookups succeed; the second cast yields the same object
      // already held in clEmailVerificationParentLayout.
      return new MetamapFragmentEmailVerificationBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, clEmailVerificationParentLayout, pbProgress, pcvPassCode, tvError,
          tvResendTimer, tvSubtitle, tvTitle);
    }
    // For a missing pcvPassCode the message is "Missing required view with ID: " followed by the
    // package name and ":id/pcvPassCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
