/*
 * Binds the views of the metamap_fragment_verify_location layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id and either builds the instance or throws, naming the first absent id. The
 * root is a BackgroundConstraintLayout and also serves as clVerifyLocationParentLayout, so the two
 * refer to one object.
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

public final class MetamapFragmentVerifyLocationBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnPrimaryAction;

  /**
   * Same object as rootView: bind casts the root to fill this field rather than searching for it.
   */
  @NonNull
  public final BackgroundConstraintLayout clVerifyLocationParentLayout;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final SubTitleTextView tvSubtitle;

  @NonNull
  public final TitleTextView tvTitle;

  @NonNull
  public final UnderlineTextView utvSkip;

  private MetamapFragmentVerifyLocationBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnPrimaryAction,
      @NonNull BackgroundConstraintLayout clVerifyLocationParentLayout, @NonNull ImageView ivMain,
      @NonNull SubTitleTextView tvSubtitle, @NonNull TitleTextView tvTitle,
      @NonNull UnderlineTextView utvSkip) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.clVerifyLocationParentLayout = clVerifyLocationParentLayout;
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
  public static MetamapFragmentVerifyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentVerifyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout params without being
    // attached, so bind always receives the layout's own root. Attachment happens by hand below;
    // if attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.metamap_fragment_verify_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentVerifyLocationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnPrimaryAction;
      // Lookups run in a fixed order and stop at the first absent view. If both btnPrimaryAction
      // and tvTitle are missing, only btnPrimaryAction is reported.
      MetamapIconButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      // Needs no id check because it is the root itself; the cast throws ClassCastException if the
      // root is not a BackgroundConstraintLayout.
      BackgroundConstraintLayout clVerifyLocationParentLayout = (BackgroundConstraintLayout) rootView;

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

      return new MetamapFragmentVerifyLocationBinding((BackgroundConstraintLayout) rootView,
          btnPrimaryAction, clVerifyLocationParentLayout, ivMain, tvSubtitle, tvTitle, utvSkip);
    }
    // Reached only through a break, so id still holds the failed lookup's resource id, turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
