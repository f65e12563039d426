/*
 * Binds the start-verification layout to typed references: a list of verification steps, a
 * container for extra items, the title, subtitle and terms texts, and the primary button. inflate
 * loads the layout and passes its root to bind. bind finds each required child by id in a fixed
 * order and returns a holder whose fields are set once. If a child is missing, bind throws
 * instead. clStartVerificationParentLayout is the root view itself, so no lookup is done for it.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentStartVerificationBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as BackgroundConstraintLayout so callers need no cast.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  /**
   * Same instance as rootView: bind fills both from a single cast of the root.
   */
  @NonNull
  public final BackgroundConstraintLayout clStartVerificationParentLayout;

  @NonNull
  public final LinearLayout llStartVerificationMeritContainer;

  @NonNull
  public final RecyclerView rvVerificationStep;

  @NonNull
  public final SubTitleTextView tvSubTitle;

  @NonNull
  public final BodyTextView tvTermAndCondition;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Private: instances exist only through bind, which checks every child before calling this.
   */
  private MetamapFragmentStartVerificationBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout clStartVerificationParentLayout,
      @NonNull LinearLayout llStartVerificationMeritContainer,
      @NonNull RecyclerView rvVerificationStep, @NonNull SubTitleTextView tvSubTitle,
      @NonNull BodyTextView tvTermAndCondition, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clStartVerificationParentLayout = clStartVerificationParentLayout;
    this.llStartVerificationMeritContainer = llStartVerificationMeritContainer;
    this.rvVerificationStep = rvVerificationStep;
    this.tvSubTitle = tvSubTitle;
    this.tvTermAndCondition = tvTermAndCondition;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentStartVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentStartVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. That keeps the returned view as the layout root,
    // which bind needs, and leaves attaching to addView. A true attachToParent therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.metamap_fragment_start_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentStartVerificationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups follow this order, and only the first missing id is ever reported.
      id = R.id.btnActionPrimary;
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // Cast after the button lookup. So a missing btnActionPrimary is reported before a wrong
      // root type, which would otherwise throw a ClassCastException here.
      BackgroundConstraintLayout clStartVerificationParentLayout = (BackgroundConstraintLayout) rootView;

      id = R.id.llStartVerificationMeritContainer;
      // Found by id among the root's children like the other fields. A missing container ends
      // binding at this step, before rvVerificationStep is searched.
      LinearLayout llStartVerificationMeritContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStartVerificationMeritContainer == null) {
        break missingId;
      }

      id = R.id.rvVerificationStep;
      RecyclerView rvVerificationStep = ViewBindings.findChildViewById(rootView, id);
      if (rvVerificationStep == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SubTitleTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTermAndCondition;
      BodyTextView tvTermAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermAndCondition == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local here was checked for null on the way, so the constructor receives only
      // non-null views.
      return new MetamapFragmentStartVerificationBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, clStartVerificationParentLayout, llStartVerificationMeritContainer,
          rvVerificationStep, tvSubTitle, tvTermAndCondition, tvTitle);
    }
    // id is the one whose lookup failed. If only tvTermAndCondition is absent, the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
