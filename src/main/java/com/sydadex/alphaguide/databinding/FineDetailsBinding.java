/*
 * Collects the 26 child views of the fine details layout, plus its ConstraintLayout root, into
 * final public fields so callers reach them without their own lookups. inflate builds the tree
 * from R.layout.fine_details and passes its root to bind. bind resolves each id in a fixed order
 * and feeds the results by position into the constructor. The first id that cannot be found stops
 * the lookup and is reported by name in a NullPointerException, so a holder either has every field
 * set or is never created. The class keeps no other state and sets no property on the views.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

/**
 * This is the layout for the Fine Details Page: Download for the latest Document, Appeal or Pay the Fine
 */
public final class FineDetailsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button fineDetailsAppealButton;

  /**
   * Like the other two ComposeView fields, this hosts Compose content; nothing in this class sets
   * content on it.
   */
  @NonNull
  public final ComposeView fineDetailsComposeViewLabelPaid;

  @NonNull
  public final ComposeView fineDetailsComposeViewTopBar;

  /**
   * A ConstraintLayout separate from rootView, which bind finds by id among the root's
   * descendants.
   */
  @NonNull
  public final ConstraintLayout fineDetailsContainer;

  @NonNull
  public final TextView fineDetailsDueDate;

  @NonNull
  public final TextView fineDetailsDueDateStatusTitle;

  @NonNull
  public final TextView fineDetailsFineDescription;

  @NonNull
  public final TextView fineDetailsFineNr;

  @NonNull
  public final TextView fineDetailsFineNrTitle;

  @NonNull
  public final TextView fineDetailsFineType;

  @NonNull
  public final TextView fineDetailsFineTypeTitle;

  @NonNull
  public final TextView fineDetailsGeneralInfo;

  @NonNull
  public final PreTextHeader fineDetailsHeader;

  @NonNull
  public final LinearLayout fineDetailsHistoryContainer;

  @NonNull
  public final TextView fineDetailsHistoryTitle;

  /**
   * A TextView distinct from the ComposeView with a similar name above; each has its own id and
   * its own lookup in bind.
   */
  @NonNull
  public final TextView fineDetailsLabelPaid;

  @NonNull
  public final Button fineDetailsLatestDocumentButton;

  @NonNull
  public final LoadingSpinner fineDetailsLoadingSpinner;

  /**
   * Typed as ComposeView, not Button, despite its name, so Button-specific calls are not available
   * on this field.
   */
  @NonNull
  public final ComposeView fineDetailsPayButton;

  @NonNull
  public final ScrollView fineDetailsScrollviewContent;

  @NonNull
  public final TextView fineDetailsTotalAmount;

  @NonNull
  public final LinearLayout fineDetailsTotalAmountContainer;

  @NonNull
  public final TextView fineDetailsTotalAmountTitle;

  @NonNull
  public final TextView fineDetailsUpdatedAmountTitle;

  @NonNull
  public final TextView fineDetailsViolationDate;

  @NonNull
  public final TextView fineDetailsWarningText;

  /**
   * Only stores references. Arguments match by position, so bind must pass them in exactly this
   * order; two views of the same type swapped at the call site would compile yet land in the wrong
   * fields.
   */
  public FineDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fineDetailsAppealButton,
      @NonNull ComposeView fineDetailsComposeViewLabelPaid,
      @NonNull ComposeView fineDetailsComposeViewTopBar,
      @NonNull ConstraintLayout fineDetailsContainer, @NonNull TextView fineDetailsDueDate,
      @NonNull TextView fineDetailsDueDateStatusTitle,
      @NonNull TextView fineDetailsFineDescription, @NonNull TextView fineDetailsFineNr,
      @NonNull TextView fineDetailsFineNrTitle, @NonNull TextView fineDetailsFineType,
      @NonNull TextView fineDetailsFineTypeTitle, @NonNull TextView fineDetailsGeneralInfo,
      @NonNull PreTextHeader fineDetailsHeader,
      @NonNull LinearLayout fineDetailsHistoryContainer,
      @NonNull TextView fineDetailsHistoryTitle, @NonNull TextView fineDetailsLabelPaid,
      @NonNull Button fineDetailsLatestDocumentButton,
      @NonNull LoadingSpinner fineDetailsLoadingSpinner, @NonNull ComposeView fineDetailsPayButton,
      @NonNull ScrollView fineDetailsScrollviewContent, @NonNull TextView fineDetailsTotalAmount,
      @NonNull LinearLayout fineDetailsTotalAmountContainer,
      @NonNull TextView fineDetailsTotalAmountTitle,
      @NonNull TextView fineDetailsUpdatedAmountTitle,
      @NonNull TextView fineDetailsViolationDate, @NonNull TextView fineDetailsWarningText) {
    // Assignments mirror the parameter list one to one. No argument is checked for null here; the
    // @NonNull annotations only state the contract that bind enforces.
    this.rootView = rootView;
    this.fineDetailsAppealButton = fineDetailsAppealButton;
    this.fineDetailsComposeViewLabelPaid = fineDetailsComposeViewLabelPaid;
    this.fineDetailsComposeViewTopBar = fineDetailsComposeViewTopBar;
    this.fineDetailsContainer = fineDetailsContainer;
    this.fineDetailsDueDate = fineDetailsDueDate;
    this.fineDetailsDueDateStatusTitle = fineDetailsDueDateStatusTitle;
    this.fineDetailsFineDescription = fineDetailsFineDescription;
    this.fineDetailsFineNr = fineDetailsFineNr;
    this.fineDetailsFineNrTitle = fineDetailsFineNrTitle;
    this.fineDetailsFineType = fineDetailsFineType;
    this.fineDetailsFineTypeTitle = fineDetailsFineTypeTitle;
    this.fineDetailsGeneralInfo = fineDetailsGeneralInfo;
    this.fineDetailsHeader = fineDetailsHeader;
    this.fineDetailsHistoryContainer = fineDetailsHistoryContainer;
    this.fineDetailsHistoryTitle = fineDetailsHistoryTitle;
    this.fineDetailsLabelPaid = fineDetailsLabelPaid;
    this.fineDetailsLatestDocumentButton = fineDetailsLatestDocumentButton;
    this.fineDetailsLoadingSpinner = fineDetailsLoadingSpinner;
    this.fineDetailsPayButton = fineDetailsPayButton;
    this.fineDetailsScrollviewContent = fineDetailsScrollviewContent;
    this.fineDetailsTotalAmount = fineDetailsTotalAmount;
    this.fineDetailsTotalAmountContainer = fineDetailsTotalAmountContainer;
    this.fineDetailsTotalAmountTitle = fineDetailsTotalAmountTitle;
    this.fineDetailsUpdatedAmountTitle = fineDetailsUpdatedAmountTitle;
    this.fineDetailsViolationDate = fineDetailsViolationDate;
    this.fineDetailsWarningText = fineDetailsWarningText;
  }

  /**
   * Returns the narrower ConstraintLayout type allowed by ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from the XML are not resolved against any container,
   * and nothing is attached.
   */
  @NonNull
  public static FineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // while leaving attachment to the next step, so bind receives the layout's own root. parent
    // must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fine_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id still throws even though the view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids, not only one made by inflate. rootView itself
   * must be a ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FineDetailsBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Labelled block: each failed lookup breaks out of it to the error path below, skipping the
    // constructor call entirely.
    missingId: {
      id = R.id.fine_details_appeal_button;
      // findChildViewById searches beneath rootView. The result is cast to the declared type at
      // assignment, so a view of another class carrying this id throws ClassCastException rather
      // than breaking to the error path.
      Button fineDetailsAppealButton = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsAppealButton == null) {
        break missingId;
      }

      id = R.id.fine_details_compose_view_label_paid;
      ComposeView fineDetailsComposeViewLabelPaid = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsComposeViewLabelPaid == null) {
        break missingId;
      }

      id = R.id.fine_details_compose_view_top_bar;
      ComposeView fineDetailsComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.fine_details_container;
      ConstraintLayout fineDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsContainer == null) {
        break missingId;
      }

      id = R.id.fine_details_due_date;
      TextView fineDetailsDueDate = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsDueDate == null) {
        break missingId;
      }

      id = R.id.fine_details_due_date_status_title;
      TextView fineDetailsDueDateStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsDueDateStatusTitle == null) {
        break missingId;
      }

      id = R.id.fine_details_fine_description;
      TextView fineDetailsFineDescription = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsFineDescription == null) {
        break missingId;
      }

      id = R.id.fine_details_fine_nr;
      TextView fineDetailsFineNr = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsFineNr == null) {
        break missingId;
      }

      id = R.id.fine_details_fine_nr_title;
      TextView fineDetailsFineNrTitle = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsFineNrTitle == null) {
        break missingId;
      }

      id = R.id.fine_details_fine_type;
      TextView fineDetailsFineType = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsFineType == null) {
        break missingId;
      }

      id = R.id.fine_details_fine_type_title;
      TextView fineDetailsFineTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsFineTypeTitle == null) {
        break missingId;
      }

      id = R.id.fine_details_general_info;
      TextView fineDetailsGeneralInfo = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsGeneralInfo == null) {
        break missingId;
      }

      id = R.id.fine_details_header;
      // PreTextHeader is an app view type; the lookup treats it like the platform views and only
      // checks for null.
      PreTextHeader fineDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsHeader == null) {
        break missingId;
      }

      id = R.id.fine_details_history_container;
      LinearLayout fineDetailsHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsHistoryContainer == null) {
        break missingId;
      }

      id = R.id.fine_details_history_title;
      TextView fineDetailsHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsHistoryTitle == null) {
        break missingId;
      }

      id = R.id.fine_details_label_paid;
      TextView fineDetailsLabelPaid = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsLabelPaid == null) {
        break missingId;
      }

      id = R.id.fine_details_latest_document_button;
      Button fineDetailsLatestDocumentButton = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsLatestDocumentButton == null) {
        break missingId;
      }

      id = R.id.fine_details_loading_spinner;
      LoadingSpinner fineDetailsLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.fine_details_pay_button;
      ComposeView fineDetailsPayButton = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsPayButton == null) {
        break missingId;
      }

      id = R.id.fine_details_scrollview_content;
      ScrollView fineDetailsScrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsScrollviewContent == null) {
        break missingId;
      }

      id = R.id.fine_details_total_amount;
      TextView fineDetailsTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsTotalAmount == null) {
        break missingId;
      }

      id = R.id.fine_details_total_amount_container;
      LinearLayout fineDetailsTotalAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsTotalAmountContainer == null) {
        break missingId;
      }

      id = R.id.fine_details_total_amount_title;
      TextView fineDetailsTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsTotalAmountTitle == null) {
        break missingId;
      }

      id = R.id.fine_details_updated_amount_title;
      TextView fineDetailsUpdatedAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsUpdatedAmountTitle == null) {
        break missingId;
      }

      id = R.id.fine_details_violation_date;
      TextView fineDetailsViolationDate = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsViolationDate == null) {
        break missingId;
      }

      id = R.id.fine_details_warning_text;
      TextView fineDetailsWarningText = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsWarningText == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. Example: a layout missing only
      // fine_details_warning_text passes the first 25 checks, then breaks out on the last, so
      // nothing is constructed.
      return new FineDetailsBinding((ConstraintLayout) rootView, fineDetailsAppealButton,
          fineDetailsComposeViewLabelPaid, fineDetailsComposeViewTopBar, fineDetailsContainer,
          fineDetailsDueDate, fineDetailsDueDateStatusTitle, fineDetailsFineDescription,
          fineDetailsFineNr, fineDetailsFineNrTitle, fineDetailsFineType, fineDetailsFineTypeTitle,
          fineDetailsGeneralInfo, fineDetailsHeader, fineDetailsHistoryContainer,
          fineDetailsHistoryTitle, fineDetailsLabelPaid, fineDetailsLatestDocumentButton,
          fineDetailsLoadingSpinner, fineDetailsPayButton, fineDetailsScrollviewContent,
          fineDetailsTotalAmount, fineDetailsTotalAmountContainer, fineDetailsTotalAmountTitle,
          fineDetailsUpdatedAmountTitle, fineDetailsViolationDate, fineDetailsWarningText);
    }
    // Turns the numeric id into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
