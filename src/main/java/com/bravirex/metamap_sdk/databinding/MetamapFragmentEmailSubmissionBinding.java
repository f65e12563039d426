/*
 * Gives typed access to the views of the metamap_fragment_email_submission layout. inflate builds
 * the tree from that layout and calls bind. bind casts the root, then requires each child id in
 * turn, and either returns the filled binding or throws naming the first absent view. The root
 * layout appears twice, as the private rootView returned by getRoot and as the public
 * clEmailSubmissionParentLayout.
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
import com.bravirex.sdk_components.widget.MetamapEditText;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.ErrorTextView;
import com.bravirex.sdk_components.widget.appearance.LabelTextView;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentEmailSubmissionBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final BackgroundConstraintLayout clEmailSubmissionParentLayout;

  @NonNull
  public final MetamapEditText etEmail;

  @NonNull
  public final ProgressBarLayout pbProgress;

  /**
   * Typed as MetamapIconButton although its name begins with tv; the view with this id in the
   * layout must be of that type.
   */
  @NonNull
  public final MetamapIconButton tvActionPrimary;

  @NonNull
  public final ErrorTextView tvError;

  @NonNull
  public final LabelTextView tvLabelEmail;

  @NonNull
  public final SubTitleTextView tvSubTitle;

  @NonNull
  public final TitleTextView tvTitle;

  @NonNull
  public final UnderlineTextView utvSkip;

  /**
   * Private so that bind is the only entry point, which guarantees no field is null once a binding
   * exists.
   */
  private MetamapFragmentEmailSubmissionBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull BackgroundConstraintLayout clEmailSubmissionParentLayout,
      @NonNull MetamapEditText etEmail, @NonNull ProgressBarLayout pbProgress,
      @NonNull MetamapIconButton tvActionPrimary, @NonNull ErrorTextView tvError,
      @NonNull LabelTextView tvLabelEmail, @NonNull SubTitleTextView tvSubTitle,
      @NonNull TitleTextView tvTitle, @NonNull UnderlineTextView utvSkip) {
    this.rootView = rootView;
    this.clEmailSubmissionParentLayout = clEmailSubmissionParentLayout;
    this.etEmail = etEmail;
    this.pbProgress = pbProgress;
    this.tvActionPrimary = tvActionPrimary;
    this.tvError = tvError;
    this.tvLabelEmail = tvLabelEmail;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.utvSkip = utvSkip;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentEmailSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentEmailSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; the explicit addView below does that, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.metamap_fragment_email_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentEmailSubmissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast is the first step, so a root that is not a BackgroundConstraintLayout fails with
      // ClassCastException before any child is checked.
      BackgroundConstraintLayout clEmailSubmissionParentLayout = (BackgroundConstraintLayout) rootView;

      // id is set before each search so that, on an early exit from this block, it identifies the
      // view that was absent.
      id = R.id.etEmail;
      MetamapEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // Checks stop at the first missing view: if pbProgress and tvTitle are both absent, only
      // pbProgress is reported.
      id = R.id.pbProgress;
      ProgressBarLayout pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvActionPrimary;
      MetamapIconButton tvActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPrimary == null) {
        break missingId;
      }

      id = R.id.tvError;
      ErrorTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLabelEmail;
      LabelTextView tvLabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEmail == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SubTitleTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.utvSkip;
      UnderlineTextView utvSkip = ViewBindings.findChildViewById(rootView, id);
      if (utvSkip == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; rootView is cast again for the rootView
      // field, giving the same object as clEmailSubmissionParentLayout.
      return new MetamapFragmentEmailSubmissionBinding((BackgroundConstraintLayout) rootView,
          clEmailSubmissionParentLayout, etEmail, pbProgress, tvActionPrimary, tvError, tvLabelEmail,
          tvSubTitle, tvTitle, utvSkip);
    }
    // Turns the numeric id into its package:id/name form, so a missing etEmail yields a message
    // ending in ":id/etEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
