/*
 * Binds an options row made of a Spinner and a label under a BackgroundConstraintLayout root. Both
 * inflate overloads inflate that layout and pass the result to bind. bind finds the two children
 * by id, the Spinner first, and returns a binding holding them. If either is absent it throws a
 * NullPointerException that carries the missing id's resource name.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.LabelTextView;

public final class MetamapItemDynamicInputOptionsBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final Spinner spinnerProofOfOptionList;

  @NonNull
  public final LabelTextView tvCustomInputOptionsETLabel;

  /**
   * Private; only bind calls it, after both lookups have returned non-null views.
   */
  private MetamapItemDynamicInputOptionsBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull Spinner spinnerProofOfOptionList, @NonNull LabelTextView tvCustomInputOptionsETLabel) {
    this.rootView = rootView;
    this.spinnerProofOfOptionList = spinnerProofOfOptionList;
    this.tvCustomInputOptionsETLabel = tvCustomInputOptionsETLabel;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapItemDynamicInputOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no LayoutParams for the root, so the root's layout_
    // attributes are dropped until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapItemDynamicInputOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; inflating detached and then adding below keeps the inflated
    // root as the view handed to bind.
    View root = inflater.inflate(R.layout.metamap_item_dynamic_input_options, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapItemDynamicInputOptionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // A break exits this block with id set to whichever lookup failed; if the Spinner is absent,
    // the label is never looked up.
    missingId: {
      id = R.id.spinnerProofOfOptionList;
      Spinner spinnerProofOfOptionList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProofOfOptionList == null) {
        break missingId;
      }

      id = R.id.tvCustomInputOptionsETLabel;
      LabelTextView tvCustomInputOptionsETLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomInputOptionsETLabel == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type with both children
      // present surfaces as ClassCastException.
      return new MetamapItemDynamicInputOptionsBinding((BackgroundConstraintLayout) rootView,
          spinnerProofOfOptionList, tvCustomInputOptionsETLabel);
    }
    // For example, if only the label is absent, id still holds R.id.tvCustomInputOptionsETLabel,
    // and the message ends in package:id/tvCustomInputOptionsETLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
