/*
 * Binds the SMS code entry layout to typed references: the pass-code input, resend timer, error
 * hint, progress layout, title texts and primary action. inflate loads the layout and calls bind.
 * bind resolves each child by id and either returns a holder with every field set or throws a
 * NullPointerException naming the first id it failed to find. clSMSInputParentLayout is not looked
 * up; it is the root itself, cast to BackgroundConstraintLayout, so it and getRoot refer to the
 * same view.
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

public final class MetamapFragmentSmsInputBinding implements ViewBinding {
  /**
   * Also stored as clSMSInputParentLayout, so the two fields always hold the same instance.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final UnderlineTextView btnActionPrimary;

  /**
   * Filled by casting the root in bind rather than by a child lookup, so no missing-view check
   * applies to it.
   */
  @NonNull
  public final BackgroundConstraintLayout clSMSInputParentLayout;

  @NonNull
  public final ProgressBarLayout pbProgress;

  @NonNull
  public final PassCodeView pcvPassCode;

  @NonNull
  public final ErrorTextView tvErrorHint;

  @NonNull
  public final BodyTextView tvResendTimer;

  @NonNull
  public final SubTitleTextView tvSubtitle;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Private: bind is the only caller, and it passes the root twice, once as rootView and once as
   * clSMSInputParentLayout.
   */
  private MetamapFragmentSmsInputBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull UnderlineTextView btnActionPrimary,
      @NonNull BackgroundConstraintLayout clSMSInputParentLayout,
      @NonNull ProgressBarLayout pbProgress, @NonNull PassCodeView pcvPassCode,
      @NonNull ErrorTextView tvErrorHint, @NonNull BodyTextView tvResendTimer,
      @NonNull SubTitleTextView tvSubtitle, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clSMSInputParentLayout = clSMSInputParentLayout;
    this.pbProgress = pbProgress;
    this.pcvPassCode = pcvPassCode;
    this.tvErrorHint = tvErrorHint;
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
  public static MetamapFragmentSmsInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view is neither attached nor sized from a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentSmsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind always receives the layout's own
    // root, not the parent. When attaching, parent must not be null.
    View root = inflater.inflate(R.layout.metamap_fragment_sms_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentSmsInputBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnActionPrimary;
      UnderlineTextView btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // This cast sits after the first lookup. If btnActionPrimary is missing, the missing-view
      // exception is thrown before the root's type is ever checked. If the button is present and
      // the root has another type, a ClassCastException is thrown here instead.
      BackgroundConstraintLayout clSMSInputParentLayout = (BackgroundConstraintLayout) rootView;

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

      id = R.id.tvErrorHint;
      ErrorTextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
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

      // The root is cast again here for the constructor. It succeeds whenever the cast above did,
      // since both refer to the same object.
      return new MetamapFragmentSmsInputBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, clSMSInputParentLayout, pbProgress, pcvPassCode, tvErrorHint,
          tvResendTimer, tvSubtitle, tvTitle);
    }
    // Only reached by a break. For example, if pcvPassCode is missing, id equals R.id.pcvPassCode
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
