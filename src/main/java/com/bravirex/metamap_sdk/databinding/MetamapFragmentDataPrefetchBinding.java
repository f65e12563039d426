/*
 * Gives typed access to the views of the data-prefetch screen, so callers need not look each one
 * up by id. Both inflate overloads lead to bind. bind finds each required child by id in a fixed
 * order. It either builds the binding or throws a NullPointerException that names the first id it
 * could not find. The error area gets its own MetamapErrorLayoutBinding, so its children are
 * reached through errorComponent, and the private constructor sets every field exactly once.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.ShimmerLayout;

/**
 * Binds metamap_fragment_data_prefetch: the shimmering stand-ins shown while the flow loads, the
 * loading and slow-connection labels, and the included error layout.
 */
public final class MetamapFragmentDataPrefetchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself instead of looking up a child,
   * so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clDataPrefetchParentLayout;

  @NonNull
  public final TextView connectionSlowInfoTV;

  /**
   * The included error layout is wrapped in a nested binding, so its views are reached through
   * this field and not listed directly here.
   */
  @NonNull
  public final MetamapErrorLayoutBinding errorComponent;

  @NonNull
  public final TextView loadingInfoTV;

  @NonNull
  public final ShimmerLayout primaryButtonShimmer;

  @NonNull
  public final ShimmerLayout subTitleShimmer;

  @NonNull
  public final ShimmerLayout termsFirstLineShimmer;

  @NonNull
  public final ShimmerLayout termsSecondLineShimmer;

  @NonNull
  public final ShimmerLayout titleShimmer;

  private MetamapFragmentDataPrefetchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDataPrefetchParentLayout, @NonNull TextView connectionSlowInfoTV,
      @NonNull MetamapErrorLayoutBinding errorComponent, @NonNull TextView loadingInfoTV,
      @NonNull ShimmerLayout primaryButtonShimmer, @NonNull ShimmerLayout subTitleShimmer,
      @NonNull ShimmerLayout termsFirstLineShimmer, @NonNull ShimmerLayout termsSecondLineShimmer,
      @NonNull ShimmerLayout titleShimmer) {
    this.rootView = rootView;
    this.clDataPrefetchParentLayout = clDataPrefetchParentLayout;
    this.connectionSlowInfoTV = connectionSlowInfoTV;
    this.errorComponent = errorComponent;
    this.loadingInfoTV = loadingInfoTV;
    this.primaryButtonShimmer = primaryButtonShimmer;
    this.subTitleShimmer = subTitleShimmer;
    this.termsFirstLineShimmer = termsFirstLineShimmer;
    this.termsSecondLineShimmer = termsSecondLineShimmer;
    this.titleShimmer = titleShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentDataPrefetchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentDataPrefetchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs; a given parent still lends layout params, and attaching is done separately with
    // addView.
    View root = inflater.inflate(R.layout.metamap_fragment_data_prefetch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentDataPrefetchBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is absent is named in the exception.
    missingId: {
      // This cast, not a lookup, yields clDataPrefetchParentLayout; a root of another type fails
      // here with a ClassCastException instead of the missing-view exception.
      ConstraintLayout clDataPrefetchParentLayout = (ConstraintLayout) rootView;

      id = R.id.connectionSlowInfoTV;
      // findChildViewById searches below rootView and returns null when no view has the id; id is
      // set first so the throw after the block can name it.
      TextView connectionSlowInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (connectionSlowInfoTV == null) {
        break missingId;
      }

      id = R.id.errorComponent;
      View errorComponent = ViewBindings.findChildViewById(rootView, id);
      if (errorComponent == null) {
        break missingId;
      }
      // The included layout's root found above is passed to its own binding, so errorComponent
      // holds that layout's typed views instead of the bare View.
      MetamapErrorLayoutBinding binding_errorComponent = MetamapErrorLayoutBinding.bind(errorComponent);

      id = R.id.loadingInfoTV;
      TextView loadingInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (loadingInfoTV == null) {
        break missingId;
      }

      id = R.id.primaryButtonShimmer;
      ShimmerLayout primaryButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonShimmer == null) {
        break missingId;
      }

      id = R.id.subTitleShimmer;
      ShimmerLayout subTitleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (subTitleShimmer == null) {
        break missingId;
      }

      id = R.id.termsFirstLineShimmer;
      ShimmerLayout termsFirstLineShimmer = ViewBindings.findChildViewById(rootView, id);
      if (termsFirstLineShimmer == null) {
        break missingId;
      }

      id = R.id.termsSecondLineShimmer;
      ShimmerLayout termsSecondLineShimmer = ViewBindings.findChildViewById(rootView, id);
      if (termsSecondLineShimmer == null) {
        break missingId;
      }

      id = R.id.titleShimmer;
      ShimmerLayout titleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (titleShimmer == null) {
        break missingId;
      }

      return new MetamapFragmentDataPrefetchBinding((ConstraintLayout) rootView,
          clDataPrefetchParentLayout, connectionSlowInfoTV, binding_errorComponent, loadingInfoTV,
          primaryButtonShimmer, subTitleShimmer, termsFirstLineShimmer, termsSecondLineShimmer,
          titleShimmer);
    }
    // This is reached only through a break, and id still holds the failed lookup: if every view
    // but titleShimmer is found, id is R.id.titleShimmer and getResourceName returns its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
