/*
 * Gives typed access to the overview screen through the data binding library. The views include a
 * coordinator layout, a scroll view with its list containers, a hero frame, an error text, a
 * RecyclerView, a title header and a ComposeView close button. The class is abstract, and
 * instances come only from the static inflate and bind methods, which pass
 * R.layout.smart_pay_overview to ViewDataBinding. The superclass constructor runs first, and then
 * each of the eleven view fields is set once. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public abstract class SmartPayOverviewBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout fragmentCoordinatorLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LinearLayout listProfileItems;

  @NonNull
  public final ScrollView listScrollview;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final FrameLayout smartPayHero;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout. The binding sets no
   * content on it, so the close button's content has to be set on this view directly.
   */
  @NonNull
  public final ComposeView smartPayOverviewCloseButton;

  @NonNull
  public final TextView smartPayOverviewError;

  @NonNull
  public final ConstraintLayout smartPayOverviewImage;

  /**
   * The binding only exposes this RecyclerView. Any adapter or layout manager has to be attached
   * to it elsewhere.
   */
  @NonNull
  public final RecyclerView smartPayOverviewRecycler;

  @NonNull
  public final PreTextHeader smartPayOverviewTitle;

  /**
   * Takes the eleven view references in field order after the three superclass arguments, and
   * checks none of them.
   */
  public SmartPayOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout fragmentCoordinatorLayout, LinearLayout listContainer,
      LinearLayout listProfileItems, ScrollView listScrollview,
      ConstraintLayout rootConstraintLayout, FrameLayout smartPayHero,
      ComposeView smartPayOverviewCloseButton, TextView smartPayOverviewError,
      ConstraintLayout smartPayOverviewImage, RecyclerView smartPayOverviewRecycler,
      PreTextHeader smartPayOverviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCoordinatorLayout = fragmentCoordinatorLayout;
    this.listContainer = listContainer;
    this.listProfileItems = listProfileItems;
    this.listScrollview = listScrollview;
    this.rootConstraintLayout = rootConstraintLayout;
    this.smartPayHero = smartPayHero;
    this.smartPayOverviewCloseButton = smartPayOverviewCloseButton;
    this.smartPayOverviewError = smartPayOverviewError;
    this.smartPayOverviewImage = smartPayOverviewImage;
    this.smartPayOverviewRecycler = smartPayOverviewRecycler;
    this.smartPayOverviewTitle = smartPayOverviewTitle;
  }

  @NonNull
  public static SmartPayOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards to the deprecated overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartPayOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflater attaches the result to root when attachToRoot is true. A null root leaves the
    // screen detached.
    return ViewDataBinding.<SmartPayOverviewBinding>inflateInternal(inflater, R.layout.smart_pay_overview, root, attachToRoot, component);
  }

  @NonNull
  public static SmartPayOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the screen with no parent, through the overload that takes an explicit component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartPayOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree is detached, and its root element's layout
    // attributes give no layout params until a parent adds it.
    return ViewDataBinding.<SmartPayOverviewBinding>inflateInternal(inflater, R.layout.smart_pay_overview, null, false, component);
  }

  public static SmartPayOverviewBinding bind(@NonNull View view) {
    // Binds a tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartPayOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view. The result is cast to this
    // type.
    return (SmartPayOverviewBinding)bind(component, view, R.layout.smart_pay_overview);
  }
}
