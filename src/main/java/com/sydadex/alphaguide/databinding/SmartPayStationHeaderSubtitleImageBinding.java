/*
 * Wraps the station header-subtitle-image layout: a ConstraintLayout root holding a header text, a
 * subtitle text, an image button and a text button. inflate builds the views and hands them to
 * bind. bind resolves each child by id in a fixed order and throws with the name of the first
 * missing id; otherwise it returns the binding. The root view is exposed twice, as rootView and as
 * generalFields.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class SmartPayStationHeaderSubtitleImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout generalFields;

  @NonNull
  public final TextView smartPayStationItemHeader;

  @NonNull
  public final ImageButton smartPayStationItemImageButton;

  @NonNull
  public final TextView smartPayStationItemSubtitle;

  @NonNull
  public final TextView smartPayStationItemTextButton;

  public SmartPayStationHeaderSubtitleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalFields, @NonNull TextView smartPayStationItemHeader,
      @NonNull ImageButton smartPayStationItemImageButton,
      @NonNull TextView smartPayStationItemSubtitle,
      @NonNull TextView smartPayStationItemTextButton) {
    this.rootView = rootView;
    this.generalFields = generalFields;
    this.smartPayStationItemHeader = smartPayStationItemHeader;
    this.smartPayStationItemImageButton = smartPayStationItemImageButton;
    this.smartPayStationItemSubtitle = smartPayStationItemSubtitle;
    this.smartPayStationItemTextButton = smartPayStationItemTextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartPayStationHeaderSubtitleImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPayStationHeaderSubtitleImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. When attachToParent is true, the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_pay_station_header_subtitle_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPayStationHeaderSubtitleImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // generalFields is the root itself, taken by cast rather than looked up. It can never be the
      // missing view, and both fields refer to the same ConstraintLayout.
      ConstraintLayout generalFields = (ConstraintLayout) rootView;

      // Lookups search the root's descendants. The order header, image button, subtitle, text
      // button decides which id is reported when several are missing.
      id = R.id.smart_pay_station_item_header;
      TextView smartPayStationItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationItemHeader == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_item_image_button;
      ImageButton smartPayStationItemImageButton = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationItemImageButton == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_item_subtitle;
      TextView smartPayStationItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationItemSubtitle == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_item_text_button;
      TextView smartPayStationItemTextButton = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationItemTextButton == null) {
        break missingId;
      }

      return new SmartPayStationHeaderSubtitleImageBinding((ConstraintLayout) rootView,
          generalFields, smartPayStationItemHeader, smartPayStationItemImageButton,
          smartPayStationItemSubtitle, smartPayStationItemTextButton);
    }
    // Reached only through a break, when id holds the id of the view that was not found; it is
    // turned into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
