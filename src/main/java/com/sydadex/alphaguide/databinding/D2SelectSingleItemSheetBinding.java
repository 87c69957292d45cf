/*
 * Binds the d2_select_single_item_sheet layout, a RelativeLayout root whose content is a
 * ConstraintLayout holding a header, body text, a scroll view, a choices list, a close icon and a
 * submit button. The inflate overloads create the view tree and hand it to bind. bind resolves the
 * seven children in declaration order and either returns a binding with every field non-null or
 * throws for the first absent one.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class D2SelectSingleItemSheetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout popupContent;

  @NonNull
  public final TextView selectBody;

  @NonNull
  public final LinearLayout selectChoicesList;

  @NonNull
  public final AppCompatImageView selectClose;

  @NonNull
  public final PreTextHeader selectHeader;

  @NonNull
  public final NestedScrollView selectScroll;

  @NonNull
  public final Button selectSubmit;

  /**
   * The two layout types differ from the many-items sheet here: popupContent is a ConstraintLayout
   * and a NestedScrollView is bound. A layout that used another type for these IDs would fail in
   * bind, not here.
   */
  public D2SelectSingleItemSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout popupContent, @NonNull TextView selectBody,
      @NonNull LinearLayout selectChoicesList, @NonNull AppCompatImageView selectClose,
      @NonNull PreTextHeader selectHeader, @NonNull NestedScrollView selectScroll,
      @NonNull Button selectSubmit) {
    this.rootView = rootView;
    this.popupContent = popupContent;
    this.selectBody = selectBody;
    this.selectChoicesList = selectChoicesList;
    this.selectClose = selectClose;
    this.selectHeader = selectHeader;
    this.selectScroll = selectScroll;
    this.selectSubmit = selectSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2SelectSingleItemSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2SelectSingleItemSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent generate layout params for the
    // root without adding it, and the root, not the parent, comes back.
    View root = inflater.inflate(R.layout.d2_select_single_item_sheet, parent, false);
    if (attachToParent) {
      // Adds the root only after inflation. A null parent combined with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2SelectSingleItemSheetBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return and falls to the throw, with id still
    // holding the lookup that came back null.
    missingId: {
      id = R.id.popup_content;
      ConstraintLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.select_body;
      TextView selectBody = ViewBindings.findChildViewById(rootView, id);
      if (selectBody == null) {
        break missingId;
      }

      id = R.id.select_choices_list;
      LinearLayout selectChoicesList = ViewBindings.findChildViewById(rootView, id);
      if (selectChoicesList == null) {
        break missingId;
      }

      id = R.id.select_close;
      AppCompatImageView selectClose = ViewBindings.findChildViewById(rootView, id);
      if (selectClose == null) {
        break missingId;
      }

      id = R.id.select_header;
      PreTextHeader selectHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectHeader == null) {
        break missingId;
      }

      id = R.id.select_scroll;
      NestedScrollView selectScroll = ViewBindings.findChildViewById(rootView, id);
      if (selectScroll == null) {
        break missingId;
      }

      id = R.id.select_submit;
      Button selectSubmit = ViewBindings.findChildViewById(rootView, id);
      if (selectSubmit == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The unchecked cast assumes the layout's top
      // view is a RelativeLayout.
      return new D2SelectSingleItemSheetBinding((RelativeLayout) rootView, popupContent,
          selectBody, selectChoicesList, selectClose, selectHeader, selectScroll, selectSubmit);
    }
    // The message carries the full resource name, such as
    // com.sydadex.alphaguide:id/select_scroll, rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
