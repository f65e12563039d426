/*
 * Binds a ConstraintLayout row whose root is also exposed as container, with one BodyTextView
 * child. Both inflate overloads inflate the layout and pass the root to bind. bind casts the root
 * and then looks up the single child. It throws a NullPointerException carrying the child's
 * resource name if that child is absent.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;

public final class MetamapItemPorTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BodyTextView tvItemPortype;

  private MetamapItemPorTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull BodyTextView tvItemPortype) {
    this.rootView = rootView;
    this.container = container;
    this.tvItemPortype = tvItemPortype;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapItemPorTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no LayoutParams from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapItemPorTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below; passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.metamap_item_por_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapItemPorTypeBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a wrong root type throws ClassCastException even if the
    // child exists.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // With only one child there is no labeled block: the failure is reported right where the
    // lookup fails, for example as package:id/tvItemPortype.
    int id = R.id.tvItemPortype;
    BodyTextView tvItemPortype = ViewBindings.findChildViewById(rootView, id);
    if (tvItemPortype == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MetamapItemPorTypeBinding((ConstraintLayout) rootView, container, tvItemPortype);
  }
}
