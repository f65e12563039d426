/*
 * Binds the signature notepad layout to eight typed child references. These include the drawing
 * view, the sign and clear controls, a bordered card, a progress layout and the title and message
 * texts. inflate loads the layout and hands its root to bind. bind finds each child by id in a
 * fixed order and stops at the first one missing. Unlike the sibling bindings, no field aliases
 * the root, and the root's type is checked only at the end, when the holder is built.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundBorderedCardView;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;
import com.bravirex.sdk_components.widget.signaturecanvas.NotepadView;

public final class MetamapFragmentSignNotepadBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a BackgroundConstraintLayout; the cast that fills it happens in
   * bind.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnSign;

  @NonNull
  public final TextView clearSignatureBTN;

  @NonNull
  public final BackgroundBorderedCardView cvPdfContainer;

  @NonNull
  public final ProgressBarLayout progress;

  @NonNull
  public final ImageView signRationaleIV;

  @NonNull
  public final NotepadView signatureViewNV;

  @NonNull
  public final SubTitleTextView tvMessage;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Only bind calls this, after every child lookup has returned a non-null view, so all public
   * fields are non-null.
   */
  private MetamapFragmentSignNotepadBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnSign, @NonNull TextView clearSignatureBTN,
      @NonNull BackgroundBorderedCardView cvPdfContainer, @NonNull ProgressBarLayout progress,
      @NonNull ImageView signRationaleIV, @NonNull NotepadView signatureViewNV,
      @NonNull SubTitleTextView tvMessage, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.clearSignatureBTN = clearSignatureBTN;
    this.cvPdfContainer = cvPdfContainer;
    this.progress = progress;
    this.signRationaleIV = signRationaleIV;
    this.signatureViewNV = signatureViewNV;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSignNotepadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentSignNotepadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater. A caller passing true must also
    // pass a non-null parent, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.metamap_fragment_sign_notepad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentSignNotepadBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss. If btnSign is absent, none of
      // the seven later ids is searched, and the error names btnSign even when other children are
      // missing too.
      id = R.id.btnSign;
      MetamapIconButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.clearSignatureBTN;
      TextView clearSignatureBTN = ViewBindings.findChildViewById(rootView, id);
      if (clearSignatureBTN == null) {
        break missingId;
      }

      id = R.id.cvPdfContainer;
      BackgroundBorderedCardView cvPdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvPdfContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBarLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.signRationaleIV;
      ImageView signRationaleIV = ViewBindings.findChildViewById(rootView, id);
      if (signRationaleIV == null) {
        break missingId;
      }

      id = R.id.signatureViewNV;
      NotepadView signatureViewNV = ViewBindings.findChildViewById(rootView, id);
      if (signatureViewNV == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      SubTitleTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups succeed. A root of another type that
      // has every child therefore fails with a ClassCastException, not with the missing-view
      // message.
      return new MetamapFragmentSignNotepadBinding((BackgroundConstraintLayout) rootView, btnSign,
          clearSignatureBTN, cvPdfContainer, progress, signRationaleIV, signatureViewNV, tvMessage,
          tvTitle);
    }
    // id still holds the last id tried, which is the first one whose lookup returned null.
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
