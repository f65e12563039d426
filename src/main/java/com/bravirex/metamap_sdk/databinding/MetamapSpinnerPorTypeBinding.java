/*
 * Gives typed access to a spinner item layout whose root is a BackgroundConstraintLayout holding
 * one text view. inflate creates the layout and hands the root to bind. bind needs just one
 * lookup, so it throws directly instead of breaking out of a labeled block.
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
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;

public final class MetamapSpinnerPorTypeBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final BackgroundConstraintLayout container;

  @NonNull
  public final BodyTextView tvItemPortype;

  private MetamapSpinnerPorTypeBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull BackgroundConstraintLayout container, @NonNull BodyTextView tvItemPortype) {
    this.rootView = rootView;
    this.container = container;
    this.tvItemPortype = tvItemPortype;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapSpinnerPorTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapSpinnerPorTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.metamap_spinner_por_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapSpinnerPorTypeBinding bind(@NonNull View rootView) {
    // container is the root itself, so it and getRoot refer to one object. This cast runs before
    // the lookup, so a root of the wrong type fails with a ClassCastException before any
    // missing-ID check.
    BackgroundConstraintLayout container = (BackgroundConstraintLayout) rootView;

    int id = R.id.tvItemPortype;
    BodyTextView tvItemPortype = ViewBindings.findChildViewById(rootView, id);
    if (tvItemPortype == null) {
      // The resource name of the ID goes into the message to show which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MetamapSpinnerPorTypeBinding((BackgroundConstraintLayout) rootView, container,
        tvItemPortype);
  }
}
