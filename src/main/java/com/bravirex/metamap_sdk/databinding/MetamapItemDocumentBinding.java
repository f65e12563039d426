/*
 * Wraps one inflated card layout and exposes its icon, radio button and title views as final
 * fields that are looked up once, when the binding is built. Both inflate overloads end in bind,
 * and bind can also be called directly on a view inflated elsewhere. bind casts the root, then
 * resolves each child by id in a fixed order. It either returns a binding or throws a
 * NullPointerException that names the first id it could not find.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapItemDocumentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind fills both from a single cast of the root view.
   */
  @NonNull
  public final MaterialCardView clItemDocumentParentLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MaterialRadioButton rbItem;

  @NonNull
  public final TitleTextView tvTitle;

  private MetamapItemDocumentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView clItemDocumentParentLayout, @NonNull ImageView ivIcon,
      @NonNull MaterialRadioButton rbItem, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.clItemDocumentParentLayout = clItemDocumentParentLayout;
    this.ivIcon = ivIcon;
    this.rbItem = rbItem;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to the card, so callers need no cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the root's layout_
    // attributes from XML are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive LayoutParams from the
    // parent without attaching the view; attachment is done separately below, and only on request.
    View root = inflater.inflate(R.layout.metamap_item_document, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so callers
    // that pass true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapItemDocumentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Each break leaves this block with id still set to the lookup that failed, so the code after
    // the block reports exactly that view; because lookups stop at the first gap, only one missing
    // view is ever named.
    missingId: {
      // The cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException rather than with the missing-view error.
      MaterialCardView clItemDocumentParentLayout = (MaterialCardView) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rbItem;
      MaterialRadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MetamapItemDocumentBinding((MaterialCardView) rootView,
          clItemDocumentParentLayout, ivIcon, rbItem, tvTitle);
    }
    // getResourceName returns a package:type/entry string, for example package:id/tvTitle when
    // tvTitle was the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
