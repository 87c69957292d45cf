/*
 * Binds the legal_document layout, whose LinearLayout root holds an AlphaBar, a ListView and a
 * LoadingSpinner, to typed fields. The inflate overloads build the hierarchy and hand it to bind,
 * which finds each of the three children by id and fails on the first one that is absent. The root
 * is stored twice, as rootView and as privacyPolicyMain, so both fields name the same view.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.AlphaBar;
import com.sydadex.alphaguide.common.LoadingSpinner;

public final class LegalDocumentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AlphaBar legalDocumentAlphaBar;

  @NonNull
  public final ListView legalDocumentListviewList;

  @NonNull
  public final LoadingSpinner legalDocumentLoadingSpinner;

  /**
   * Same object as rootView; bind assigns it from the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout privacyPolicyMain;

  public LegalDocumentBinding(@NonNull LinearLayout rootView, @NonNull AlphaBar legalDocumentAlphaBar,
      @NonNull ListView legalDocumentListviewList,
      @NonNull LoadingSpinner legalDocumentLoadingSpinner, @NonNull LinearLayout privacyPolicyMain) {
    this.rootView = rootView;
    this.legalDocumentAlphaBar = legalDocumentAlphaBar;
    this.legalDocumentListviewList = legalDocumentListviewList;
    this.legalDocumentLoadingSpinner = legalDocumentLoadingSpinner;
    this.privacyPolicyMain = privacyPolicyMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the root LayoutParams that match that
    // parent; the explicit addView below attaches it only on request.
    View root = inflater.inflate(R.layout.legal_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalDocumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Each lookup first records its id, so a break leaves id naming the missing child for the
    // error below.
    missingId: {
      id = R.id.legal_document_alpha_bar;
      AlphaBar legalDocumentAlphaBar = ViewBindings.findChildViewById(rootView, id);
      if (legalDocumentAlphaBar == null) {
        break missingId;
      }

      id = R.id.legal_document_listview_list;
      ListView legalDocumentListviewList = ViewBindings.findChildViewById(rootView, id);
      if (legalDocumentListviewList == null) {
        break missingId;
      }

      id = R.id.legal_document_loading_spinner;
      LoadingSpinner legalDocumentLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (legalDocumentLoadingSpinner == null) {
        break missingId;
      }

      // No lookup is made for this view: it is the root, cast directly, so it can never be the
      // missing view reported below.
      LinearLayout privacyPolicyMain = (LinearLayout) rootView;

      return new LegalDocumentBinding((LinearLayout) rootView, legalDocumentAlphaBar,
          legalDocumentListviewList, legalDocumentLoadingSpinner, privacyPolicyMain);
    }
    // The message carries the full resource name of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
