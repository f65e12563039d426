/*
 * Binds a LinearLayout row holding a RadioButton and a BodyTextView. The root doubles as the
 * containerLanguage field. Both inflate overloads inflate the layout and pass its root to bind.
 * bind casts the root first, then finds the two children by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;

public final class MetamapItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so changing one affects the other.
   */
  @NonNull
  public final LinearLayout containerLanguage;

  @NonNull
  public final RadioButton rbItem;

  @NonNull
  public final BodyTextView tvHeadingLanguage;

  private MetamapItemLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLanguage, @NonNull RadioButton rbItem,
      @NonNull BodyTextView tvHeadingLanguage) {
    this.rootView = rootView;
    this.containerLanguage = containerLanguage;
    this.rbItem = rbItem;
    this.tvHeadingLanguage = tvHeadingLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without LayoutParams from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the check below, not by the inflater; true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.metamap_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapItemLanguageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Each break carries id out of this block to the error code, and the first failed lookup ends
    // the search.
    missingId: {
      // This cast precedes every lookup, so a non-LinearLayout root throws ClassCastException
      // before any child is checked.
      LinearLayout containerLanguage = (LinearLayout) rootView;

      id = R.id.rbItem;
      RadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      id = R.id.tvHeadingLanguage;
      BodyTextView tvHeadingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingLanguage == null) {
        break missingId;
      }

      return new MetamapItemLanguageBinding((LinearLayout) rootView, containerLanguage, rbItem,
          tvHeadingLanguage);
    }
    // For example, a layout lacking rbItem produces a message ending in package:id/rbItem, and
    // tvHeadingLanguage is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
