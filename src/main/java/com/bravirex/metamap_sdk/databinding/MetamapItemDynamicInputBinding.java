/*
 * Holds the edit text, label and error text of one input row, found by id beneath a
 * BackgroundConstraintLayout root. Both inflate overloads inflate the same layout and pass its
 * root to bind. bind looks up the three children in turn and either returns a binding or throws a
 * NullPointerException naming the first id it could not find. The root is only cast once all three
 * lookups have succeeded.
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
import com.bravirex.sdk_components.widget.MetamapEditText;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.ErrorTextView;
import com.bravirex.sdk_components.widget.appearance.LabelTextView;

public final class MetamapItemDynamicInputBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapEditText etDynamicInput;

  @NonNull
  public final LabelTextView tvCustomInputETLabel;

  @NonNull
  public final ErrorTextView tvError;

  /**
   * Private, so bind is the only way to build a binding, and every argument it receives has
   * already been checked for null.
   */
  private MetamapItemDynamicInputBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapEditText etDynamicInput, @NonNull LabelTextView tvCustomInputETLabel,
      @NonNull ErrorTextView tvError) {
    this.rootView = rootView;
    this.etDynamicInput = etDynamicInput;
    this.tvCustomInputETLabel = tvCustomInputETLabel;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapItemDynamicInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated for the root, so its XML layout_
    // attributes stay unused until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapItemDynamicInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to shape LayoutParams; attaching is left to the check below,
    // because binding needs the inflated root itself rather than the parent that inflate would
    // return on attach.
    View root = inflater.inflate(R.layout.metamap_item_dynamic_input, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapItemDynamicInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups run in field order: etDynamicInput, then the label, then tvError. A break jumps past
    // the return with id naming the view that failed.
    missingId: {
      id = R.id.etDynamicInput;
      MetamapEditText etDynamicInput = ViewBindings.findChildViewById(rootView, id);
      if (etDynamicInput == null) {
        break missingId;
      }

      id = R.id.tvCustomInputETLabel;
      LabelTextView tvCustomInputETLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomInputETLabel == null) {
        break missingId;
      }

      id = R.id.tvError;
      ErrorTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast happens only here, so with all three children present a root of the wrong type
      // fails with ClassCastException; a missing child is always reported before that.
      return new MetamapItemDynamicInputBinding((BackgroundConstraintLayout) rootView, etDynamicInput,
          tvCustomInputETLabel, tvError);
    }
    // Turns the failing id into a readable package:id/name string, for example package:id/tvError
    // if only the error view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
