/*
 * Gives typed access to the views of the phone-number entry screen, so callers never repeat id
 * lookups. Both inflate overloads build the layout and pass its root to bind, and bind can also be
 * called directly on a tree inflated elsewhere. Bind finds every required child by id and only
 * then calls the private constructor, so every public field of a returned binding is non-null. If
 * a view is absent, bind throws an exception that names the first absent id. The root and the
 * parent-layout field hold the same object.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapConstraintLayout;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BackgroundlessEditText;
import com.bravirex.sdk_components.widget.appearance.BorderSeparatorView;
import com.bravirex.sdk_components.widget.appearance.ErrorTextView;
import com.bravirex.sdk_components.widget.appearance.LabelTextView;
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

public final class MetamapFragmentPhoneInputBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind puts this same view into clPhoneInputParentlayout as well.
   */
  @NonNull
  private final BackgroundConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  /**
   * Not looked up by id, because findChildViewById searches only the root's descendants; bind
   * casts the root itself into this field.
   */
  @NonNull
  public final BackgroundConstraintLayout clPhoneInputParentlayout;

  @NonNull
  public final MetamapConstraintLayout clPhoneNumberDisplayContainer;

  @NonNull
  public final BackgroundlessEditText etPhone;

  @NonNull
  public final ProgressBarLayout pbPrimaryProgress;

  @NonNull
  public final TitleTextView tvCountryCode;

  @NonNull
  public final ErrorTextView tvError;

  @NonNull
  public final LabelTextView tvLabelPhone;

  @NonNull
  public final SubTitleTextView tvSubtitle;

  @NonNull
  public final TitleTextView tvTitle;

  @NonNull
  public final UnderlineTextView utvSkip;

  /**
   * Declared as a plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View vFocusCatcher;

  @NonNull
  public final BorderSeparatorView viewSeparator;

  /**
   * Private, so bind is the only way to get an instance; it stores the references unchecked
   * because bind has already rejected any missing view.
   */
  private MetamapFragmentPhoneInputBinding(@NonNull BackgroundConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary,
      @NonNull BackgroundConstraintLayout clPhoneInputParentlayout,
      @NonNull MetamapConstraintLayout clPhoneNumberDisplayContainer,
      @NonNull BackgroundlessEditText etPhone, @NonNull ProgressBarLayout pbPrimaryProgress,
      @NonNull TitleTextView tvCountryCode, @NonNull ErrorTextView tvError,
      @NonNull LabelTextView tvLabelPhone, @NonNull SubTitleTextView tvSubtitle,
      @NonNull TitleTextView tvTitle, @NonNull UnderlineTextView utvSkip, @NonNull View vFocusCatcher,
      @NonNull BorderSeparatorView viewSeparator) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.clPhoneInputParentlayout = clPhoneInputParentlayout;
    this.clPhoneNumberDisplayContainer = clPhoneNumberDisplayContainer;
    this.etPhone = etPhone;
    this.pbPrimaryProgress = pbPrimaryProgress;
    this.tvCountryCode = tvCountryCode;
    this.tvError = tvError;
    this.tvLabelPhone = tvLabelPhone;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.utvSkip = utvSkip;
    this.vFocusCatcher = vFocusCatcher;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public BackgroundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-specific layout params and stays detached.
   */
  @NonNull
  public static MetamapFragmentPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; when attachToParent is true it must
   * be non-null, because addView is called on it.
   */
  @NonNull
  public static MetamapFragmentPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout root rather than the parent, which is
    // what bind must receive for its lookups and cast; attaching is then done by hand.
    View root = inflater.inflate(R.layout.metamap_fragment_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetamapFragmentPhoneInputBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in field-name order, so if tvError and tvTitle are both absent, the message
    // names tvError.
    missingId: {
      id = R.id.btnActionPrimary;
      // Returns null when no descendant has the id; a view of another class with this id instead
      // fails the assignment with ClassCastException.
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // The cast comes after the button lookup, so a missing button is reported before a wrong
      // root type would throw ClassCastException.
      BackgroundConstraintLayout clPhoneInputParentlayout = (BackgroundConstraintLayout) rootView;

      id = R.id.clPhoneNumberDisplayContainer;
      MetamapConstraintLayout clPhoneNumberDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneNumberDisplayContainer == null) {
        break missingId;
      }

      id = R.id.etPhone;
      BackgroundlessEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.pbPrimaryProgress;
      ProgressBarLayout pbPrimaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbPrimaryProgress == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TitleTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvError;
      ErrorTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLabelPhone;
      LabelTextView tvLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPhone == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      SubTitleTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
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

      id = R.id.vFocusCatcher;
      View vFocusCatcher = ViewBindings.findChildViewById(rootView, id);
      if (vFocusCatcher == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      BorderSeparatorView viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new MetamapFragmentPhoneInputBinding((BackgroundConstraintLayout) rootView,
          btnActionPrimary, clPhoneInputParentlayout, clPhoneNumberDisplayContainer, etPhone,
          pbPrimaryProgress, tvCountryCode, tvError, tvLabelPhone, tvSubtitle, tvTitle, utvSkip,
          vFocusCatcher, viewSeparator);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message reads
    // as a name ending in id/etPhone rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
