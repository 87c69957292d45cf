/*
 * Binds the profile screen layout, a ConstraintLayout root with many named children, to typed
 * fields: a contract button and container, seven goto_ FrameLayouts, a hero area, mileage text
 * views, a scrolling list and two ComposeView holders. Callers go through inflate, which builds
 * the view tree and passes it to bind, or call bind directly on a tree they already have. bind
 * looks each child up by ID beneath the root, and either returns a binding holding all of them or
 * throws naming the first ID it could not find. The root itself fills two fields, rootView and
 * rootConstraintLayout.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.HeroView;
import com.sydadex.alphaguide.redesign.customview.TextViewWithPreText;

/** The "d2_my_profile.xml" layout. */
public final class D2MyProfileBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout object as rootConstraintLayout when built by bind, since bind
   * casts the one root view into both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button connectContractButton;

  @NonNull
  public final LinearLayout connectContractContainer;

  @NonNull
  public final TextViewWithPreText fieldActiveContract;

  /**
   * fragment_coordinator_layout is a child found by ID, not the root.
   */
  @NonNull
  public final CoordinatorLayout fragmentCoordinatorLayout;

  @NonNull
  public final FrameLayout gotoCardelivery;

  @NonNull
  public final FrameLayout gotoInsuranceCard;

  @NonNull
  public final FrameLayout gotoServiceCard;

  @NonNull
  public final FrameLayout gotoTyreManagement;

  @NonNull
  public final FrameLayout gotoYourContracts;

  @NonNull
  public final FrameLayout gotoYourServices;

  @NonNull
  public final FrameLayout gotoYourVehicle;

  @NonNull
  public final FrameLayout heroContainer;

  @NonNull
  public final HeroView heroView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LinearLayout listProfileItems;

  @NonNull
  public final NestedScrollView listScrollview;

  @NonNull
  public final ConstraintLayout milageFootageContainer;

  @NonNull
  public final ComposeView myProfileCardeliveryStatusHolder;

  @NonNull
  public final ComposeView profileComposeViewTopBar;

  @NonNull
  public final TextView profileHeroMilageCurrent;

  @NonNull
  public final TextView profileHeroMilageMax;

  /**
   * Filled from the root, not from an ID lookup, so the layout needs no child with this ID.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  /**
   * Stores each view exactly as passed, with no lookup or null check; bind is the path that checks
   * every child exists before calling this.
   */
  public D2MyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button connectContractButton, @NonNull LinearLayout connectContractContainer,
      @NonNull TextViewWithPreText fieldActiveContract,
      @NonNull CoordinatorLayout fragmentCoordinatorLayout, @NonNull FrameLayout gotoCardelivery,
      @NonNull FrameLayout gotoInsuranceCard, @NonNull FrameLayout gotoServiceCard,
      @NonNull FrameLayout gotoTyreManagement, @NonNull FrameLayout gotoYourContracts,
      @NonNull FrameLayout gotoYourServices, @NonNull FrameLayout gotoYourVehicle,
      @NonNull FrameLayout heroContainer, @NonNull HeroView heroView,
      @NonNull LinearLayout listContainer, @NonNull LinearLayout listProfileItems,
      @NonNull NestedScrollView listScrollview,
      @NonNull ConstraintLayout milageFootageContainer,
      @NonNull ComposeView myProfileCardeliveryStatusHolder,
      @NonNull ComposeView profileComposeViewTopBar, @NonNull TextView profileHeroMilageCurrent,
      @NonNull TextView profileHeroMilageMax,
      @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.connectContractButton = connectContractButton;
    this.connectContractContainer = connectContractContainer;
    this.fieldActiveContract = fieldActiveContract;
    this.fragmentCoordinatorLayout = fragmentCoordinatorLayout;
    this.gotoCardelivery = gotoCardelivery;
    this.gotoInsuranceCard = gotoInsuranceCard;
    this.gotoServiceCard = gotoServiceCard;
    this.gotoTyreManagement = gotoTyreManagement;
    this.gotoYourContracts = gotoYourContracts;
    this.gotoYourServices = gotoYourServices;
    this.gotoYourVehicle = gotoYourVehicle;
    this.heroContainer = heroContainer;
    this.heroView = heroView;
    this.listContainer = listContainer;
    this.listProfileItems = listProfileItems;
    this.listScrollview = listScrollview;
    this.milageFootageContainer = milageFootageContainer;
    this.myProfileCardeliveryStatusHolder = myProfileCardeliveryStatusHolder;
    this.profileComposeViewTopBar = profileComposeViewTopBar;
    this.profileHeroMilageCurrent = profileHeroMilageCurrent;
    this.profileHeroMilageMax = profileHeroMilageMax;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout params from its layout_ attributes, and it is left
   * detached for the caller to place.
   */
  @NonNull
  public static D2MyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2MyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attach false lets the inflater build layout params from it while
    // still returning the root; attaching is then done by addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.d2_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2MyProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A break here skips the return and falls to the throw with id still set to the child that
    // came back null; e.g. if goto_insurance_card is absent, the five lookups before it pass, id
    // becomes R.id.goto_insurance_card, and the message names goto_insurance_card.
    missingId: {
      // If several children are missing, only the one earliest in this sequence is reported, so
      // reordering lookups changes the message but not whether bind fails.
      id = R.id.connect_contract_button;
      // The generic lookup result is cast to the declared type on assignment, so a view of the
      // wrong type under an ID throws ClassCastException rather than taking the break.
      Button connectContractButton = ViewBindings.findChildViewById(rootView, id);
      if (connectContractButton == null) {
        break missingId;
      }

      id = R.id.connect_contract_container;
      LinearLayout connectContractContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectContractContainer == null) {
        break missingId;
      }

      id = R.id.field_active_contract;
      TextViewWithPreText fieldActiveContract = ViewBindings.findChildViewById(rootView, id);
      if (fieldActiveContract == null) {
        break missingId;
      }

      id = R.id.fragment_coordinator_layout;
      CoordinatorLayout fragmentCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.goto_cardelivery;
      FrameLayout gotoCardelivery = ViewBindings.findChildViewById(rootView, id);
      if (gotoCardelivery == null) {
        break missingId;
      }

      id = R.id.goto_insurance_card;
      FrameLayout gotoInsuranceCard = ViewBindings.findChildViewById(rootView, id);
      if (gotoInsuranceCard == null) {
        break missingId;
      }

      id = R.id.goto_service_card;
      FrameLayout gotoServiceCard = ViewBindings.findChildViewById(rootView, id);
      if (gotoServiceCard == null) {
        break missingId;
      }

      id = R.id.goto_tyre_management;
      FrameLayout gotoTyreManagement = ViewBindings.findChildViewById(rootView, id);
      if (gotoTyreManagement == null) {
        break missingId;
      }

      id = R.id.goto_your_contracts;
      FrameLayout gotoYourContracts = ViewBindings.findChildViewById(rootView, id);
      if (gotoYourContracts == null) {
        break missingId;
      }

      id = R.id.goto_your_services;
      FrameLayout gotoYourServices = ViewBindings.findChildViewById(rootView, id);
      if (gotoYourServices == null) {
        break missingId;
      }

      id = R.id.goto_your_vehicle;
      FrameLayout gotoYourVehicle = ViewBindings.findChildViewById(rootView, id);
      if (gotoYourVehicle == null) {
        break missingId;
      }

      id = R.id.hero_container;
      FrameLayout heroContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroContainer == null) {
        break missingId;
      }

      id = R.id.hero_view;
      HeroView heroView = ViewBindings.findChildViewById(rootView, id);
      if (heroView == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.list_profile_items;
      LinearLayout listProfileItems = ViewBindings.findChildViewById(rootView, id);
      if (listProfileItems == null) {
        break missingId;
      }

      id = R.id.list_scrollview;
      NestedScrollView listScrollview = ViewBindings.findChildViewById(rootView, id);
      if (listScrollview == null) {
        break missingId;
      }

      id = R.id.milage_footage_container;
      ConstraintLayout milageFootageContainer = ViewBindings.findChildViewById(rootView, id);
      if (milageFootageContainer == null) {
        break missingId;
      }

      id = R.id.my_profile_cardelivery_status_holder;
      // Both ComposeView holders are only checked to exist and stored; bind sets no content on
      // them.
      ComposeView myProfileCardeliveryStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (myProfileCardeliveryStatusHolder == null) {
        break missingId;
      }

      id = R.id.profile_compose_view_top_bar;
      ComposeView profileComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (profileComposeViewTopBar == null) {
        break missingId;
      }

      // The two mileage text views are the last required children; once they are found, every
      // lookup has succeeded and only the root cast remains.
      id = R.id.profile_hero_milage_current;
      TextView profileHeroMilageCurrent = ViewBindings.findChildViewById(rootView, id);
      if (profileHeroMilageCurrent == null) {
        break missingId;
      }

      id = R.id.profile_hero_milage_max;
      TextView profileHeroMilageMax = ViewBindings.findChildViewById(rootView, id);
      if (profileHeroMilageMax == null) {
        break missingId;
      }

      // The root is cast only after every child lookup passes, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-ID message.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      // Arguments follow the constructor's parameter order; many share a type, such as the goto_
      // FrameLayouts, so swapping two would still compile and bind the wrong view.
      return new D2MyProfileBinding((ConstraintLayout) rootView, connectContractButton,
          connectContractContainer, fieldActiveContract, fragmentCoordinatorLayout,
          gotoCardelivery, gotoInsuranceCard, gotoServiceCard, gotoTyreManagement,
          gotoYourContracts, gotoYourServices, gotoYourVehicle, heroContainer, heroView,
          listContainer, listProfileItems, listScrollview, milageFootageContainer,
          myProfileCardeliveryStatusHolder, profileComposeViewTopBar, profileHeroMilageCurrent,
          profileHeroMilageMax, rootConstraintLayout);
    }
    // Reached only through a break; getResourceName turns the int held in id into its resource
    // name so the message reads as a name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
