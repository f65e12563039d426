/*
 * Holds typed references to the views of the metamap_fragment_video_liveness_hint layout, whose
 * root is a ScrollView. The inflate overloads build the view tree and hand its root to bind. bind
 * finds eight children by id in a fixed order and returns a new instance only when every one
 * exists; otherwise it throws with the resource name of the first missing one. The
 * BackgroundConstraintLayout here is a child found by id, so it is a different object from what
 * getRoot returns.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.RoundVideoView;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;
import com.bravirex.sdk_components.widget.liveness.LivenessHintItem;

public final class MetamapFragmentVideoLivenessHintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  /**
   * Found by id below the ScrollView; unlike in layouts whose root is this type, it is not the
   * root view.
   */
  @NonNull
  public final BackgroundConstraintLayout clSelfieHintParentLayout;

  /**
   * This and the next two fields share the type LivenessHintItem and are told apart only by the id
   * each is looked up with in bind.
   */
  @NonNull
  public final LivenessHintItem confirmRecordHint;

  @NonNull
  public final LivenessHintItem recordHint;

  @NonNull
  public final LivenessHintItem recordStopHint;

  @NonNull
  public final RoundVideoView rvvLivenessHint;

  @NonNull
  public final BodyTextView tvStartRecordHint;

  @NonNull
  public final TitleTextView tvTitle;

  private MetamapFragmentVideoLivenessHintBinding(@NonNull ScrollView rootView,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout clSelfieHintParentLayout,
      @NonNull LivenessHintItem confirmRecordHint, @NonNull LivenessHintItem recordHint,
      @NonNull LivenessHintItem recordStopHint, @NonNull RoundVideoView rvvLivenessHint,
      @NonNull BodyTextView tvStartRecordHint, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clSelfieHintParentLayout = clSelfieHintParentLayout;
    this.confirmRecordHint = confirmRecordHint;
    this.recordHint = recordHint;
    this.recordStopHint = recordStopHint;
    this.rvvLivenessHint = rvvLivenessHint;
    this.tvStartRecordHint = tvStartRecordHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentVideoLivenessHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentVideoLivenessHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root and not
    // parent. Attachment is done here only when asked; a null parent with attachToParent true
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.metamap_fragment_video_liveness_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentVideoLivenessHintBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves the failing id in place. With
      // recordHint and tvTitle both absent, the checks stop at recordHint, which is the one
      // reported.
      id = R.id.btnActionPrimary;
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      id = R.id.clSelfieHintParentLayout;
      BackgroundConstraintLayout clSelfieHintParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSelfieHintParentLayout == null) {
        break missingId;
      }

      id = R.id.confirmRecordHint;
      LivenessHintItem confirmRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (confirmRecordHint == null) {
        break missingId;
      }

      id = R.id.recordHint;
      LivenessHintItem recordHint = ViewBindings.findChildViewById(rootView, id);
      if (recordHint == null) {
        break missingId;
      }

      id = R.id.recordStopHint;
      LivenessHintItem recordStopHint = ViewBindings.findChildViewById(rootView, id);
      if (recordStopHint == null) {
        break missingId;
      }

      id = R.id.rvvLivenessHint;
      RoundVideoView rvvLivenessHint = ViewBindings.findChildViewById(rootView, id);
      if (rvvLivenessHint == null) {
        break missingId;
      }

      id = R.id.tvStartRecordHint;
      BodyTextView tvStartRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRecordHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ScrollView; it
      // runs only after all eight lookups succeed.
      return new MetamapFragmentVideoLivenessHintBinding((ScrollView) rootView, btnActionPrimary,
          clSelfieHintParentLayout, confirmRecordHint, recordHint, recordStopHint, rvvLivenessHint,
          tvStartRecordHint, tvTitle);
    }
    // id is the last one assigned before the break, so the message names exactly the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
