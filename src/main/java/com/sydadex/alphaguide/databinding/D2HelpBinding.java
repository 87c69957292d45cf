/*
 * Binds the d2_help layout: a ConstraintLayout root holding two buttons, a coordinator layout, a
 * loading spinner, hero views, a list container and a RecyclerView. inflate builds the tree and
 * delegates to bind. bind finds nine views by ID in field order and throws a NullPointerException
 * naming the first absent one. The root is exposed twice, as rootView and as rootConstraintLayout,
 * which are the same object.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.redesign.customview.HeroView;

/**
 * A view binding for the d2_help layout.
 */
public final class D2HelpBinding implements ViewBinding {
  /**
   * getRoot returns this reference, and bind sets rootConstraintLayout to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final CoordinatorLayout fragmentCoordinatorLayout;

  @NonNull
  public final LoadingSpinner helpOverviewLoadingSpinner;

  @NonNull
  public final ComposeView heroComposeViewToolbar;

  @NonNull
  public final FrameLayout heroContainer;

  @NonNull
  public final HeroView heroView;

  @NonNull
  public final Button hotlineButton;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView questionsList;

  /**
   * Not looked up by ID; bind fills it with the cast root, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  /**
   * Assigns all eleven references without checks. A caller that bypasses bind has to keep rootView
   * and rootConstraintLayout the same object itself.
   */
  public D2HelpBinding(@NonNull ConstraintLayout rootView, @NonNull Button feedbackButton,
      @NonNull CoordinatorLayout fragmentCoordinatorLayout,
      @NonNull LoadingSpinner helpOverviewLoadingSpinner,
      @NonNull ComposeView heroComposeViewToolbar, @NonNull FrameLayout heroContainer,
      @NonNull HeroView heroView, @NonNull Button hotlineButton,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView questionsList,
      @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.fragmentCoordinatorLayout = fragmentCoordinatorLayout;
    this.helpOverviewLoadingSpinner = helpOverviewLoadingSpinner;
    this.heroComposeViewToolbar = heroComposeViewToolbar;
    this.heroContainer = heroContainer;
    this.heroView = heroView;
    this.hotlineButton = hotlineButton;
    this.listContainer = listContainer;
    this.questionsList = questionsList;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2HelpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only, and the addView below does the attaching. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.d2_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2HelpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first absent view and skips
    // the later lookups. For example, if hero_container is missing, the five views after it are
    // never searched.
    missingId: {
      id = R.id.feedback_button;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.fragment_coordinator_layout;
      CoordinatorLayout fragmentCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.help_overview_loading_spinner;
      LoadingSpinner helpOverviewLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (helpOverviewLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.hero_compose_view_toolbar;
      ComposeView heroComposeViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (heroComposeViewToolbar == null) {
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

      id = R.id.hotline_button;
      Button hotlineButton = ViewBindings.findChildViewById(rootView, id);
      if (hotlineButton == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.questions_list;
      RecyclerView questionsList = ViewBindings.findChildViewById(rootView, id);
      if (questionsList == null) {
        break missingId;
      }

      // This cast comes after all nine lookups. A missing child is therefore reported as a
      // NullPointerException before a wrong root type can show up as a ClassCastException.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      // The first and last arguments are both the cast root, which gives rootView and
      // rootConstraintLayout the same object.
      return new D2HelpBinding((ConstraintLayout) rootView, feedbackButton, fragmentCoordinatorLayout, helpOverviewLoadingSpinner, heroComposeViewToolbar, heroContainer, heroView, hotlineButton, listContainer, questionsList, rootConstraintLayout);
    }
    // Only a break reaches this line. For example, an absent list gives
    // "com.sydadex.alphaguide:id/questions_list" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
