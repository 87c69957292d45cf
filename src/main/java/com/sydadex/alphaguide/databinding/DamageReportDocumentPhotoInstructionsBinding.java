/*
 * Wraps the damage_report_document_photo_instructions layout, whose root is a LinearLayout and
 * which exposes no child views as fields. inflate inflates the layout, attaching it to parent only
 * when asked, and hands the root to bind, which casts and stores it for getRoot.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydadex.alphaguide.R;

public final class DamageReportDocumentPhotoInstructionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DamageReportDocumentPhotoInstructionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageReportDocumentPhotoInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportDocumentPhotoInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.damage_report_document_photo_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageReportDocumentPhotoInstructionsBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, and casting null would succeed. This check keeps
    // a null root from being stored and later returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DamageReportDocumentPhotoInstructionsBinding((LinearLayout) rootView);
  }
}
