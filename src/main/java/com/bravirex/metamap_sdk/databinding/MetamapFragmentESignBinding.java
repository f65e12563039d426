/*
 * Gives typed access to the views of the metamap_fragment_e_sign layout, the widest binding here
 * with eighteen view fields. inflate builds the tree from that layout and passes it to bind. bind
 * checks each required child by id in a fixed order and builds the binding only when none is
 * missing. The root layout is both the value of getRoot and the clESignParentLayout field, so the
 * two always refer to the same object.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundBorderedCardView;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;
import com.bravirex.sdk_components.widget.appearance.BorderedEditText;
import com.bravirex.sdk_components.widget.appearance.ErrorTextView;
import com.bravirex.sdk_components.widget.appearance.LabelTextView;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;
import com.bravirex.sdk_components.widget.pinch_recycler_view.PinchRecyclerView;

public final class MetamapFragmentESignBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnNext;

  @NonNull
  public final MetamapIconButton btnSign;

  /**
   * Not looked up by id: bind casts the root view into this field, so it is the root itself rather
   * than a child of it.
   */
  @NonNull
  public final BackgroundConstraintLayout clESignParentLayout;

  @NonNull
  public final ConstraintLayout clMoveToNextContainer;

  @NonNull
  public final ConstraintLayout clSignatureContainer;

  @NonNull
  public final BackgroundBorderedCardView cvPdfContainer;

  @NonNull
  public final BorderedEditText etName;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * pbPdfLoading and pbProgress are separate ProgressBarLayout views, each found by its own id, so
   * both must be present in the layout for bind to succeed.
   */
  @NonNull
  public final ProgressBarLayout pbPdfLoading;

  @NonNull
  public final ProgressBarLayout pbProgress;

  @NonNull
  public final PinchRecyclerView rvPdf;

  @NonNull
  public final ErrorTextView tvError;

  @NonNull
  public final BodyTextView tvFooter;

  @NonNull
  public final SubTitleTextView tvMessage;

  @NonNull
  public final LabelTextView tvNameTitle;

  @NonNull
  public final TitleTextView tvOpenPDF;

  @NonNull
  public final BodyTextView tvSignHint;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Private so that only bind can create a binding, after checking every required view; all
   * nineteen arguments are stored as they arrive, with no lookups here.
   */
  private MetamapFragmentESignBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnNext, @NonNull MetamapIconButton btnSign,
      @NonNull BackgroundConstraintLayout clESignParentLayout,
      @NonNull ConstraintLayout clMoveToNextContainer,
      @NonNull ConstraintLayout clSignatureContainer,
      @NonNull BackgroundBorderedCardView cvPdfContainer, @NonNull BorderedEditText etName,
      @NonNull FrameLayout flContainer, @NonNull ProgressBarLayout pbPdfLoading,
      @NonNull ProgressBarLayout pbProgress, @NonNull PinchRecyclerView rvPdf,
      @NonNull ErrorTextView tvError, @NonNull BodyTextView tvFooter,
      @NonNull SubTitleTextView tvMessage, @NonNull LabelTextView tvNameTitle,
      @NonNull TitleTextView tvOpenPDF, @NonNull BodyTextView tvSignHint,
      @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSign = btnSign;
    this.clESignParentLayout = clESignParentLayout;
    this.clMoveToNextContainer = clMoveToNextContainer;
    this.clSignatureContainer = clSignatureContainer;
    this.cvPdfContainer = cvPdfContainer;
    this.etName = etName;
    this.flContainer = flContainer;
    this.pbPdfLoading = pbPdfLoading;
    this.pbProgress = pbProgress;
    this.rvPdf = rvPdf;
    this.tvError = tvError;
    this.tvFooter = tvFooter;
    this.tvMessage = tvMessage;
    this.tvNameTitle = tvNameTitle;
    this.tvOpenPDF = tvOpenPDF;
    this.tvSignHint = tvSignHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentESignBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against any container and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentESignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view explicitly; with a non-null parent the inflater
    // still uses it to build the root's layout params, while a null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.metamap_fragment_e_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentESignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup, so after an early break it holds the id of the first
      // view that was absent, which the error path below reports.
      id = R.id.btnNext;
      MetamapIconButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSign;
      MetamapIconButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      // The root itself, taken by a cast instead of a search; because it sits between two lookups,
      // a missing btnNext or btnSign is reported before a root of the wrong type raises
      // ClassCastException.
      BackgroundConstraintLayout clESignParentLayout = (BackgroundConstraintLayout) rootView;

      // Lookups continue in field order; a layout missing both tvError and tvTitle reports only
      // tvError, since the block is left at the first null.
      id = R.id.clMoveToNextContainer;
      ConstraintLayout clMoveToNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMoveToNextContainer == null) {
        break missingId;
      }

      id = R.id.clSignatureContainer;
      ConstraintLayout clSignatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSignatureContainer == null) {
        break missingId;
      }

      id = R.id.cvPdfContainer;
      BackgroundBorderedCardView cvPdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvPdfContainer == null) {
        break missingId;
      }

      id = R.id.etName;
      BorderedEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.pbPdfLoading;
      ProgressBarLayout pbPdfLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPdfLoading == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBarLayout pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvPdf;
      // The result is typed as PinchRecyclerView; the view under rvPdf in the layout must be of
      // that type for the assignment to hold.
      PinchRecyclerView rvPdf = ViewBindings.findChildViewById(rootView, id);
      if (rvPdf == null) {
        break missingId;
      }

      id = R.id.tvError;
      ErrorTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      BodyTextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      SubTitleTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      LabelTextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenPDF;
      TitleTextView tvOpenPDF = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPDF == null) {
        break missingId;
      }

      id = R.id.tvSignHint;
      BodyTextView tvSignHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSignHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here for the rootView field, so both it and
      // clESignParentLayout end up as the same BackgroundConstraintLayout.
      return new MetamapFragmentESignBinding((BackgroundConstraintLayout) rootView, btnNext, btnSign,
          clESignParentLayout, clMoveToNextContainer, clSignatureContainer, cvPdfContainer, etName,
          flContainer, pbPdfLoading, pbProgress, rvPdf, tvError, tvFooter, tvMessage, tvNameTitle,
          tvOpenPDF, tvSignHint, tvTitle);
    }
    // Only reached by a break, so id is the failing view's id; for a missing etName the message
    // reads "Missing required view with ID: " followed by the package name and ":id/etName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
