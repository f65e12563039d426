/*
 * Binds the views of the metamap_item_country_pick layout: a ConstraintLayout root with a divider
 * and two text views. inflate builds the tree and passes its root to bind, which checks the three
 * children by id in order and throws with the first missing id's name. The root also serves as
 * backgroundItem, so that field and getRoot give one object.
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
import com.bravirex.sdk_components.widget.appearance.BorderSeparatorView;
import com.bravirex.sdk_components.widget.appearance.LabelTextView;

public final class MetamapItemCountryPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout backgroundItem;

  @NonNull
  public final BorderSeparatorView divider;

  @NonNull
  public final BodyTextView tvItem;

  @NonNull
  public final LabelTextView tvTitle;

  private MetamapItemCountryPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundItem, @NonNull BorderSeparatorView divider,
      @NonNull BodyTextView tvItem, @NonNull LabelTextView tvTitle) {
    this.rootView = rootView;
    this.backgroundItem = backgroundItem;
    this.divider = divider;
    this.tvItem = tvItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapItemCountryPickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapItemCountryPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches, so bind always gets the item's own root; attaching
    // is left to the check below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.metamap_item_country_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapItemCountryPickBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast throws ClassCastException for a non-ConstraintLayout root; a missing child, by
      // contrast, is reported through the break below.
      ConstraintLayout backgroundItem = (ConstraintLayout) rootView;

      id = R.id.divider;
      BorderSeparatorView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvItem;
      BodyTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      LabelTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MetamapItemCountryPickBinding((ConstraintLayout) rootView, backgroundItem, divider,
          tvItem, tvTitle);
    }
    // id is the failed lookup's id; with divider and tvTitle both absent, divider is named because
    // the checks stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
