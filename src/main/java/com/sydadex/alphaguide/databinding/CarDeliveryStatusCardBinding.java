/*
 * Binds the car delivery status card layout into final fields. The layout is a ConstraintLayout
 * holding header, body, footnote, stage number, date and date description TextViews, a status icon
 * and a Barrier. inflate builds the tree from R.layout.car_delivery_status_card and calls bind.
 * bind takes the root by cast and then resolves the eight children by id one after another. A
 * missing child stops the sequence and raises a NullPointerException naming it. When all are
 * present, the constructor stores the root twice, as rootView and carDeliveryStatusCard, plus the
 * eight children.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class CarDeliveryStatusCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout carDeliveryStatusCard;

  @NonNull
  public final TextView deliveryDate;

  @NonNull
  public final TextView deliveryDateDescription;

  @NonNull
  public final TextView deliveryStageNumber;

  @NonNull
  public final TextView deliveryStatusCardBody;

  @NonNull
  public final TextView deliveryStatusCardFootnote;

  @NonNull
  public final TextView deliveryStatusCardHeader;

  @NonNull
  public final AppCompatImageView deliveryStatusIcon;

  @NonNull
  public final Barrier iconBarrier;

  public CarDeliveryStatusCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carDeliveryStatusCard, @NonNull TextView deliveryDate,
      @NonNull TextView deliveryDateDescription, @NonNull TextView deliveryStageNumber,
      @NonNull TextView deliveryStatusCardBody, @NonNull TextView deliveryStatusCardFootnote,
      @NonNull TextView deliveryStatusCardHeader, @NonNull AppCompatImageView deliveryStatusIcon,
      @NonNull Barrier iconBarrier) {
    this.rootView = rootView;
    this.carDeliveryStatusCard = carDeliveryStatusCard;
    this.deliveryDate = deliveryDate;
    this.deliveryDateDescription = deliveryDateDescription;
    this.deliveryStageNumber = deliveryStageNumber;
    this.deliveryStatusCardBody = deliveryStatusCardBody;
    this.deliveryStatusCardFootnote = deliveryStatusCardFootnote;
    this.deliveryStatusCardHeader = deliveryStatusCardHeader;
    this.deliveryStatusIcon = deliveryStatusIcon;
    this.iconBarrier = iconBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarDeliveryStatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is not attached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarDeliveryStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card root, not the parent. Attaching
    // happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.car_delivery_status_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarDeliveryStatusCardBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // carDeliveryStatusCard is the root itself, taken by cast rather than lookup. Because the
      // cast runs first, a root that is not a ConstraintLayout throws ClassCastException even if
      // children are missing.
      ConstraintLayout carDeliveryStatusCard = (ConstraintLayout) rootView;

      // Lookups follow the constructor's field order. With delivery_date present but
      // delivery_stage_number and icon_barrier missing, the block breaks at delivery_stage_number
      // and only that id is reported.
      id = R.id.delivery_date;
      TextView deliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      id = R.id.delivery_date_description;
      TextView deliveryDateDescription = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateDescription == null) {
        break missingId;
      }

      id = R.id.delivery_stage_number;
      TextView deliveryStageNumber = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStageNumber == null) {
        break missingId;
      }

      id = R.id.delivery_status_card_body;
      TextView deliveryStatusCardBody = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusCardBody == null) {
        break missingId;
      }

      id = R.id.delivery_status_card_footnote;
      TextView deliveryStatusCardFootnote = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusCardFootnote == null) {
        break missingId;
      }

      id = R.id.delivery_status_card_header;
      TextView deliveryStatusCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusCardHeader == null) {
        break missingId;
      }

      id = R.id.delivery_status_icon;
      // The result is cast to AppCompatImageView on assignment. A view with this id of another
      // class throws ClassCastException rather than breaking out.
      AppCompatImageView deliveryStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusIcon == null) {
        break missingId;
      }

      // The Barrier is a ConstraintLayout helper view, yet it is required like the rest. Without
      // it, bind fails here after the seven earlier lookups succeed.
      id = R.id.icon_barrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      // The first two arguments are the same root view, once as the binding root and once as the
      // card field.
      return new CarDeliveryStatusCardBinding((ConstraintLayout) rootView, carDeliveryStatusCard,
          deliveryDate, deliveryDateDescription, deliveryStageNumber, deliveryStatusCardBody,
          deliveryStatusCardFootnote, deliveryStatusCardHeader, deliveryStatusIcon, iconBarrier);
    }
    // The message uses the full resource name, e.g. "com.sydadex.alphaguide:id/delivery_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
