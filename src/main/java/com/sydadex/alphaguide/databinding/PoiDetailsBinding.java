/*
 * Binds the poi_details layout: it exposes sixteen descendant views found by id, plus the root
 * under two names. The children are text views, a charging-connection ListView, an advantages
 * container with its divider, action buttons, icons and a banner. inflate loads the layout and
 * passes the root to bind, which resolves the children in a fixed order and throws a
 * NullPointerException naming the first id not found. poiDetailsContent is not looked up: bind
 * takes it from the root, so in a bound instance it and rootView are the same RelativeLayout.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class PoiDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Like every child field, it is final and comes straight from bind's lookup for its id.
   */
  @NonNull
  public final TextView poiBrand;

  @NonNull
  public final ListView poiChargingConnectionList;

  /**
   * Typed as LinearLayout; a view with this id of another type would fail with ClassCastException
   * when bind assigns the lookup result.
   */
  @NonNull
  public final LinearLayout poiDetailsAdvantagesContainer;

  /**
   * Held as a plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View poiDetailsAdvantagesDivider;

  @NonNull
  public final Button poiDetailsCallButton;

  @NonNull
  public final ImageView poiDetailsCategoryIcon;

  @NonNull
  public final ImageView poiDetailsClose;

  @NonNull
  public final Button poiDetailsConfirmSelectionButton;

  /**
   * Not resolved by id; bind sets it to the root view, so in an instance built by bind it is the
   * same object as rootView.
   */
  @NonNull
  public final RelativeLayout poiDetailsContent;

  @NonNull
  public final Button poiDetailsDirectionsButton;

  @NonNull
  public final Button poiDetailsLinkButton;

  @NonNull
  public final LinearLayout poiDetailsMain;

  @NonNull
  public final RelativeLayout poiDetailsPreferredBanner;

  @NonNull
  public final TextView poiOpeningHours;

  @NonNull
  public final TextView poiStreet;

  @NonNull
  public final TextView poiTitle;

  @NonNull
  public final TextView poiZipCity;

  /**
   * The constructor does no checks of its own; bind is the path that makes sure every argument was
   * actually found.
   */
  public PoiDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView poiBrand,
      @NonNull ListView poiChargingConnectionList,
      @NonNull LinearLayout poiDetailsAdvantagesContainer,
      @NonNull View poiDetailsAdvantagesDivider, @NonNull Button poiDetailsCallButton,
      @NonNull ImageView poiDetailsCategoryIcon, @NonNull ImageView poiDetailsClose,
      @NonNull Button poiDetailsConfirmSelectionButton, @NonNull RelativeLayout poiDetailsContent,
      @NonNull Button poiDetailsDirectionsButton, @NonNull Button poiDetailsLinkButton,
      @NonNull LinearLayout poiDetailsMain, @NonNull RelativeLayout poiDetailsPreferredBanner,
      @NonNull TextView poiOpeningHours, @NonNull TextView poiStreet, @NonNull TextView poiTitle,
      @NonNull TextView poiZipCity) {
    this.rootView = rootView;
    this.poiBrand = poiBrand;
    this.poiChargingConnectionList = poiChargingConnectionList;
    this.poiDetailsAdvantagesContainer = poiDetailsAdvantagesContainer;
    this.poiDetailsAdvantagesDivider = poiDetailsAdvantagesDivider;
    this.poiDetailsCallButton = poiDetailsCallButton;
    this.poiDetailsCategoryIcon = poiDetailsCategoryIcon;
    this.poiDetailsClose = poiDetailsClose;
    this.poiDetailsConfirmSelectionButton = poiDetailsConfirmSelectionButton;
    this.poiDetailsContent = poiDetailsContent;
    this.poiDetailsDirectionsButton = poiDetailsDirectionsButton;
    this.poiDetailsLinkButton = poiDetailsLinkButton;
    this.poiDetailsMain = poiDetailsMain;
    this.poiDetailsPreferredBanner = poiDetailsPreferredBanner;
    this.poiOpeningHours = poiOpeningHours;
    this.poiStreet = poiStreet;
    this.poiTitle = poiTitle;
    this.poiZipCity = poiZipCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned and handed to bind; parent
    // only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.poi_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    // Sixteen lookups run in declaration order, each ending the block on null; for example, if
    // poi_street is missing, the thirteen lookups before it have succeeded, poi_title and
    // poi_zip_city are never searched, and the message names poi_street.
    missingId: {
      id = R.id.poi_brand;
      TextView poiBrand = ViewBindings.findChildViewById(rootView, id);
      if (poiBrand == null) {
        break missingId;
      }

      id = R.id.poi_charging_connection_list;
      ListView poiChargingConnectionList = ViewBindings.findChildViewById(rootView, id);
      if (poiChargingConnectionList == null) {
        break missingId;
      }

      id = R.id.poi_details_advantages_container;
      LinearLayout poiDetailsAdvantagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsAdvantagesContainer == null) {
        break missingId;
      }

      id = R.id.poi_details_advantages_divider;
      View poiDetailsAdvantagesDivider = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsAdvantagesDivider == null) {
        break missingId;
      }

      id = R.id.poi_details_call_button;
      Button poiDetailsCallButton = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsCallButton == null) {
        break missingId;
      }

      id = R.id.poi_details_category_icon;
      ImageView poiDetailsCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsCategoryIcon == null) {
        break missingId;
      }

      id = R.id.poi_details_close;
      ImageView poiDetailsClose = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsClose == null) {
        break missingId;
      }

      id = R.id.poi_details_confirm_selection_button;
      Button poiDetailsConfirmSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsConfirmSelectionButton == null) {
        break missingId;
      }

      // No id is assigned here, so if the root is not a RelativeLayout this cast throws
      // ClassCastException instead of reaching the missing-id message, even when a later lookup
      // would also fail.
      RelativeLayout poiDetailsContent = (RelativeLayout) rootView;

      id = R.id.poi_details_directions_button;
      Button poiDetailsDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsDirectionsButton == null) {
        break missingId;
      }

      id = R.id.poi_details_link_button;
      Button poiDetailsLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsLinkButton == null) {
        break missingId;
      }

      id = R.id.poi_details_main;
      LinearLayout poiDetailsMain = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsMain == null) {
        break missingId;
      }

      id = R.id.poi_details_preferred_banner;
      RelativeLayout poiDetailsPreferredBanner = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsPreferredBanner == null) {
        break missingId;
      }

      id = R.id.poi_opening_hours;
      TextView poiOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (poiOpeningHours == null) {
        break missingId;
      }

      id = R.id.poi_street;
      TextView poiStreet = ViewBindings.findChildViewById(rootView, id);
      if (poiStreet == null) {
        break missingId;
      }

      id = R.id.poi_title;
      TextView poiTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiTitle == null) {
        break missingId;
      }

      id = R.id.poi_zip_city;
      TextView poiZipCity = ViewBindings.findChildViewById(rootView, id);
      if (poiZipCity == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as poiDetailsContent, whose cast has
      // already checked its type.
      return new PoiDetailsBinding((RelativeLayout) rootView, poiBrand, poiChargingConnectionList,
          poiDetailsAdvantagesContainer, poiDetailsAdvantagesDivider, poiDetailsCallButton,
          poiDetailsCategoryIcon, poiDetailsClose, poiDetailsConfirmSelectionButton,
          poiDetailsContent, poiDetailsDirectionsButton, poiDetailsLinkButton, poiDetailsMain,
          poiDetailsPreferredBanner, poiOpeningHours, poiStreet, poiTitle, poiZipCity);
    }
    // Reached only through a break; id holds the last lookup tried, and getResourceName turns it
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
