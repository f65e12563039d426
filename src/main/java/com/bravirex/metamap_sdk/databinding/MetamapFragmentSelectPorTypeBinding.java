/*
 * Builds typed references to the views of the screen for choosing a proof-of-residence type.
 * inflate creates the tree from the layout resource and hands its root to bind, which finds the
 * action button, the image, the option spinner, the hint label, the subtitle and the title by id.
 * The root, cast to its layout type, is kept both for getRoot and as clSelectPORTypeParentLayout.
 * The first missing child ends binding with an exception naming its resource id.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.LabelTextView;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TintedImageView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

/**
 * Each reference is final and set once, so re-inflating the layout calls for a new holder.
 */
public final class MetamapFragmentSelectPorTypeBinding implements ViewBinding {
  /**
   * The private root returned by getRoot; the same object is stored as
   * clSelectPORTypeParentLayout.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  /**
   * Filled in bind by casting the root, not by a child lookup.
   */
  @NonNull
  public final BackgroundConstraintLayout clSelectPORTypeParentLayout;

  @NonNull
  public final TintedImageView ivMain;

  @NonNull
  public final Spinner spinnerProofOfOptionList;

  @NonNull
  public final LabelTextView tvSelectProofOfResidenceOptionHint;

  @NonNull
  public final SubTitleTextView tvSubtitle;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Private, so the only source of instances is bind, which has checked every argument for null.
   */
  private MetamapFragmentSelectPorTypeBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout clSelectPORTypeParentLayout,
      @NonNull TintedImageView ivMain, @NonNull Spinner spinnerProofOfOptionList,
      @NonNull LabelTextView tvSelectProofOfResidenceOptionHint,
      @NonNull SubTitleTextView tvSubtitle, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clSelectPORTypeParentLayout = clSelectPORTypeParentLayout;
    this.ivMain = ivMain;
    this.spinnerProofOfOptionList = spinnerProofOfOptionList;
    this.tvSelectProofOfResidenceOptionHint = tvSelectProofOfResidenceOptionHint;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and root attributes that need parent
   * LayoutParams are not applied.
   */
  @NonNull
  public static MetamapFragmentSelectPorTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentSelectPorTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the parent only supplies LayoutParams, and the addView
    // below attaches the root, throwing NullPointerException if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.metamap_fragment_select_por_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentSelectPorTypeBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // id is reassigned before each search, so after a break it holds the first failing id; e.g.
    // with the spinner and tvTitle both absent, the spinner's id is reported and tvTitle is never
    // searched.
    missingId: {
      id = R.id.btnActionPrimary;
      // Returns null when no descendant has the id; a view of another class with that id throws
      // ClassCastException on assignment.
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // Comes after the button lookup, so a missing button is reported before a wrong root type
      // can throw ClassCastException.
      BackgroundConstraintLayout clSelectPORTypeParentLayout = (BackgroundConstraintLayout) rootView;

      id = R.id.ivMain;
      TintedImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.spinnerProofOfOptionList;
      Spinner spinnerProofOfOptionList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProofOfOptionList == null) {
        break missingId;
      }

      id = R.id.tvSelectProofOfResidenceOptionHint;
      LabelTextView tvSelectProofOfResidenceOptionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectProofOfResidenceOptionHint == null) {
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

      return new MetamapFragmentSelectPorTypeBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, clSelectPORTypeParentLayout, ivMain, spinnerProofOfOptionList,
          tvSelectProofOfResidenceOptionHint, tvSubtitle, tvTitle);
    }
    // Resolves the failing id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
