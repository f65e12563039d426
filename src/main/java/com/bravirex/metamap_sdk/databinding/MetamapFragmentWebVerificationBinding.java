/*
 * Binds the views of the metamap_fragment_web_verification layout: a ConstraintLayout root holding
 * a ProgressBarLayout and a WebView. inflate creates the tree and passes its root to bind, which
 * casts the root, looks up the two children by id and throws, naming the first one missing.
 * clWebVerificationParentLayout and rootView end up as the same object.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;

public final class MetamapFragmentWebVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled in bind by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout clWebVerificationParentLayout;

  @NonNull
  public final ProgressBarLayout pbProgress;

  @NonNull
  public final WebView wvWebVerification;

  private MetamapFragmentWebVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWebVerificationParentLayout,
      @NonNull ProgressBarLayout pbProgress, @NonNull WebView wvWebVerification) {
    this.rootView = rootView;
    this.clWebVerificationParentLayout = clWebVerificationParentLayout;
    this.pbProgress = pbProgress;
    this.wvWebVerification = wvWebVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentWebVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentWebVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment out of the inflater so bind gets the layout root; a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.metamap_fragment_web_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentWebVerificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Comes before any id assignment, yet id is still definitely assigned at every break because
      // each break follows its own lookup. The cast throws ClassCastException for a
      // non-ConstraintLayout root.
      ConstraintLayout clWebVerificationParentLayout = (ConstraintLayout) rootView;

      id = R.id.pbProgress;
      ProgressBarLayout pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.wvWebVerification;
      WebView wvWebVerification = ViewBindings.findChildViewById(rootView, id);
      if (wvWebVerification == null) {
        break missingId;
      }

      return new MetamapFragmentWebVerificationBinding((ConstraintLayout) rootView,
          clWebVerificationParentLayout, pbProgress, wvWebVerification);
    }
    // id holds whichever of the two lookups returned null, pbProgress first if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
