/*
 * Holds typed references to the document hint screen's buttons, images, progress indicators, text
 * views and underlined links. inflate builds the layout tree, adds it to a parent when asked and
 * passes it to bind. bind resolves fourteen views by resource id in field order and takes the
 * fifteenth, the parent layout, from the root itself. It builds the holder only if every lookup
 * succeeds; otherwise it throws NullPointerException naming the first missing id.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TintedImageView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentDocumentHintBinding implements ViewBinding {
  /**
   * Same instance as clDocHintParentLayout; both come from the single root passed to bind.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final MetamapIconButton btnActionSecondary;

  @NonNull
  public final BackgroundConstraintLayout clDocHintParentLayout;

  @NonNull
  public final ImageView ivDocumentImage;

  /**
   * The three TintedImageView fields are separate views with their own ids, and bind requires all
   * three; a layout missing any one of them cannot be bound.
   */
  @NonNull
  public final TintedImageView ivTwoSidedDocumentEndImage;

  @NonNull
  public final TintedImageView ivTwoSidedDocumentMiddleImage;

  @NonNull
  public final TintedImageView ivTwoSidedDocumentStartImage;

  /**
   * A ProgressBarLayout, unlike pbProgressUpload below, which is a platform ProgressBar; the two
   * are looked up and typed separately.
   */
  @NonNull
  public final ProgressBarLayout pbProgressPhoto;

  @NonNull
  public final ProgressBar pbProgressUpload;

  @NonNull
  public final SubTitleTextView tvDescDocumentHint;

  @NonNull
  public final BodyTextView tvDocSide;

  @NonNull
  public final SubTitleTextView tvTitleCountryDocumentHint;

  @NonNull
  public final TitleTextView tvTitleDocumentHint;

  /**
   * utvOmit and utvSkip share a type and are told apart only by resource id, so mixing up the two
   * ids would swap which view each field holds.
   */
  @NonNull
  public final UnderlineTextView utvOmit;

  @NonNull
  public final UnderlineTextView utvSkip;

  /**
   * Private, so instances exist only through bind, which passes a non-null view for every
   * parameter.
   */
  private MetamapFragmentDocumentHintBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull MetamapIconButton btnActionSecondary,
      @NonNull BackgroundConstraintLayout clDocHintParentLayout,
      @NonNull ImageView ivDocumentImage, @NonNull TintedImageView ivTwoSidedDocumentEndImage,
      @NonNull TintedImageView ivTwoSidedDocumentMiddleImage,
      @NonNull TintedImageView ivTwoSidedDocumentStartImage,
      @NonNull ProgressBarLayout pbProgressPhoto, @NonNull ProgressBar pbProgressUpload,
      @NonNull SubTitleTextView tvDescDocumentHint, @NonNull BodyTextView tvDocSide,
      @NonNull SubTitleTextView tvTitleCountryDocumentHint,
      @NonNull TitleTextView tvTitleDocumentHint, @NonNull UnderlineTextView utvOmit,
      @NonNull UnderlineTextView utvSkip) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.btnActionSecondary = btnActionSecondary;
    this.clDocHintParentLayout = clDocHintParentLayout;
    this.ivDocumentImage = ivDocumentImage;
    this.ivTwoSidedDocumentEndImage = ivTwoSidedDocumentEndImage;
    this.ivTwoSidedDocumentMiddleImage = ivTwoSidedDocumentMiddleImage;
    this.ivTwoSidedDocumentStartImage = ivTwoSidedDocumentStartImage;
    this.pbProgressPhoto = pbProgressPhoto;
    this.pbProgressUpload = pbProgressUpload;
    this.tvDescDocumentHint = tvDescDocumentHint;
    this.tvDocSide = tvDocSide;
    this.tvTitleCountryDocumentHint = tvTitleCountryDocumentHint;
    this.tvTitleDocumentHint = tvTitleDocumentHint;
    this.utvOmit = utvOmit;
    this.utvSkip = utvSkip;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentDocumentHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentDocumentHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is always false here so inflate returns the layout's root, which bind needs,
    // instead of the parent; the parent, if given, still sets the root's layout params.
    View root = inflater.inflate(R.layout.metamap_fragment_document_hint, parent, false);
    // parent is not checked, so calling with true and a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentDocumentHintBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block past the return, with id left set to
    // that lookup's id for the error below.
    missingId: {
      id = R.id.btnActionPrimary;
      // The result is cast to MetamapIconButton on assignment; a view of another class under this
      // id throws ClassCastException rather than taking the break path.
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      id = R.id.btnActionSecondary;
      MetamapIconButton btnActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSecondary == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so it has no null check; a root of any other type
      // throws ClassCastException.
      BackgroundConstraintLayout clDocHintParentLayout = (BackgroundConstraintLayout) rootView;

      id = R.id.ivDocumentImage;
      ImageView ivDocumentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentImage == null) {
        break missingId;
      }

      id = R.id.ivTwoSidedDocumentEndImage;
      TintedImageView ivTwoSidedDocumentEndImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoSidedDocumentEndImage == null) {
        break missingId;
      }

      id = R.id.ivTwoSidedDocumentMiddleImage;
      TintedImageView ivTwoSidedDocumentMiddleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoSidedDocumentMiddleImage == null) {
        break missingId;
      }

      id = R.id.ivTwoSidedDocumentStartImage;
      TintedImageView ivTwoSidedDocumentStartImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoSidedDocumentStartImage == null) {
        break missingId;
      }

      id = R.id.pbProgressPhoto;
      ProgressBarLayout pbProgressPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressPhoto == null) {
        break missingId;
      }

      id = R.id.pbProgressUpload;
      ProgressBar pbProgressUpload = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressUpload == null) {
        break missingId;
      }

      id = R.id.tvDescDocumentHint;
      SubTitleTextView tvDescDocumentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDocumentHint == null) {
        break missingId;
      }

      id = R.id.tvDocSide;
      BodyTextView tvDocSide = ViewBindings.findChildViewById(rootView, id);
      if (tvDocSide == null) {
        break missingId;
      }

      id = R.id.tvTitleCountryDocumentHint;
      SubTitleTextView tvTitleCountryDocumentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCountryDocumentHint == null) {
        break missingId;
      }

      id = R.id.tvTitleDocumentHint;
      TitleTextView tvTitleDocumentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDocumentHint == null) {
        break missingId;
      }

      id = R.id.utvOmit;
      UnderlineTextView utvOmit = ViewBindings.findChildViewById(rootView, id);
      if (utvOmit == null) {
        break missingId;
      }

      id = R.id.utvSkip;
      UnderlineTextView utvSkip = ViewBindings.findChildViewById(rootView, id);
      if (utvSkip == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view; the root is cast once more for the
      // private rootView field.
      return new MetamapFragmentDocumentHintBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, btnActionSecondary, clDocHintParentLayout, ivDocumentImage,
          ivTwoSidedDocumentEndImage, ivTwoSidedDocumentMiddleImage, ivTwoSidedDocumentStartImage,
          pbProgressPhoto, pbProgressUpload, tvDescDocumentHint, tvDocSide,
          tvTitleCountryDocumentHint, tvTitleDocumentHint, utvOmit, utvSkip);
    }
    // Builds the message from the resource name of the failed id, for example a name ending in
    // id/utvSkip if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
