/*
 * Turns the fragment layout, whose root is a LinearLayout, into typed fields, and nests the
 * bindings of two included sub-layouts. inflate builds the tree from
 * R.layout.smart_pay_fuel_card_fragment and hands its root to bind. bind checks the required views
 * in a fixed order. For the hotline row and the fuel card, it finds each one's root view by id and
 * delegates to SmartPayListItemBinding.bind and SmartPayFuelCardBinding.bind. An exception thrown
 * by the card's own bind passes straight through, so the reported id can belong to a view inside
 * the card rather than to this layout.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class SmartPayFuelCardFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView smartPayFuelCardBody;

  @NonNull
  public final TextView smartPayFuelCardBodyTitle;

  @NonNull
  public final TextView smartPayFuelCardBottomText;

  @NonNull
  public final ComposeView smartPayFuelCardComposeViewTopBar;

  @NonNull
  public final ConstraintLayout smartPayFuelCardContainer;

  @NonNull
  public final PreTextHeader smartPayFuelCardHeader;

  /**
   * Binding for the included hotline row, built by SmartPayListItemBinding.bind on the view found
   * under smart_pay_fuel_card_hotline_item.
   */
  @NonNull
  public final SmartPayListItemBinding smartPayFuelCardHotlineItem;

  /**
   * Binding for the included fuel card. Its own fields reach into the card's children, so this
   * binding exposes them as smartPayFuelCardItemCard.<field>.
   */
  @NonNull
  public final SmartPayFuelCardBinding smartPayFuelCardItemCard;

  @NonNull
  public final ConstraintLayout smartPayFuelCardLayout;

  @NonNull
  public final LoadingSpinner smartPayFuelCardLoadingSpinner;

  @NonNull
  public final Button smartPayRemoveCardButton;

  /**
   * Stores the references as given without checks. bind makes sure each view was found before
   * calling this.
   */
  public SmartPayFuelCardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView smartPayFuelCardBody, @NonNull TextView smartPayFuelCardBodyTitle,
      @NonNull TextView smartPayFuelCardBottomText,
      @NonNull ComposeView smartPayFuelCardComposeViewTopBar,
      @NonNull ConstraintLayout smartPayFuelCardContainer,
      @NonNull PreTextHeader smartPayFuelCardHeader,
      @NonNull SmartPayListItemBinding smartPayFuelCardHotlineItem,
      @NonNull SmartPayFuelCardBinding smartPayFuelCardItemCard,
      @NonNull ConstraintLayout smartPayFuelCardLayout,
      @NonNull LoadingSpinner smartPayFuelCardLoadingSpinner,
      @NonNull Button smartPayRemoveCardButton) {
    this.rootView = rootView;
    this.smartPayFuelCardBody = smartPayFuelCardBody;
    this.smartPayFuelCardBodyTitle = smartPayFuelCardBodyTitle;
    this.smartPayFuelCardBottomText = smartPayFuelCardBottomText;
    this.smartPayFuelCardComposeViewTopBar = smartPayFuelCardComposeViewTopBar;
    this.smartPayFuelCardContainer = smartPayFuelCardContainer;
    this.smartPayFuelCardHeader = smartPayFuelCardHeader;
    this.smartPayFuelCardHotlineItem = smartPayFuelCardHotlineItem;
    this.smartPayFuelCardItemCard = smartPayFuelCardItemCard;
    this.smartPayFuelCardLayout = smartPayFuelCardLayout;
    this.smartPayFuelCardLoadingSpinner = smartPayFuelCardLoadingSpinner;
    this.smartPayRemoveCardButton = smartPayRemoveCardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout that bind received and cast. It is the top of the tree that callers attach
    // or display.
    return rootView;
  }

  @NonNull
  public static SmartPayFuelCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPayFuelCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent can shape layout params while the addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.smart_pay_fuel_card_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPayFuelCardFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out here with id set to the missing view's id. That skips every
    // later lookup and the return.
    missingId: {
      id = R.id.smart_pay_fuel_card_body;
      TextView smartPayFuelCardBody = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardBody == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_body_title;
      TextView smartPayFuelCardBodyTitle = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardBodyTitle == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_bottom_text;
      TextView smartPayFuelCardBottomText = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardBottomText == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_compose_view_top_bar;
      ComposeView smartPayFuelCardComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_container;
      ConstraintLayout smartPayFuelCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardContainer == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_header;
      PreTextHeader smartPayFuelCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardHeader == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_hotline_item;
      // Found as a plain View, because only its presence is checked here. The included layout's
      // own binding interprets it below.
      View smartPayFuelCardHotlineItem = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardHotlineItem == null) {
        break missingId;
      }
      // Runs at once, before the remaining lookups. Its binding is therefore created even if a
      // later view is missing and the whole bind fails.
      SmartPayListItemBinding binding_smartPayFuelCardHotlineItem = SmartPayListItemBinding.bind(smartPayFuelCardHotlineItem);

      id = R.id.smart_pay_fuel_card_item_card;
      View smartPayFuelCardItemCard = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardItemCard == null) {
        break missingId;
      }
      // The card's bind casts this view to CardView and can throw its own NullPointerException,
      // which leaves this method before the later lookups run. For example, if the card lacks
      // smart_pay_fuel_card_number, that id is reported even when smart_pay_fuel_card_layout is
      // also missing.
      SmartPayFuelCardBinding binding_smartPayFuelCardItemCard = SmartPayFuelCardBinding.bind(smartPayFuelCardItemCard);

      id = R.id.smart_pay_fuel_card_layout;
      ConstraintLayout smartPayFuelCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardLayout == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_loading_spinner;
      LoadingSpinner smartPayFuelCardLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.smart_pay_remove_card_button;
      Button smartPayRemoveCardButton = ViewBindings.findChildViewById(rootView, id);
      if (smartPayRemoveCardButton == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded. A root of another type therefore
      // fails with ClassCastException only once all children have been found.
      return new SmartPayFuelCardFragmentBinding((LinearLayout) rootView, smartPayFuelCardBody,
          smartPayFuelCardBodyTitle, smartPayFuelCardBottomText, smartPayFuelCardComposeViewTopBar,
          smartPayFuelCardContainer, smartPayFuelCardHeader, binding_smartPayFuelCardHotlineItem,
          binding_smartPayFuelCardItemCard, smartPayFuelCardLayout, smartPayFuelCardLoadingSpinner,
          smartPayRemoveCardButton);
    }
    // Reached only through a break from the block above. It turns the saved id into the resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
