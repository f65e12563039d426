/*
 * Gives typed access to the two separators, the icon and the text of the liveness hint item. This
 * inflate adds the layout's content straight into the caller's parent and then binds on that
 * parent, so the parent becomes the view returned by getRoot. bind checks four children in a fixed
 * order and throws on the first one missing.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;
import com.bravirex.sdk_components.widget.appearance.BorderSeparatorView;

public final class MetamapLivenessHintItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BorderSeparatorView bottomDivider;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final BorderSeparatorView topDivider;

  @NonNull
  public final BodyTextView tvHint;

  private MetamapLivenessHintItemBinding(@NonNull View rootView,
      @NonNull BorderSeparatorView bottomDivider, @NonNull ImageView ivHint,
      @NonNull BorderSeparatorView topDivider, @NonNull BodyTextView tvHint) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivHint = ivHint;
    this.topDivider = topDivider;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapLivenessHintItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // clear message before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, because parent is not null.
    inflater.inflate(R.layout.metamap_liveness_hint_item, parent);
    return bind(parent);
  }

  @NonNull
  public static MetamapLivenessHintItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both bottomDivider and tvHint are missing,
      // the exception names bottomDivider.
      id = R.id.bottomDivider;
      BorderSeparatorView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.topDivider;
      BorderSeparatorView topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvHint;
      BodyTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new MetamapLivenessHintItemBinding(rootView, bottomDivider, ivHint, topDivider, tvHint);
    }
    // getResourceName gives the full package, type and entry name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
