/*
 * Gives typed access to the views of the metamap_fragment_voice_liveness_hint layout. The inflate
 * overloads create the view tree and pass its root to bind. bind resolves each required child by
 * id, in field order, and either builds the instance or throws with the name of the first id it
 * could not find. The root is a BackgroundConstraintLayout that doubles as
 * clSelfieHintParentLayout, so getRoot and that field return the same object.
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
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;
import com.bravirex.sdk_components.widget.liveness.LivenessHintItem;

public final class MetamapFragmentVoiceLivenessHintBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final BackgroundConstraintLayout clSelfieHintParentLayout;

  /**
   * Three LivenessHintItem fields share one type and differ only by the id used to find them;
   * swapping ids in bind would swap their contents without any error.
   */
  @NonNull
  public final LivenessHintItem confirmRecordHint;

  @NonNull
  public final ImageView ivLivenessHint;

  @NonNull
  public final LivenessHintItem recordHint;

  @NonNull
  public final LivenessHintItem recordStopHint;

  /**
   * tvLivenessNumbers and tvTitle are both TitleTextView, so only their ids keep them apart.
   */
  @NonNull
  public final TitleTextView tvLivenessNumbers;

  @NonNull
  public final BodyTextView tvStartRecordHint;

  @NonNull
  public final TitleTextView tvTitle;

  private MetamapFragmentVoiceLivenessHintBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout clSelfieHintParentLayout,
      @NonNull LivenessHintItem confirmRecordHint, @NonNull ImageView ivLivenessHint,
      @NonNull LivenessHintItem recordHint, @NonNull LivenessHintItem recordStopHint,
      @NonNull TitleTextView tvLivenessNumbers, @NonNull BodyTextView tvStartRecordHint,
      @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clSelfieHintParentLayout = clSelfieHintParentLayout;
    this.confirmRecordHint = confirmRecordHint;
    this.ivLivenessHint = ivLivenessHint;
    this.recordHint = recordHint;
    this.recordStopHint = recordStopHint;
    this.tvLivenessNumbers = tvLivenessNumbers;
    this.tvStartRecordHint = tvStartRecordHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentVoiceLivenessHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is returned standalone, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentVoiceLivenessHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so bind gets the layout root rather than parent.
    // The manual addView follows only on request and throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.metamap_fragment_voice_liveness_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentVoiceLivenessHintBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnActionPrimary;
      // Order matters only for reporting: the first null lookup ends the block. If ivLivenessHint
      // and tvTitle are both absent, ivLivenessHint is the one named.
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of another type; no null check is needed
      // because rootView is non-null by contract.
      BackgroundConstraintLayout clSelfieHintParentLayout = (BackgroundConstraintLayout) rootView;

      id = R.id.confirmRecordHint;
      LivenessHintItem confirmRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (confirmRecordHint == null) {
        break missingId;
      }

      id = R.id.ivLivenessHint;
      ImageView ivLivenessHint = ViewBindings.findChildViewById(rootView, id);
      if (ivLivenessHint == null) {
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

      id = R.id.tvLivenessNumbers;
      TitleTextView tvLivenessNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvLivenessNumbers == null) {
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

      // Reached only when all seven lookups found a view.
      return new MetamapFragmentVoiceLivenessHintBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, clSelfieHintParentLayout, confirmRecordHint, ivLivenessHint, recordHint,
          recordStopHint, tvLivenessNumbers, tvStartRecordHint, tvTitle);
    }
    // Runs only after a break, when id names the lookup that returned null; its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
