/*
 * Binds the button-list layout into final fields on a FrameLayout root. The root holds a
 * ConstraintLayout parent view, an icon, a report title and text, a LinearLayout for buttons, a
 * connect-contract button and a LoadingSpinner. inflate builds the tree from R.layout.button_list
 * and routes it to bind. bind resolves the seven children by id in the order the fields are
 * declared and throws a NullPointerException naming the first missing one. Otherwise the
 * constructor stores the root and all seven children.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonListButtonsLinearLayout;

  @NonNull
  public final Button buttonListConnectContractButton;

  @NonNull
  public final ImageView buttonListIcon;

  @NonNull
  public final LoadingSpinner buttonListLoadingSpinner;

  @NonNull
  public final ConstraintLayout buttonListParentView;

  @NonNull
  public final TextView buttonListReportText;

  @NonNull
  public final TextView buttonListReportTitle;

  public ButtonListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonListButtonsLinearLayout,
      @NonNull Button buttonListConnectContractButton, @NonNull ImageView buttonListIcon,
      @NonNull LoadingSpinner buttonListLoadingSpinner,
      @NonNull ConstraintLayout buttonListParentView, @NonNull TextView buttonListReportText,
      @NonNull TextView buttonListReportTitle) {
    this.rootView = rootView;
    this.buttonListButtonsLinearLayout = buttonListButtonsLinearLayout;
    this.buttonListConnectContractButton = buttonListConnectContractButton;
    this.buttonListIcon = buttonListIcon;
    this.buttonListLoadingSpinner = buttonListLoadingSpinner;
    this.buttonListParentView = buttonListParentView;
    this.buttonListReportText = buttonListReportText;
    this.buttonListReportTitle = buttonListReportTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Any failed lookup breaks out with id naming that view. Only a complete set of seven reaches
    // the return inside the block.
    missingId: {
      id = R.id.button_list_buttons_linear_layout;
      LinearLayout buttonListButtonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonListButtonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.button_list_connect_contract_button;
      Button buttonListConnectContractButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonListConnectContractButton == null) {
        break missingId;
      }

      id = R.id.button_list_icon;
      ImageView buttonListIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonListIcon == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to LoadingSpinner at this assignment.
      // A view with this id but of another class throws ClassCastException instead of breaking
      // out.
      id = R.id.button_list_loading_spinner;
      LoadingSpinner buttonListLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (buttonListLoadingSpinner == null) {
        break missingId;
      }

      // buttonListParentView is looked up as a child. The root FrameLayout is a separate view,
      // taken by the cast in the return below.
      id = R.id.button_list_parent_view;
      ConstraintLayout buttonListParentView = ViewBindings.findChildViewById(rootView, id);
      if (buttonListParentView == null) {
        break missingId;
      }

      id = R.id.button_list_report_text;
      TextView buttonListReportText = ViewBindings.findChildViewById(rootView, id);
      if (buttonListReportText == null) {
        break missingId;
      }

      id = R.id.button_list_report_title;
      TextView buttonListReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonListReportTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all lookups
      // succeed.
      return new ButtonListBinding((FrameLayout) rootView, buttonListButtonsLinearLayout,
          buttonListConnectContractButton, buttonListIcon, buttonListLoadingSpinner,
          buttonListParentView, buttonListReportText, buttonListReportTitle);
    }
    // Reached only through a break. For example, if the LinearLayout and button are found but
    // button_list_icon is not, id holds R.id.button_list_icon and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
