/*
 * Exposes the views of R.layout.metamap_fragment_location_fetch_timeout_error as typed fields. A
 * root either comes from inflate, which builds the layout, or is handed straight to bind. bind
 * checks btnPrimaryAction, then takes the root as the parent layout, then requires ivMain,
 * tvSubtitle, tvTitle and utvSkip. A missing view ends the lookups with a NullPointerException
 * that names it; otherwise every view goes to the private constructor.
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
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentLocationFetchTimeoutErrorBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnPrimaryAction;

  @NonNull
  public final BackgroundConstraintLayout clLocationFetchTimeoutErrorParentLayout;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final SubTitleTextView tvSubtitle;

  @NonNull
  public final TitleTextView tvTitle;

  @NonNull
  public final UnderlineTextView utvSkip;

  /**
   * Private; reached only from bind once all five looked-up views are non-null.
   */
  private MetamapFragmentLocationFetchTimeoutErrorBinding(
      @NonNull BackgroundConstraintLayout rootView, @NonNull MetamapIconButton btnPrimaryAction,
      @NonNull BackgroundConstraintLayout clLocationFetchTimeoutErrorParentLayout,
      @NonNull ImageView ivMain, @NonNull SubTitleTextView tvSubtitle,
      @NonNull TitleTextView tvTitle, @NonNull UnderlineTextView utvSkip) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.clLocationFetchTimeoutErrorParentLayout = clLocationFetchTimeoutErrorParentLayout;
    this.ivMain = ivMain;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.utvSkip = utvSkip;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentLocationFetchTimeoutErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentLocationFetchTimeoutErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it without
    // adding the root; the adding is done below, by hand.
    View root = inflater.inflate(R.layout.metamap_fragment_location_fetch_timeout_error, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; parent must then be non-null, because addView is called
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentLocationFetchTimeoutErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnPrimaryAction;
      MetamapIconButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      // The root is cast instead of looked up, after btnPrimaryAction has been found. If the root
      // is not a BackgroundConstraintLayout, this throws ClassCastException, not the missing-view
      // error.
      BackgroundConstraintLayout clLocationFetchTimeoutErrorParentLayout = (BackgroundConstraintLayout) rootView;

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

      id = R.id.utvSkip;
      UnderlineTextView utvSkip = ViewBindings.findChildViewById(rootView, id);
      if (utvSkip == null) {
        break missingId;
      }

      return new MetamapFragmentLocationFetchTimeoutErrorBinding((BackgroundConstraintLayout) rootView,
          btnPrimaryAction, clLocationFetchTimeoutErrorParentLayout, ivMain, tvSubtitle, tvTitle,
          utvSkip);
    }
    // id holds the lookup that failed. For example, if only utvSkip is absent, every earlier
    // lookup succeeded and the message names utvSkip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
