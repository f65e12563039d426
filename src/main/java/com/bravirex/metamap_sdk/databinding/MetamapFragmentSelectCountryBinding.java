/*
 * Builds typed references to the select-country screen's views. Either inflate overload creates
 * the view tree from the layout resource and hands its root to bind, which looks up each required
 * child by id and stores them in an immutable holder. The root is kept twice, privately for
 * getRoot and publicly as clSelectCountryParentLayout, and both hold the same object. bind can
 * also be called alone on a tree inflated elsewhere, and it throws at the first required child it
 * cannot find.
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
import com.bravirex.sdk_components.widget.appearance.BorderedTextView;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

/**
 * Every reference is final and set once in the constructor, so a new holder is needed whenever the
 * layout is inflated again.
 */
public final class MetamapFragmentSelectCountryBinding implements ViewBinding {
  /**
   * Private root of the tree, reachable only through getRoot; bind passes the same object here and
   * to clSelectCountryParentLayout.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  /**
   * Not found by a lookup: bind fills it with the root view cast to its layout type, so it is
   * identical to getRoot().
   */
  @NonNull
  public final BackgroundConstraintLayout clSelectCountryParentLayout;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ProgressBarLayout pbProgress;

  @NonNull
  public final BorderedTextView tvCountryName;

  @NonNull
  public final BorderedTextView tvCountryRegion;

  @NonNull
  public final TitleTextView tvTitle;

  @NonNull
  public final UnderlineTextView utvSkip;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private MetamapFragmentSelectCountryBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout clSelectCountryParentLayout, @NonNull ImageView ivMain,
      @NonNull ProgressBarLayout pbProgress, @NonNull BorderedTextView tvCountryName,
      @NonNull BorderedTextView tvCountryRegion, @NonNull TitleTextView tvTitle,
      @NonNull UnderlineTextView utvSkip) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clSelectCountryParentLayout = clSelectCountryParentLayout;
    this.ivMain = ivMain;
    this.pbProgress = pbProgress;
    this.tvCountryName = tvCountryName;
    this.tvCountryRegion = tvCountryRegion;
    this.tvTitle = tvTitle;
    this.utvSkip = utvSkip;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the parent only supplies LayoutParams for the root and
    // the addView below does the attaching; when attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.metamap_fragment_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentSelectCountryBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // Each step stores its id in id before searching, so after a break id still names the view
    // that failed; only the first absent view in this order is reported, e.g. with tvTitle and
    // utvSkip both missing the message names tvTitle.
    missingId: {
      id = R.id.btnActionPrimary;
      // findChildViewById searches the root's descendants and returns null when none has the id; a
      // view of another class with this id throws ClassCastException on assignment instead of
      // breaking out.
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // The root must be a BackgroundConstraintLayout; any other root fails here with
      // ClassCastException rather than the missing-view message.
      BackgroundConstraintLayout clSelectCountryParentLayout = (BackgroundConstraintLayout) rootView;

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBarLayout pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      BorderedTextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tvCountryRegion;
      BorderedTextView tvCountryRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryRegion == null) {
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

      return new MetamapFragmentSelectCountryBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, clSelectCountryParentLayout, ivMain, pbProgress, tvCountryName,
          tvCountryRegion, tvTitle, utvSkip);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
