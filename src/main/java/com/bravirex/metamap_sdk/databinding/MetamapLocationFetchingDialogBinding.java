/*
 * Gives typed access to the views of the location fetching dialog, whose root is a
 * BackgroundCardView holding an image, a progress layout and a title. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up the three children in turn and
 * only then casts the root and builds the binding.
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
import com.bravirex.sdk_components.widget.appearance.BackgroundCardView;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapLocationFetchingDialogBinding implements ViewBinding {
  @NonNull
  private final BackgroundCardView rootView;

  @NonNull
  public final ImageView ivLocationFetch;

  @NonNull
  public final ProgressBarLayout pbLoading;

  @NonNull
  public final TitleTextView tvTextTitle;

  private MetamapLocationFetchingDialogBinding(@NonNull BackgroundCardView rootView,
      @NonNull ImageView ivLocationFetch, @NonNull ProgressBarLayout pbLoading,
      @NonNull TitleTextView tvTextTitle) {
    this.rootView = rootView;
    this.ivLocationFetch = ivLocationFetch;
    this.pbLoading = pbLoading;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public BackgroundCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapLocationFetchingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapLocationFetchingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not the parent, is returned. Attaching happens
    // below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.metamap_location_fetching_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapLocationFetchingDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the missing view's ID. For example, with
    // pbLoading absent, ivLocationFetch has already been found, id equals R.id.pbLoading, and the
    // message names that resource.
    missingId: {
      id = R.id.ivLocationFetch;
      ImageView ivLocationFetch = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationFetch == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBarLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TitleTextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root of another type still
      // passes the ID checks and then fails with a ClassCastException.
      return new MetamapLocationFetchingDialogBinding((BackgroundCardView) rootView, ivLocationFetch,
          pbLoading, tvTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
