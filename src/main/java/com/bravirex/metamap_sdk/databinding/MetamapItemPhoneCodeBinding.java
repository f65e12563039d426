/*
 * Binds a layout whose root is itself the single TitleTextView, so both the root and tvPhoneCode
 * point to one view. bind needs no child lookups and cannot raise the missing-view error. It only
 * rejects a null root and casts it.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapItemPhoneCodeBinding implements ViewBinding {
  @NonNull
  private final TitleTextView rootView;

  @NonNull
  public final TitleTextView tvPhoneCode;

  private MetamapItemPhoneCodeBinding(@NonNull TitleTextView rootView,
      @NonNull TitleTextView tvPhoneCode) {
    this.rootView = rootView;
    this.tvPhoneCode = tvPhoneCode;
  }

  @Override
  @NonNull
  public TitleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapItemPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapItemPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.metamap_item_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapItemPhoneCodeBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check gives a null root a clear
    // NullPointerException instead of a failure at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TitleTextView throws ClassCastException here; the same object is then
    // stored as both fields.
    TitleTextView tvPhoneCode = (TitleTextView) rootView;

    return new MetamapItemPhoneCodeBinding((TitleTextView) rootView, tvPhoneCode);
  }
}
