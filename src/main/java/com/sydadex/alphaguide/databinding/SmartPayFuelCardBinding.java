/*
 * Turns the fuel card layout into typed fields. inflate builds the view tree from
 * R.layout.smart_pay_fuel_card and passes its root to bind. bind finds each required child by id
 * and hands them all to the constructor. The resulting object only holds final references into
 * that one tree. bind can also be called on its own for a card inflated elsewhere, as the fragment
 * binding in this package does for its included card. On either path, a missing child fails with
 * an exception that names the first absent view.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class SmartPayFuelCardBinding implements ViewBinding {
  /**
   * The root card. bind passes the same CardView for this field and for smartPayFuelCard, so both
   * fields refer to one object.
   */
  @NonNull
  public final CardView rootView;

  /**
   * A CardView found beneath the root by its id, separate from the root card itself.
   */
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView smartPayFuelCard;

  @NonNull
  public final TextView smartPayFuelCardExpireDate;

  @NonNull
  public final TextView smartPayFuelCardExpireDateName;

  @NonNull
  public final TextView smartPayFuelCardFleet;

  @NonNull
  public final ImageView smartPayFuelCardLogo;

  @NonNull
  public final TextView smartPayFuelCardNumber;

  @NonNull
  public final ImageView smartPayFuelCardShellCardLogo;

  @NonNull
  public final ImageView smartPayFuelCardShellLogo;

  @NonNull
  public final TextView smartPayFuelCardTitle;

  @NonNull
  public final TextView smartPayFuelCardValidIn;

  @NonNull
  public final TextView smartPayFuelCardValidInCountry;

  /**
   * Stores the references as given and checks none of them. bind is the path that makes sure each
   * one was found before calling this.
   */
  public SmartPayFuelCardBinding(@NonNull CardView rootView, @NonNull CardView cardView2,
      @NonNull CardView smartPayFuelCard, @NonNull TextView smartPayFuelCardExpireDate,
      @NonNull TextView smartPayFuelCardExpireDateName, @NonNull TextView smartPayFuelCardFleet,
      @NonNull ImageView smartPayFuelCardLogo, @NonNull TextView smartPayFuelCardNumber,
      @NonNull ImageView smartPayFuelCardShellCardLogo, @NonNull ImageView smartPayFuelCardShellLogo,
      @NonNull TextView smartPayFuelCardTitle, @NonNull TextView smartPayFuelCardValidIn,
      @NonNull TextView smartPayFuelCardValidInCountry) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.smartPayFuelCard = smartPayFuelCard;
    this.smartPayFuelCardExpireDate = smartPayFuelCardExpireDate;
    this.smartPayFuelCardExpireDateName = smartPayFuelCardExpireDateName;
    this.smartPayFuelCardFleet = smartPayFuelCardFleet;
    this.smartPayFuelCardLogo = smartPayFuelCardLogo;
    this.smartPayFuelCardNumber = smartPayFuelCardNumber;
    this.smartPayFuelCardShellCardLogo = smartPayFuelCardShellCardLogo;
    this.smartPayFuelCardShellLogo = smartPayFuelCardShellLogo;
    this.smartPayFuelCardTitle = smartPayFuelCardTitle;
    this.smartPayFuelCardValidIn = smartPayFuelCardValidIn;
    this.smartPayFuelCardValidInCountry = smartPayFuelCardValidInCountry;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Meets the ViewBinding contract, so callers can reach the top of the inflated tree without
    // knowing it is a CardView.
    return rootView;
  }

  @NonNull
  public static SmartPayFuelCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout params, and the card stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPayFuelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent build layout params from the
    // root's layout attributes. Attaching is done separately below.
    View root = inflater.inflate(R.layout.smart_pay_fuel_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPayFuelCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this block while id still holds that lookup's id.
    // Only a run where every lookup succeeds reaches the return inside. For example, if the
    // expire-date text is absent, the block exits after cardView2 was found, and the message below
    // names smart_pay_fuel_card_expire_date.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      // The root is this card itself, so it is cast rather than looked up. A root that is not a
      // CardView throws ClassCastException here, after cardView2 was found but before the later
      // lookups run.
      CardView smartPayFuelCard = (CardView) rootView;

      id = R.id.smart_pay_fuel_card_expire_date;
      TextView smartPayFuelCardExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardExpireDate == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_expire_date_name;
      TextView smartPayFuelCardExpireDateName = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardExpireDateName == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_fleet;
      TextView smartPayFuelCardFleet = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardFleet == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_logo;
      ImageView smartPayFuelCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardLogo == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_number;
      TextView smartPayFuelCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardNumber == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_shell_card_logo;
      ImageView smartPayFuelCardShellCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardShellCardLogo == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_shell_logo;
      ImageView smartPayFuelCardShellLogo = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardShellLogo == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_title;
      TextView smartPayFuelCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardTitle == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_valid_in;
      TextView smartPayFuelCardValidIn = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardValidIn == null) {
        break missingId;
      }

      id = R.id.smart_pay_fuel_card_valid_in_country;
      TextView smartPayFuelCardValidInCountry = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardValidInCountry == null) {
        break missingId;
      }

      // smartPayFuelCard is passed twice because it fills both the rootView and the
      // smartPayFuelCard parameters.
      return new SmartPayFuelCardBinding(smartPayFuelCard, cardView2, smartPayFuelCard,
          smartPayFuelCardExpireDate, smartPayFuelCardExpireDateName, smartPayFuelCardFleet,
          smartPayFuelCardLogo, smartPayFuelCardNumber, smartPayFuelCardShellCardLogo,
          smartPayFuelCardShellLogo, smartPayFuelCardTitle, smartPayFuelCardValidIn,
          smartPayFuelCardValidInCountry);
    }
    // Reached only through a break. getResourceName turns the saved id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
