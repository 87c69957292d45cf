/*
 * Holds direct references to the ten views of the lcv_verification_fragment layout: a
 * ConstraintLayout root and nine children, among them a button, three text views, two guidelines,
 * a ComposeView and a PreTextHeader. Callers either inflate the layout through one of the inflate
 * methods, which end in bind, or pass an already inflated root to bind. bind looks up each child
 * by id once, so later code reads the public final fields instead of searching the tree again.
 * Every child is required: the first one bind cannot find stops the lookup and raises an exception
 * that names its resource.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

/**
 * When built through bind, every field refers to a view that was found under the root, so the
 * fields point at views in that inflated hierarchy.
 */
public final class LcvVerificationFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button compileButton;

  @NonNull
  public final View compileDelim;

  @NonNull
  public final TextView finePrint;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ComposeView lcvVerificationComposeViewTopbar;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final PreTextHeader preTextHeader;

  public LcvVerificationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull Button compileButton, @NonNull View compileDelim, @NonNull TextView finePrint,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ComposeView lcvVerificationComposeViewTopbar, @NonNull TextView moreInfo,
      @NonNull PreTextHeader preTextHeader) {
    this.rootView = rootView;
    this.body = body;
    this.compileButton = compileButton;
    this.compileDelim = compileDelim;
    this.finePrint = finePrint;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.lcvVerificationComposeViewTopbar = lcvVerificationComposeViewTopbar;
    this.moreInfo = moreInfo;
    this.preTextHeader = preTextHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LcvVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent LayoutParams and stays detached, so the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcvVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams for that
    // parent type; attaching is done separately below, so addView runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.lcv_verification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcvVerificationFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the error code while
    // id still holds the id that failed. For example, if compile_button is absent, body is found
    // first, id then equals R.id.compile_button, and the message names that resource.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.compile_button;
      Button compileButton = ViewBindings.findChildViewById(rootView, id);
      if (compileButton == null) {
        break missingId;
      }

      id = R.id.compile_delim;
      View compileDelim = ViewBindings.findChildViewById(rootView, id);
      if (compileDelim == null) {
        break missingId;
      }

      id = R.id.fine_print;
      TextView finePrint = ViewBindings.findChildViewById(rootView, id);
      if (finePrint == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.lcv_verification_compose_view_topbar;
      ComposeView lcvVerificationComposeViewTopbar = ViewBindings.findChildViewById(rootView, id);
      if (lcvVerificationComposeViewTopbar == null) {
        break missingId;
      }

      id = R.id.more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.preTextHeader;
      PreTextHeader preTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (preTextHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LcvVerificationFragmentBinding((ConstraintLayout) rootView, body, compileButton,
          compileDelim, finePrint, guidelineEnd, guidelineStart, lcvVerificationComposeViewTopbar,
          moreInfo, preTextHeader);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
