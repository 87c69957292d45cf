/*
 * Declares the typed handle for the d2_bottom_sheet_dialog data-binding layout. It exposes the
 * sheet's views as final fields, including nested bindings for the included popup text, popup
 * button and terms checkbox layouts, plus one bindable int, the text colour. Every inflate and
 * bind overload goes through ViewDataBinding with a binding component, and the object returned is
 * a concrete subclass that implements setTextColor and applies the colour to the views. The
 * overloads without a component use DataBindingUtil's default component.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

/**
 * Abstract because setTextColor and the rebinding logic live in a subclass; callers only ever get
 * an instance from inflate or bind.
 */
public abstract class D2BottomSheetDialogBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view; its own fields reach the widgets of the included popup button
   * layout.
   */
  @NonNull
  public final D2PopupButtonBinding bottomSheetActionButton;

  @NonNull
  public final D2PopupTextviewBinding bottomSheetBody;

  @NonNull
  public final ImageView bottomSheetClose;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final LinearLayout bottomSheetDynamicButtons;

  @NonNull
  public final LinearLayout bottomSheetDynamicTexts;

  @NonNull
  public final LinearLayout bottomSheetDynamicView;

  @NonNull
  public final ImageView bottomSheetIcon;

  @NonNull
  public final Button bottomSheetStickyButton;

  @NonNull
  public final PreTextHeader bottomSheetTitle;

  /**
   * Also a nested binding for an included layout; the subclass may pass null here when the layout
   * lacks that view, despite the annotation.
   */
  @NonNull
  public final TermsCheckboxAndTextBinding checkboxLayout;

  @NonNull
  public final LinearLayout dynamicButtonsContainer;

  @NonNull
  public final LinearLayout popupContent;

  /**
   * Holds the last value passed to setTextColor and is 0 until the first call; getTextColor reads
   * it without triggering any rebind.
   */
  @Bindable
  protected int mTextColor;

  /**
   * _localFieldCount tells ViewDataBinding how many observable sources the binding tracks; the
   * view arguments arrive in the order the subclass extracts them from the layout.
   */
  public D2BottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      D2PopupButtonBinding bottomSheetActionButton, D2PopupTextviewBinding bottomSheetBody,
      ImageView bottomSheetClose, RelativeLayout bottomSheetContainer,
      LinearLayout bottomSheetDynamicButtons, LinearLayout bottomSheetDynamicTexts,
      LinearLayout bottomSheetDynamicView, ImageView bottomSheetIcon,
      Button bottomSheetStickyButton, PreTextHeader bottomSheetTitle,
      TermsCheckboxAndTextBinding checkboxLayout, LinearLayout dynamicButtonsContainer,
      LinearLayout popupContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetActionButton = bottomSheetActionButton;
    this.bottomSheetBody = bottomSheetBody;
    this.bottomSheetClose = bottomSheetClose;
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomSheetDynamicButtons = bottomSheetDynamicButtons;
    this.bottomSheetDynamicTexts = bottomSheetDynamicTexts;
    this.bottomSheetDynamicView = bottomSheetDynamicView;
    this.bottomSheetIcon = bottomSheetIcon;
    this.bottomSheetStickyButton = bottomSheetStickyButton;
    this.bottomSheetTitle = bottomSheetTitle;
    this.checkboxLayout = checkboxLayout;
    this.dynamicButtonsContainer = dynamicButtonsContainer;
    this.popupContent = popupContent;
  }

  /**
   * Implementations store the colour, mark it dirty and schedule a rebind so the views pick it up
   * on the next binding pass.
   */
  public abstract void setTextColor(int TextColor);

  public int getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static D2BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static D2BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<D2BottomSheetDialogBinding>inflateInternal(inflater, R.layout.d2_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static D2BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static D2BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the root view itself.
    return ViewDataBinding.<D2BottomSheetDialogBinding>inflateInternal(inflater, R.layout.d2_bottom_sheet_dialog, null, false, component);
  }

  public static D2BottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static D2BottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from d2_bottom_sheet_dialog, so the binding
    // created for it is of this type.
    return (D2BottomSheetDialogBinding)bind(component, view, R.layout.d2_bottom_sheet_dialog);
  }
}
