/*
 * Wraps the damage_report_when_and_where layout so callers get typed references to its views
 * without looking up ids themselves. Both inflate overloads end in bind, which looks up nine views
 * under the root and passes them to the constructor. The result exposes the root RelativeLayout
 * plus the map view, date and time text views, the two buttons and their containers. If any of the
 * nine views is absent, bind throws a NullPointerException naming the missing id instead of
 * returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.google.android.gms.maps.MapView;

public final class DamageReportWhenAndWhereBinding implements ViewBinding {
  /**
   * The layout's outer view, returned by getRoot; bind casts the inflated root to RelativeLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout damageReportWhenAndWhereLayoutButtons;

  @NonNull
  public final LinearLayout damageReportWhenAndWhereLinearlayout;

  @NonNull
  public final RelativeLayout damageReportWhenAndWhereMapContainer;

  @NonNull
  public final MapView damageReportWhenAndWhereMapview;

  @NonNull
  public final Button damageReportWhenAndWhereNextButton;

  @NonNull
  public final Button damageReportWhenAndWhereSetLocationButton;

  @NonNull
  public final TextView damageReportWhenAndWhereTextviewDate;

  @NonNull
  public final TextView damageReportWhenAndWhereTextviewTime;

  @NonNull
  public final LinearLayout damageReportWhenAndWhereTimeSection;

  public DamageReportWhenAndWhereBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout damageReportWhenAndWhereLayoutButtons,
      @NonNull LinearLayout damageReportWhenAndWhereLinearlayout,
      @NonNull RelativeLayout damageReportWhenAndWhereMapContainer,
      @NonNull MapView damageReportWhenAndWhereMapview,
      @NonNull Button damageReportWhenAndWhereNextButton,
      @NonNull Button damageReportWhenAndWhereSetLocationButton,
      @NonNull TextView damageReportWhenAndWhereTextviewDate,
      @NonNull TextView damageReportWhenAndWhereTextviewTime,
      @NonNull LinearLayout damageReportWhenAndWhereTimeSection) {
    this.rootView = rootView;
    this.damageReportWhenAndWhereLayoutButtons = damageReportWhenAndWhereLayoutButtons;
    this.damageReportWhenAndWhereLinearlayout = damageReportWhenAndWhereLinearlayout;
    this.damageReportWhenAndWhereMapContainer = damageReportWhenAndWhereMapContainer;
    this.damageReportWhenAndWhereMapview = damageReportWhenAndWhereMapview;
    this.damageReportWhenAndWhereNextButton = damageReportWhenAndWhereNextButton;
    this.damageReportWhenAndWhereSetLocationButton = damageReportWhenAndWhereSetLocationButton;
    this.damageReportWhenAndWhereTextviewDate = damageReportWhenAndWhereTextviewDate;
    this.damageReportWhenAndWhereTextviewTime = damageReportWhenAndWhereTextviewTime;
    this.damageReportWhenAndWhereTimeSection = damageReportWhenAndWhereTimeSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageReportWhenAndWhereBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportWhenAndWhereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.damage_report_when_and_where, parent, false);
    // Passing true with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageReportWhenAndWhereBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call, and falls
    // through to the throw with id still holding the id that was not found.
    missingId: {
      id = R.id.damage_report_when_and_where_layout_buttons;
      // The lookup searches the views under rootView, so the root itself cannot satisfy any of
      // these ids.
      RelativeLayout damageReportWhenAndWhereLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (damageReportWhenAndWhereLayoutButtons == null) {
        break missingId;
      }

      id = R.id.damage_report_when_and_where_linearlayout;
      LinearLayout damageReportWhenAndWhereLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (damageReportWhenAndWhereLinearlayout == null) {
        break missingId;
      }

      id = R.id.damage_report_when_and_where_map_container;
      RelativeLayout damageReportWhenAndWhereMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (damageReportWhenAndWhereMapContainer == null) {
        break missingId;
      }

      id = R.id.damage_report_when_and_where_mapview;
      MapView damageReportWhenAndWhereMapview = ViewBindings.findChildViewById(rootView, id);
      if (damageReportWhenAndWhereMapview == null) {
        break missingId;
      }

      id = R.id.damage_report_when_and_where_next_button;
      Button damageReportWhenAndWhereNextButton = ViewBindings.findChildViewById(rootView, id);
      if (damageReportWhenAndWhereNextButton == null) {
        break missingId;
      }

      id = R.id.damage_report_when_and_where_set_location_button;
      Button damageReportWhenAndWhereSetLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (damageReportWhenAndWhereSetLocationButton == null) {
        break missingId;
      }

      id = R.id.damage_report_when_and_where_textview_date;
      TextView damageReportWhenAndWhereTextviewDate = ViewBindings.findChildViewById(rootView, id);
      if (damageReportWhenAndWhereTextviewDate == null) {
        break missingId;
      }

      id = R.id.damage_report_when_and_where_textview_time;
      TextView damageReportWhenAndWhereTextviewTime = ViewBindings.findChildViewById(rootView, id);
      if (damageReportWhenAndWhereTextviewTime == null) {
        break missingId;
      }

      id = R.id.damage_report_when_and_where_time_section;
      LinearLayout damageReportWhenAndWhereTimeSection = ViewBindings.findChildViewById(rootView, id);
      if (damageReportWhenAndWhereTimeSection == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a RelativeLayout fails
      // this cast with a ClassCastException.
      return new DamageReportWhenAndWhereBinding((RelativeLayout) rootView,
          damageReportWhenAndWhereLayoutButtons, damageReportWhenAndWhereLinearlayout,
          damageReportWhenAndWhereMapContainer, damageReportWhenAndWhereMapview,
          damageReportWhenAndWhereNextButton, damageReportWhenAndWhereSetLocationButton,
          damageReportWhenAndWhereTextviewDate, damageReportWhenAndWhereTextviewTime,
          damageReportWhenAndWhereTimeSection);
    }
    // getResourceName turns the numeric id into its package:id/entry name, for example a missing
    // map view gives a message ending in id/damage_report_when_and_where_mapview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
