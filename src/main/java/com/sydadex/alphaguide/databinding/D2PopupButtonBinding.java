/*
 * Declares the data binding contract for the d2_popup_button layout: one Button field and one
 * bindable int, textColor. The static inflate and bind methods resolve that layout through
 * ViewDataBinding, using DataBindingUtil's default component when none is passed.
 * D2PopupButtonBindingImpl supplies setTextColor and the code that applies the value to the
 * button.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;

public abstract class D2PopupButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button bottomSheetActionButton;

  /**
   * Backing value of textColor; the subclass setter writes it, and both getTextColor and the
   * bindings pass read it.
   */
  @Bindable
  protected int mTextColor;

  public D2PopupButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bottomSheetActionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetActionButton = bottomSheetActionButton;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setTextColor(int textColor);

  public int getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static D2PopupButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters come from whatever component has been set
    // globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static D2PopupButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it; the type argument fixes
    // the result type.
    return ViewDataBinding.<D2PopupButtonBinding>inflateInternal(inflater, R.layout.d2_popup_button, root, attachToRoot, component);
  }

  @NonNull
  public static D2PopupButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static D2PopupButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<D2PopupButtonBinding>inflateInternal(inflater, R.layout.d2_popup_button, null, false, component);
  }

  public static D2PopupButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static D2PopupButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against the d2_popup_button layout id and casts the result to
    // this type.
    return (D2PopupButtonBinding)bind(component, view, R.layout.d2_popup_button);
  }
}
