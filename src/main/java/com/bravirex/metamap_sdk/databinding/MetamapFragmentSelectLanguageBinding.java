/*
 * Builds typed references to the language-selection screen's views. inflate creates the tree from
 * the layout resource and gives its root to bind, which finds the action button, the language list
 * and the title by id. The root, cast to its layout type, is stored both for getRoot and as
 * llSelectLanguageParentLayout. Binding throws at the first required child that is absent.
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
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  /**
   * Assigned in bind from the cast root, so it is the same object getRoot returns.
   */
  @NonNull
  public final BackgroundConstraintLayout llSelectLanguageParentLayout;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup returned non-null.
   */
  private MetamapFragmentSelectLanguageBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout llSelectLanguageParentLayout,
      @NonNull RecyclerView rvLanguages, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.llSelectLanguageParentLayout = llSelectLanguageParentLayout;
    this.rvLanguages = rvLanguages;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.metamap_fragment_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentSelectLanguageBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // id is set before each search so that after a break it names the failing view; checks run
    // button, root cast, rvLanguages, tvTitle, so with both rvLanguages and tvTitle missing only
    // rvLanguages is reported.
    missingId: {
      id = R.id.btnActionPrimary;
      // findChildViewById returns null when no descendant has the id; a view of another class with
      // this id throws ClassCastException on assignment.
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // A root that is not a BackgroundConstraintLayout throws ClassCastException here, not the
      // missing-view exception.
      BackgroundConstraintLayout llSelectLanguageParentLayout = (BackgroundConstraintLayout) rootView;

      id = R.id.rvLanguages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MetamapFragmentSelectLanguageBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, llSelectLanguageParentLayout, rvLanguages, tvTitle);
    }
    // Converts the id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
