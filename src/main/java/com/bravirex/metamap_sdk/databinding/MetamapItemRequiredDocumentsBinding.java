/*
 * Gives typed access to one row of the required-documents list: an icon, an index label, a
 * document-type label and an alternative label under a ConstraintLayout root. Calling inflate with
 * a parent and attachToParent false lets the row take layout params from that parent without being
 * added to it. bind checks the four children in declaration order and throws a
 * NullPointerException naming the first missing id.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;

/**
 * Binds metamap_item_required_documents: one required document row with its number (or "or" for an
 * alternative), icon and name.
 */
public final class MetamapItemRequiredDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDocument;

  /**
   * tvDocIndex and tvOrDoc are both required, so every row carries both labels, whichever of them
   * the caller fills or shows.
   */
  @NonNull
  public final TextView tvDocIndex;

  @NonNull
  public final TextView tvDocumentType;

  @NonNull
  public final TextView tvOrDoc;

  private MetamapItemRequiredDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDocument, @NonNull TextView tvDocIndex, @NonNull TextView tvDocumentType,
      @NonNull TextView tvOrDoc) {
    this.rootView = rootView;
    this.ivDocument = ivDocument;
    this.tvDocIndex = tvDocIndex;
    this.tvDocumentType = tvDocumentType;
    this.tvOrDoc = tvOrDoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapItemRequiredDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetamapItemRequiredDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets the parent supply the root's layout
    // params, and nothing is added to it.
    View root = inflater.inflate(R.layout.metamap_item_required_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapItemRequiredDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is absent is named in the exception.
    missingId: {
      id = R.id.ivDocument;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.tvDocIndex;
      TextView tvDocIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvDocIndex == null) {
        break missingId;
      }

      id = R.id.tvDocumentType;
      TextView tvDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentType == null) {
        break missingId;
      }

      id = R.id.tvOrDoc;
      TextView tvOrDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrDoc == null) {
        break missingId;
      }

      return new MetamapItemRequiredDocumentsBinding((ConstraintLayout) rootView, ivDocument,
          tvDocIndex, tvDocumentType, tvOrDoc);
    }
    // If ivDocument and tvDocIndex exist but tvDocumentType does not, id is R.id.tvDocumentType
    // here and tvOrDoc is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
