/*
 * Builds typed references to the dialing-code screen's views. inflate creates the tree from the
 * layout resource and passes its root to bind, which casts the root and then finds the phone-code
 * list, the search field and the title by id. The root doubles as llSelectDialogCodeParentLayout,
 * so that field and getRoot return the same object. Binding stops with an exception naming the
 * first absent id.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BorderedEditText;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentSelectDialingCodeBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  /**
   * Set in bind from the cast root rather than from a child lookup.
   */
  @NonNull
  public final BackgroundConstraintLayout llSelectDialogCodeParentLayout;

  @NonNull
  public final RecyclerView rvPhoneCode;

  @NonNull
  public final BorderedEditText svSearch;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Private, so instances come only from bind, after all three child lookups returned non-null.
   */
  private MetamapFragmentSelectDialingCodeBinding(
      @NonNull BackgroundConstraintLayout rootView,
      @NonNull BackgroundConstraintLayout llSelectDialogCodeParentLayout,
      @NonNull RecyclerView rvPhoneCode, @NonNull BorderedEditText svSearch,
      @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.llSelectDialogCodeParentLayout = llSelectDialogCodeParentLayout;
    this.rvPhoneCode = rvPhoneCode;
    this.svSearch = svSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelectDialingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentSelectDialingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's LayoutParams on the root without attaching it; attaching
    // happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.metamap_fragment_select_dialing_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentSelectDialingCodeBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // The root cast comes first here, so a root that is not a BackgroundConstraintLayout throws
    // ClassCastException before any child is searched; then rvPhoneCode, svSearch and tvTitle are
    // checked in that order, and if both svSearch and tvTitle are absent the message names
    // svSearch.
    missingId: {
      BackgroundConstraintLayout llSelectDialogCodeParentLayout = (BackgroundConstraintLayout) rootView;

      id = R.id.rvPhoneCode;
      // Returns null when no descendant has this id, which takes the break; a view of another
      // class with the id fails on assignment instead.
      RecyclerView rvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneCode == null) {
        break missingId;
      }

      id = R.id.svSearch;
      BorderedEditText svSearch = ViewBindings.findChildViewById(rootView, id);
      if (svSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MetamapFragmentSelectDialingCodeBinding((BackgroundConstraintLayout) rootView,
          llSelectDialogCodeParentLayout, rvPhoneCode, svSearch, tvTitle);
    }
    // Converts the failing id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
