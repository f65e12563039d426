/*
 * Builds typed references to the select-document screen's views. inflate creates the tree from the
 * layout resource and hands the root to bind, which finds the action button, progress bar,
 * document list, country label and value, title and skip link by id. The root is cast to its
 * layout type and stored both privately for getRoot and publicly as clSelectDocParentLayout. The
 * first required view that bind cannot find ends binding with an exception that carries its
 * resource name.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BorderedTextView;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

/**
 * All fields are final and assigned once, so the holder describes exactly one inflated tree.
 */
public final class MetamapFragmentSelectDocumentBinding implements ViewBinding {
  /**
   * The private root returned by getRoot; the same object is also passed in as
   * clSelectDocParentLayout.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  /**
   * Comes from casting the root in bind, not from a lookup, so it always equals getRoot().
   */
  @NonNull
  public final BackgroundConstraintLayout clSelectDocParentLayout;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final SubTitleTextView tvLabelCountry;

  @NonNull
  public final BorderedTextView tvSelectedCountry;

  @NonNull
  public final TitleTextView tvTitle;

  @NonNull
  public final UnderlineTextView utvSkip;

  /**
   * Private, so callers get instances only through bind, which has already rejected any null view.
   */
  private MetamapFragmentSelectDocumentBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout clSelectDocParentLayout, @NonNull ProgressBar pbProgress,
      @NonNull RecyclerView rvDocuments, @NonNull SubTitleTextView tvLabelCountry,
      @NonNull BorderedTextView tvSelectedCountry, @NonNull TitleTextView tvTitle,
      @NonNull UnderlineTextView utvSkip) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clSelectDocParentLayout = clSelectDocParentLayout;
    this.pbProgress = pbProgress;
    this.rvDocuments = rvDocuments;
    this.tvLabelCountry = tvLabelCountry;
    this.tvSelectedCountry = tvSelectedCountry;
    this.tvTitle = tvTitle;
    this.utvSkip = utvSkip;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, root layout attributes that need a parent's LayoutParams are not applied and
   * nothing is attached.
   */
  @NonNull
  public static MetamapFragmentSelectDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentSelectDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: the parent still shapes the root's LayoutParams, and attaching
    // is done only by the addView below, which throws NullPointerException if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.metamap_fragment_select_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentSelectDocumentBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // id is updated before every search, so a break leaves it holding the id of the first view not
    // found; later views are not checked, e.g. with pbProgress and utvSkip both absent only
    // pbProgress is named.
    missingId: {
      id = R.id.btnActionPrimary;
      // Searches the root's descendants and gives null when no view has the id; a view of a
      // different class with that id throws ClassCastException on assignment.
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // Runs after the button lookup, so a missing button is reported before a root of the wrong
      // type can throw ClassCastException here.
      BackgroundConstraintLayout clSelectDocParentLayout = (BackgroundConstraintLayout) rootView;

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.tvLabelCountry;
      SubTitleTextView tvLabelCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCountry == null) {
        break missingId;
      }

      id = R.id.tvSelectedCountry;
      BorderedTextView tvSelectedCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCountry == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.utvSkip;
      UnderlineTextView utvSkip = ViewBindings.findChildViewById(rootView, id);
      if (utvSkip == null) {
        break missingId;
      }

      return new MetamapFragmentSelectDocumentBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, clSelectDocParentLayout, pbProgress, rvDocuments, tvLabelCountry,
          tvSelectedCountry, tvTitle, utvSkip);
    }
    // Turns the numeric id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
