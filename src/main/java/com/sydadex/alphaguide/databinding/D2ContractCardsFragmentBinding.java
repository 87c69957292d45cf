/*
 * Binds the views of the d2_contract_cards_fragment layout, whose root is a ScrollView, into typed
 * fields. Both inflate methods hand their inflated root to bind. bind checks the seven required
 * children in declaration order, wraps service_card_face in a D2ServiceCardFaceRotatedBinding, and
 * throws on the first absent ID rather than returning.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class D2ContractCardsFragmentBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the supplied root to that class. getRoot returns this
   * same object with the same type.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button addCardButton;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final LinearLayout cardsContainer;

  @NonNull
  public final LinearLayout serviceCardContainer;

  /**
   * A nested binding for the service_card_face subtree. Its inner views are reached through this
   * object, not through fields declared here.
   */
  @NonNull
  public final D2ServiceCardFaceRotatedBinding serviceCardFace;

  @NonNull
  public final ConstraintLayout serviceCardParent;

  @NonNull
  public final PreTextHeader servicesHeader;

  public D2ContractCardsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button addCardButton, @NonNull TextView cardName,
      @NonNull LinearLayout cardsContainer, @NonNull LinearLayout serviceCardContainer,
      @NonNull D2ServiceCardFaceRotatedBinding serviceCardFace,
      @NonNull ConstraintLayout serviceCardParent, @NonNull PreTextHeader servicesHeader) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.cardName = cardName;
    this.cardsContainer = cardsContainer;
    this.serviceCardContainer = serviceCardContainer;
    this.serviceCardFace = serviceCardFace;
    this.serviceCardParent = serviceCardParent;
    this.servicesHeader = servicesHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static D2ContractCardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2ContractCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets LayoutInflater take layout parameters from
    // the parent and return the root itself. The addView below then attaches the root only when
    // the caller asked for it.
    View root = inflater.inflate(R.layout.d2_contract_cards_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ContractCardsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID. If add_card_button is
    // missing, the search stops there and card_name is never checked.
    missingId: {
      id = R.id.add_card_button;
      Button addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cards_container;
      LinearLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.service_card_container;
      LinearLayout serviceCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceCardContainer == null) {
        break missingId;
      }

      id = R.id.service_card_face;
      View serviceCardFace = ViewBindings.findChildViewById(rootView, id);
      if (serviceCardFace == null) {
        break missingId;
      }
      // The rotated face binding is built before service_card_parent and services_header are
      // looked up, so it runs even when one of those two views turns out to be missing.
      D2ServiceCardFaceRotatedBinding binding_serviceCardFace = D2ServiceCardFaceRotatedBinding.bind(serviceCardFace);

      id = R.id.service_card_parent;
      ConstraintLayout serviceCardParent = ViewBindings.findChildViewById(rootView, id);
      if (serviceCardParent == null) {
        break missingId;
      }

      id = R.id.services_header;
      PreTextHeader servicesHeader = ViewBindings.findChildViewById(rootView, id);
      if (servicesHeader == null) {
        break missingId;
      }

      // The ScrollView cast is the last check. A root of another class fails with a
      // ClassCastException here, not with the missing-ID message.
      return new D2ContractCardsFragmentBinding((ScrollView) rootView, addCardButton, cardName,
          cardsContainer, serviceCardContainer, binding_serviceCardFace, serviceCardParent,
          servicesHeader);
    }
    // The exception text carries the resolved resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
