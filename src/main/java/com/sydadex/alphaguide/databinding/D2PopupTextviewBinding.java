/*
 * Declares the data binding contract for the d2_popup_textview layout, with two bindable values,
 * an int textColor and a nullable String text, and no view fields of its own. The static methods
 * inflate or bind that layout through ViewDataBinding, using DataBindingUtil's default component
 * when none is given. D2PopupTextviewBindingImpl implements both setters and applies the values to
 * the layout's TextView.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;

public abstract class D2PopupTextviewBinding extends ViewDataBinding {
  /**
   * Read by getTextColor and by the subclass when it applies the color.
   */
  @Bindable
  protected int mTextColor;

  /**
   * May be null; the bindings pass hands it to the text view unchanged.
   */
  @Bindable
  protected String mText;

  /**
   * _localFieldCount passes straight to ViewDataBinding; this layout's implementation passes 0.
   */
  public D2PopupTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations mark the color dirty and request a rebind rather than touching the view at
   * once.
   */
  public abstract void setTextColor(int textColor);

  public abstract void setText(@Nullable String text);

  public int getTextColor() {
    return mTextColor;
  }

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static D2PopupTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters come from the globally set component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static D2PopupTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces this layout's tree.
    return ViewDataBinding.<D2PopupTextviewBinding>inflateInternal(inflater, R.layout.d2_popup_textview, root, attachToRoot, component);
  }

  @NonNull
  public static D2PopupTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static D2PopupTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the root unattached.
    return ViewDataBinding.<D2PopupTextviewBinding>inflateInternal(inflater, R.layout.d2_popup_textview, null, false, component);
  }

  public static D2PopupTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static D2PopupTextviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding is resolved for view against d2_popup_textview.
    return (D2PopupTextviewBinding)bind(component, view, R.layout.d2_popup_textview);
  }
}
