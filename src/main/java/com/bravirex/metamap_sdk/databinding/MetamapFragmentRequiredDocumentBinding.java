/*
 * Gives typed access to the views of the required-documents screen: a title, a confirmation hint,
 * a primary button and a RecyclerView inside a frame container. Inflate builds the layout and
 * passes the root to bind, which looks up each child by id. A binding is created only when all
 * lookups succeed; otherwise bind throws naming the first missing id.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentRequiredDocumentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view also fills clRequiredDocParentLayout.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final BackgroundConstraintLayout clRequiredDocParentLayout;

  /**
   * Container view found by its own id; bind does not check that rvRecycler lies inside it.
   */
  @NonNull
  public final FrameLayout flDocListParentContainer;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final SubTitleTextView tvConfirmHint;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Only bind calls this, with references it has already checked for null.
   */
  private MetamapFragmentRequiredDocumentBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout clRequiredDocParentLayout,
      @NonNull FrameLayout flDocListParentContainer, @NonNull RecyclerView rvRecycler,
      @NonNull SubTitleTextView tvConfirmHint, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clRequiredDocParentLayout = clRequiredDocParentLayout;
    this.flDocListParentContainer = flDocListParentContainer;
    this.rvRecycler = rvRecycler;
    this.tvConfirmHint = tvConfirmHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentRequiredDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static MetamapFragmentRequiredDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, not the parent, so bind receives the
    // right view to cast and search.
    View root = inflater.inflate(R.layout.metamap_fragment_required_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree from this layout whose root is a BackgroundConstraintLayout; another root
   * type throws ClassCastException.
   */
  @NonNull
  public static MetamapFragmentRequiredDocumentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnActionPrimary;
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // Taken from the root by cast, since child lookups never return the root itself.
      BackgroundConstraintLayout clRequiredDocParentLayout = (BackgroundConstraintLayout) rootView;

      id = R.id.flDocListParentContainer;
      FrameLayout flDocListParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDocListParentContainer == null) {
        break missingId;
      }

      id = R.id.rvRecycler;
      // Searched across the whole tree below the root, so it is found even when nested inside the
      // frame container.
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      // With flDocListParentContainer present, a missing tvConfirmHint is reported before a
      // missing tvTitle, following field-name order.
      id = R.id.tvConfirmHint;
      SubTitleTextView tvConfirmHint = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views.
      return new MetamapFragmentRequiredDocumentBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, clRequiredDocParentLayout, flDocListParentContainer, rvRecycler,
          tvConfirmHint, tvTitle);
    }
    // Converts the id recorded at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
