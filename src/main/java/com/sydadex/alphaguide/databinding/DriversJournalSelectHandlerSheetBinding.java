/*
 * Wraps the drivers_journal_select_handler_sheet layout, whose RelativeLayout root holds two
 * AlphabetSelector options, a close image, a submit button and a popup_content container, all
 * exposed as final fields. inflate produces the tree and delegates to bind. bind resolves the five
 * children by id in declaration order and constructs the object only if every one is present;
 * otherwise it throws a NullPointerException naming the first missing id. The class only collects
 * references, so selection logic and click handling belong to whoever holds the binding.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.AlphabetSelector;

public final class DriversJournalSelectHandlerSheetBinding implements ViewBinding {
  /**
   * Returned from getRoot. bind casts its argument to RelativeLayout, so the sheet layout must
   * keep that root type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AlphabetSelector myEmployerSelect;

  @NonNull
  public final AlphabetSelector myselfSelect;

  @NonNull
  public final AppCompatImageView nordicHandlerClose;

  @NonNull
  public final Button nordicHandlerSubmit;

  @NonNull
  public final LinearLayout popupContent;

  /**
   * Plain field assignment with no validation; the two selectors share a type, so swapping those
   * arguments would still compile.
   */
  public DriversJournalSelectHandlerSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AlphabetSelector myEmployerSelect, @NonNull AlphabetSelector myselfSelect,
      @NonNull AppCompatImageView nordicHandlerClose, @NonNull Button nordicHandlerSubmit,
      @NonNull LinearLayout popupContent) {
    this.rootView = rootView;
    this.myEmployerSelect = myEmployerSelect;
    this.myselfSelect = myselfSelect;
    this.nordicHandlerClose = nordicHandlerClose;
    this.nordicHandlerSubmit = nordicHandlerSubmit;
    this.popupContent = popupContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversJournalSelectHandlerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalSelectHandlerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false and calling addView afterwards keeps the returned view
    // equal to the sheet root. A null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.drivers_journal_select_handler_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalSelectHandlerSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block and skips the constructor; id then still holds
    // the failing view's id.
    missingId: {
      id = R.id.my_employer_select;
      AlphabetSelector myEmployerSelect = ViewBindings.findChildViewById(rootView, id);
      if (myEmployerSelect == null) {
        break missingId;
      }

      id = R.id.myself_select;
      AlphabetSelector myselfSelect = ViewBindings.findChildViewById(rootView, id);
      if (myselfSelect == null) {
        break missingId;
      }

      id = R.id.nordic_handler_close;
      AppCompatImageView nordicHandlerClose = ViewBindings.findChildViewById(rootView, id);
      if (nordicHandlerClose == null) {
        break missingId;
      }

      id = R.id.nordic_handler_submit;
      Button nordicHandlerSubmit = ViewBindings.findChildViewById(rootView, id);
      if (nordicHandlerSubmit == null) {
        break missingId;
      }

      // The popup_content id also appears in the other sheet layouts, but the lookup is scoped to
      // this rootView, so only this sheet's container is matched.
      id = R.id.popup_content;
      LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      return new DriversJournalSelectHandlerSheetBinding((RelativeLayout) rootView, myEmployerSelect,
          myselfSelect, nordicHandlerClose, nordicHandlerSubmit, popupContent);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
