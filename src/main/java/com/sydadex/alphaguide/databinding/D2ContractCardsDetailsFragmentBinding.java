/*
 * Collects the views of the d2_contract_cards_details_fragment layout into one object whose public
 * final fields point straight at them. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated tree to bind, and both paths end in bind. bind looks
 * up each required child by its R.id, wraps the card_face subtree in its own
 * D2ServiceCardFaceBinding, and only then calls the constructor. If any required child is absent,
 * bind throws instead of returning a partly filled object.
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
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class D2ContractCardsDetailsFragmentBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts whatever view it is given to LinearLayout before
   * storing it here, so the layout's root element has to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonShareCard;

  @NonNull
  public final ConstraintLayout cardDetails;

  @NonNull
  public final PreTextHeader cardDetailsHeader;

  /**
   * Not a view but a nested binding over the card_face subtree. The views inside that included
   * layout are reached through cardFace's own fields, not through fields of this class.
   */
  @NonNull
  public final D2ServiceCardFaceBinding cardFace;

  @NonNull
  public final ComposeView contractCardsDetailsComposeViewTopBar;

  @NonNull
  public final LinearLayout eligibleServicesMatrix;

  @NonNull
  public final View hotlinesBottomDivider;

  @NonNull
  public final LinearLayout serviceCardDataContainer;

  @NonNull
  public final TextView servicecardDrawerContentBody;

  @NonNull
  public final TextView servicecardDrawerContentHotline;

  @NonNull
  public final TextView servicecardDrawerContentHotlineHeader;

  @NonNull
  public final TextView servicecardDrawerContentServicesMatrixHeader;

  @NonNull
  public final TextView servicecardDrawerContentWorkshopHotline;

  @NonNull
  public final TextView servicecardDrawerContentWorkshopHotlineHeader;

  @NonNull
  public final TextView servicecardEligibleServiceRev;

  @NonNull
  public final TextView servicecardEligibleServiceSmr;

  @NonNull
  public final TextView servicecardEligibleServiceTyr;

  @NonNull
  public final View servicesBottomDivider;

  public D2ContractCardsDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonShareCard, @NonNull ConstraintLayout cardDetails,
      @NonNull PreTextHeader cardDetailsHeader, @NonNull D2ServiceCardFaceBinding cardFace,
      @NonNull ComposeView contractCardsDetailsComposeViewTopBar,
      @NonNull LinearLayout eligibleServicesMatrix, @NonNull View hotlinesBottomDivider,
      @NonNull LinearLayout serviceCardDataContainer, @NonNull TextView servicecardDrawerContentBody,
      @NonNull TextView servicecardDrawerContentHotline,
      @NonNull TextView servicecardDrawerContentHotlineHeader,
      @NonNull TextView servicecardDrawerContentServicesMatrixHeader,
      @NonNull TextView servicecardDrawerContentWorkshopHotline,
      @NonNull TextView servicecardDrawerContentWorkshopHotlineHeader,
      @NonNull TextView servicecardEligibleServiceRev,
      @NonNull TextView servicecardEligibleServiceSmr,
      @NonNull TextView servicecardEligibleServiceTyr, @NonNull View servicesBottomDivider) {
    this.rootView = rootView;
    this.buttonShareCard = buttonShareCard;
    this.cardDetails = cardDetails;
    this.cardDetailsHeader = cardDetailsHeader;
    this.cardFace = cardFace;
    this.contractCardsDetailsComposeViewTopBar = contractCardsDetailsComposeViewTopBar;
    this.eligibleServicesMatrix = eligibleServicesMatrix;
    this.hotlinesBottomDivider = hotlinesBottomDivider;
    this.serviceCardDataContainer = serviceCardDataContainer;
    this.servicecardDrawerContentBody = servicecardDrawerContentBody;
    this.servicecardDrawerContentHotline = servicecardDrawerContentHotline;
    this.servicecardDrawerContentHotlineHeader = servicecardDrawerContentHotlineHeader;
    this.servicecardDrawerContentServicesMatrixHeader = servicecardDrawerContentServicesMatrixHeader;
    this.servicecardDrawerContentWorkshopHotline = servicecardDrawerContentWorkshopHotline;
    this.servicecardDrawerContentWorkshopHotlineHeader = servicecardDrawerContentWorkshopHotlineHeader;
    this.servicecardEligibleServiceRev = servicecardEligibleServiceRev;
    this.servicecardEligibleServiceSmr = servicecardEligibleServiceSmr;
    this.servicecardEligibleServiceTyr = servicecardEligibleServiceTyr;
    this.servicesBottomDivider = servicesBottomDivider;
  }

  /**
   * Overrides the ViewBinding method with the narrower LinearLayout return type, so callers can
   * use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater gives the root no layout parameters from a
   * container.
   */
  @NonNull
  public static D2ContractCardsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach, but it still receives parent so it can build
   * layout parameters for the root. Attaching by hand with addView keeps the inflated root itself
   * as the value handed to bind; an attaching inflate would return the parent instead. When
   * attachToParent is true, parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static D2ContractCardsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d2_contract_cards_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ContractCardsDetailsFragmentBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // A labeled block that serves as the single exit for every failed lookup: each null check
    // breaks out, skips the return at the end, and falls through to the throw. Lookups run in the
    // order written, so only the first absent view is reported. For example, if button_share_card
    // is present but card_details is absent, id holds R.id.card_details at the break, and the
    // message names card_details.
    missingId: {
      id = R.id.button_share_card;
      Button buttonShareCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCard == null) {
        break missingId;
      }

      id = R.id.card_details;
      ConstraintLayout cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.card_details_header;
      PreTextHeader cardDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsHeader == null) {
        break missingId;
      }

      id = R.id.card_face;
      // Looked up as a plain View because only its presence is checked here. Its typed children
      // are resolved when it is passed to D2ServiceCardFaceBinding.bind on the next line.
      View cardFace = ViewBindings.findChildViewById(rootView, id);
      if (cardFace == null) {
        break missingId;
      }
      // This call runs before the remaining lookups, so anything it throws surfaces before the top
      // bar and later views are checked.
      D2ServiceCardFaceBinding binding_cardFace = D2ServiceCardFaceBinding.bind(cardFace);

      id = R.id.contract_cards_details_compose_view_top_bar;
      ComposeView contractCardsDetailsComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (contractCardsDetailsComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.eligible_services_matrix;
      LinearLayout eligibleServicesMatrix = ViewBindings.findChildViewById(rootView, id);
      if (eligibleServicesMatrix == null) {
        break missingId;
      }

      id = R.id.hotlines_bottom_divider;
      View hotlinesBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (hotlinesBottomDivider == null) {
        break missingId;
      }

      id = R.id.service_card_data_container;
      LinearLayout serviceCardDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceCardDataContainer == null) {
        break missingId;
      }

      id = R.id.servicecard_drawer_content_body;
      TextView servicecardDrawerContentBody = ViewBindings.findChildViewById(rootView, id);
      if (servicecardDrawerContentBody == null) {
        break missingId;
      }

      id = R.id.servicecard_drawer_content_hotline;
      TextView servicecardDrawerContentHotline = ViewBindings.findChildViewById(rootView, id);
      if (servicecardDrawerContentHotline == null) {
        break missingId;
      }

      id = R.id.servicecard_drawer_content_hotline_header;
      TextView servicecardDrawerContentHotlineHeader = ViewBindings.findChildViewById(rootView, id);
      if (servicecardDrawerContentHotlineHeader == null) {
        break missingId;
      }

      id = R.id.servicecard_drawer_content_services_matrix_header;
      TextView servicecardDrawerContentServicesMatrixHeader = ViewBindings.findChildViewById(rootView, id);
      if (servicecardDrawerContentServicesMatrixHeader == null) {
        break missingId;
      }

      id = R.id.servicecard_drawer_content_workshop_hotline;
      TextView servicecardDrawerContentWorkshopHotline = ViewBindings.findChildViewById(rootView, id);
      if (servicecardDrawerContentWorkshopHotline == null) {
        break missingId;
      }

      id = R.id.servicecard_drawer_content_workshop_hotline_header;
      TextView servicecardDrawerContentWorkshopHotlineHeader = ViewBindings.findChildViewById(rootView, id);
      if (servicecardDrawerContentWorkshopHotlineHeader == null) {
        break missingId;
      }

      id = R.id.servicecard_eligible_service_rev;
      TextView servicecardEligibleServiceRev = ViewBindings.findChildViewById(rootView, id);
      if (servicecardEligibleServiceRev == null) {
        break missingId;
      }

      id = R.id.servicecard_eligible_service_smr;
      TextView servicecardEligibleServiceSmr = ViewBindings.findChildViewById(rootView, id);
      if (servicecardEligibleServiceSmr == null) {
        break missingId;
      }

      id = R.id.servicecard_eligible_service_tyr;
      TextView servicecardEligibleServiceTyr = ViewBindings.findChildViewById(rootView, id);
      if (servicecardEligibleServiceTyr == null) {
        break missingId;
      }

      id = R.id.services_bottom_divider;
      View servicesBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (servicesBottomDivider == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view. The LinearLayout cast comes last,
      // so a root of another class fails here with a ClassCastException, after the children have
      // already been found.
      return new D2ContractCardsDetailsFragmentBinding((LinearLayout) rootView, buttonShareCard,
          cardDetails, cardDetailsHeader, binding_cardFace, contractCardsDetailsComposeViewTopBar,
          eligibleServicesMatrix, hotlinesBottomDivider, serviceCardDataContainer,
          servicecardDrawerContentBody, servicecardDrawerContentHotline,
          servicecardDrawerContentHotlineHeader, servicecardDrawerContentServicesMatrixHeader,
          servicecardDrawerContentWorkshopHotline, servicecardDrawerContentWorkshopHotlineHeader,
          servicecardEligibleServiceRev, servicecardEligibleServiceSmr, servicecardEligibleServiceTyr,
          servicesBottomDivider);
    }
    // Turns the numeric ID into its full resource name so the message is readable. The String
    // reuses the label's name, missingId, which Java allows because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, so a caller catching a failed bind has to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
