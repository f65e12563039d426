/*
 * Gives typed access to the views of the metamap_fragment_dynamic_input layout so callers need no
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves each required child by id and returns a binding holding all six, or throws on the first
 * one that is absent. All public fields are final and set once through the private constructor, so
 * a binding keeps pointing at the tree it was bound to.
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
import com.bravirex.sdk_components.widget.UnderlineTextView;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentDynamicInputBinding implements ViewBinding {
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final ProgressBarLayout progress;

  @NonNull
  public final RecyclerView rvDynamicInput;

  @NonNull
  public final SubTitleTextView tvSubTitleCustomInputOfDocument;

  @NonNull
  public final TitleTextView tvTitleCustomInputOfDocument;

  @NonNull
  public final UnderlineTextView utvSkip;

  /**
   * Private, so bind is the only way to build a binding, and bind calls this only after every
   * lookup returned a non-null view.
   */
  private MetamapFragmentDynamicInputBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary, @NonNull ProgressBarLayout progress,
      @NonNull RecyclerView rvDynamicInput, @NonNull SubTitleTextView tvSubTitleCustomInputOfDocument,
      @NonNull TitleTextView tvTitleCustomInputOfDocument, @NonNull UnderlineTextView utvSkip) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.progress = progress;
    this.rvDynamicInput = rvDynamicInput;
    this.tvSubTitleCustomInputOfDocument = tvSubTitleCustomInputOfDocument;
    this.tvTitleCustomInputOfDocument = tvTitleCustomInputOfDocument;
    this.utvSkip = utvSkip;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentDynamicInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root in the XML have no container to resolve
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapFragmentDynamicInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching and adds the view by hand below, so the parent still shapes
    // the root's layout params; parent must be non-null whenever attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.metamap_fragment_dynamic_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentDynamicInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its id in id before searching, so if this block is left early, id names
      // the view that was absent; lookups run in this fixed order and stop at the first miss.
      id = R.id.btnActionPrimary;
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBarLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvDynamicInput;
      RecyclerView rvDynamicInput = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamicInput == null) {
        break missingId;
      }

      id = R.id.tvSubTitleCustomInputOfDocument;
      SubTitleTextView tvSubTitleCustomInputOfDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleCustomInputOfDocument == null) {
        break missingId;
      }

      id = R.id.tvTitleCustomInputOfDocument;
      TitleTextView tvTitleCustomInputOfDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCustomInputOfDocument == null) {
        break missingId;
      }

      id = R.id.utvSkip;
      UnderlineTextView utvSkip = ViewBindings.findChildViewById(rootView, id);
      if (utvSkip == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a BackgroundConstraintLayout.
      return new MetamapFragmentDynamicInputBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, progress, rvDynamicInput, tvSubTitleCustomInputOfDocument,
          tvTitleCustomInputOfDocument, utvSkip);
    }
    // getResourceName returns the package:type/entry form, so a missing utvSkip gives a message
    // ending in ":id/utvSkip" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
