/*
 * Gives typed access to the views of the hint screen, which has two action buttons, a main image,
 * a title and subtitle, a hint title, four numbered hint texts and a validity-hint row with its
 * symbol. The inflate overloads build the layout and hand the root to bind; bind resolves each
 * view by id before the private constructor runs. As a result, a binding exists only when every
 * view was found. The first id that cannot be found aborts bind with an exception naming it. The
 * root view is also exposed as the parent-layout field.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BodyTextView;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;
import com.bravirex.sdk_components.widget.appearance.WarningImageView;
import com.bravirex.sdk_components.widget.appearance.WarningLinearLayout;

public final class MetamapFragmentPorHintBinding implements ViewBinding {
  /**
   * Same object as clPORHintParentLayout; getRoot exposes it.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final MetamapIconButton btnActionSecondary;

  /**
   * Filled by casting the root rather than by a lookup, since child lookups never match the root
   * itself.
   */
  @NonNull
  public final BackgroundConstraintLayout clPORHintParentLayout;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final WarningImageView ivValidityHintSymbol;

  @NonNull
  public final WarningLinearLayout llValidityHint;

  @NonNull
  public final BodyTextView tvFirstHint;

  @NonNull
  public final BodyTextView tvFourthHint;

  @NonNull
  public final BodyTextView tvHintTitle;

  @NonNull
  public final BodyTextView tvSecondHint;

  @NonNull
  public final SubTitleTextView tvSubtitle;

  @NonNull
  public final BodyTextView tvThirdHint;

  @NonNull
  public final TitleTextView tvTitle;

  @NonNull
  public final BodyTextView tvValidityHint;

  /**
   * Only bind calls this, after all lookups succeeded; nothing here checks the arguments again.
   */
  private MetamapFragmentPorHintBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary, @NonNull MetamapIconButton btnActionSecondary,
      @NonNull BackgroundConstraintLayout clPORHintParentLayout, @NonNull ImageView ivMain,
      @NonNull WarningImageView ivValidityHintSymbol, @NonNull WarningLinearLayout llValidityHint,
      @NonNull BodyTextView tvFirstHint, @NonNull BodyTextView tvFourthHint,
      @NonNull BodyTextView tvHintTitle, @NonNull BodyTextView tvSecondHint,
      @NonNull SubTitleTextView tvSubtitle, @NonNull BodyTextView tvThirdHint,
      @NonNull TitleTextView tvTitle, @NonNull BodyTextView tvValidityHint) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.btnActionSecondary = btnActionSecondary;
    this.clPORHintParentLayout = clPORHintParentLayout;
    this.ivMain = ivMain;
    this.ivValidityHintSymbol = ivValidityHintSymbol;
    this.llValidityHint = llValidityHint;
    this.tvFirstHint = tvFirstHint;
    this.tvFourthHint = tvFourthHint;
    this.tvHintTitle = tvHintTitle;
    this.tvSecondHint = tvSecondHint;
    this.tvSubtitle = tvSubtitle;
    this.tvThirdHint = tvThirdHint;
    this.tvTitle = tvTitle;
    this.tvValidityHint = tvValidityHint;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, leaving the root detached and without
   * parent layout params.
   */
  @NonNull
  public static MetamapFragmentPorHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is invoked on it.
   */
  @NonNull
  public static MetamapFragmentPorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true the parent would come
    // back, and bind's cast and lookups would run against the wrong view.
    View root = inflater.inflate(R.layout.metamap_fragment_por_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the root of this layout and a BackgroundConstraintLayout, or the casts
   * throw ClassCastException.
   */
  @NonNull
  public static MetamapFragmentPorHintBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so the error can name it.
    int id;
    // Ids are checked in field-name order, so if tvSecondHint and tvThirdHint are both missing,
    // the error names tvSecondHint.
    missingId: {
      id = R.id.btnActionPrimary;
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      id = R.id.btnActionSecondary;
      MetamapIconButton btnActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSecondary == null) {
        break missingId;
      }

      // Runs after both button lookups, so a missing button is reported before a wrong root type
      // surfaces.
      BackgroundConstraintLayout clPORHintParentLayout = (BackgroundConstraintLayout) rootView;

      id = R.id.ivMain;
      // Declared as plain ImageView, so any ImageView subclass with this id is accepted.
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivValidityHintSymbol;
      WarningImageView ivValidityHintSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivValidityHintSymbol == null) {
        break missingId;
      }

      id = R.id.llValidityHint;
      WarningLinearLayout llValidityHint = ViewBindings.findChildViewById(rootView, id);
      if (llValidityHint == null) {
        break missingId;
      }

      id = R.id.tvFirstHint;
      BodyTextView tvFirstHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstHint == null) {
        break missingId;
      }

      id = R.id.tvFourthHint;
      BodyTextView tvFourthHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthHint == null) {
        break missingId;
      }

      id = R.id.tvHintTitle;
      BodyTextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondHint;
      BodyTextView tvSecondHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondHint == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      SubTitleTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvThirdHint;
      BodyTextView tvThirdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValidityHint;
      BodyTextView tvValidityHint = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityHint == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views.
      return new MetamapFragmentPorHintBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, btnActionSecondary, clPORHintParentLayout, ivMain,
          ivValidityHintSymbol, llValidityHint, tvFirstHint, tvFourthHint, tvHintTitle,
          tvSecondHint, tvSubtitle, tvThirdHint, tvTitle, tvValidityHint);
    }
    // Converts the integer id held at the break into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no caller ever holds a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
