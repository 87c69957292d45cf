/*
 * Binds the fines_list_item row layout: a ConstraintLayout root holding seven TextViews and a
 * divider View. Each inflate overload funnels into bind, which checks eight child ids in a fixed
 * order and builds the binding only if all are found. The label views and text fields are exposed
 * as public final fields for whoever fills the row; nothing here sets their content or visibility.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class FinesListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fineListItemCost;

  @NonNull
  public final View fineListItemDivider;

  @NonNull
  public final TextView fineListItemDueDate;

  @NonNull
  public final TextView fineListItemId;

  @NonNull
  public final TextView fineListItemLabelNew;

  @NonNull
  public final TextView fineListItemLabelPaid;

  @NonNull
  public final TextView fineListItemLabelReminder;

  @NonNull
  public final TextView fineListItemType;

  /**
   * Takes the views without checking them; bind guarantees that none is null when it is the
   * caller.
   */
  public FinesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fineListItemCost, @NonNull View fineListItemDivider,
      @NonNull TextView fineListItemDueDate, @NonNull TextView fineListItemId,
      @NonNull TextView fineListItemLabelNew, @NonNull TextView fineListItemLabelPaid,
      @NonNull TextView fineListItemLabelReminder, @NonNull TextView fineListItemType) {
    this.rootView = rootView;
    this.fineListItemCost = fineListItemCost;
    this.fineListItemDivider = fineListItemDivider;
    this.fineListItemDueDate = fineListItemDueDate;
    this.fineListItemId = fineListItemId;
    this.fineListItemLabelNew = fineListItemLabelNew;
    this.fineListItemLabelPaid = fineListItemLabelPaid;
    this.fineListItemLabelReminder = fineListItemLabelReminder;
    this.fineListItemType = fineListItemType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so inflate returns root rather than parent;
    // parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fines_list_item, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinesListItemBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the code after the labeled block knows which view was missing.
    int id;
    // Finding a view stops at the first absent id, so a layout missing both the cost and type
    // views reports only fine_list_item_cost, the first lookup.
    missingId: {
      id = R.id.fine_list_item_cost;
      TextView fineListItemCost = ViewBindings.findChildViewById(rootView, id);
      if (fineListItemCost == null) {
        break missingId;
      }

      id = R.id.fine_list_item_divider;
      // The divider is looked up as a plain View, so any view type with this id satisfies the
      // check.
      View fineListItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (fineListItemDivider == null) {
        break missingId;
      }

      id = R.id.fine_list_item_due_date;
      TextView fineListItemDueDate = ViewBindings.findChildViewById(rootView, id);
      if (fineListItemDueDate == null) {
        break missingId;
      }

      id = R.id.fine_list_item_id;
      TextView fineListItemId = ViewBindings.findChildViewById(rootView, id);
      if (fineListItemId == null) {
        break missingId;
      }

      id = R.id.fine_list_item_label_new;
      TextView fineListItemLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (fineListItemLabelNew == null) {
        break missingId;
      }

      id = R.id.fine_list_item_label_paid;
      TextView fineListItemLabelPaid = ViewBindings.findChildViewById(rootView, id);
      if (fineListItemLabelPaid == null) {
        break missingId;
      }

      id = R.id.fine_list_item_label_reminder;
      TextView fineListItemLabelReminder = ViewBindings.findChildViewById(rootView, id);
      if (fineListItemLabelReminder == null) {
        break missingId;
      }

      id = R.id.fine_list_item_type;
      TextView fineListItemType = ViewBindings.findChildViewById(rootView, id);
      if (fineListItemType == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the inflated root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FinesListItemBinding((ConstraintLayout) rootView, fineListItemCost,
          fineListItemDivider, fineListItemDueDate, fineListItemId, fineListItemLabelNew,
          fineListItemLabelPaid, fineListItemLabelReminder, fineListItemType);
    }
    // getResourceName maps the failing id to its full resource name so the NullPointerException
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
