/*
 * Declares the data binding contract for the d2_popup_textview_bold layout, exposing a bindable
 * int textColor and a nullable String text. Inflate and bind go through ViewDataBinding with this
 * layout's id, falling back to DataBindingUtil's default component. D2PopupTextviewBoldBindingImpl
 * supplies the setters and writes both values into the layout's TextView.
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

public abstract class D2PopupTextviewBoldBinding extends ViewDataBinding {
  /**
   * Holds the last color passed to setTextColor; getTextColor returns it.
   */
  @Bindable
  protected int mTextColor;

  /**
   * Nullable, and passed to the text view as is during binding.
   */
  @Bindable
  protected String mText;

  /**
   * Hands the root and local field count to ViewDataBinding; the implementation passes a count of
   * 0.
   */
  public D2PopupTextviewBoldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTextColor(int textColor);

  /**
   * Implementations record the text, flag it dirty and request a rebind.
   */
  public abstract void setText(@Nullable String text);

  public int getTextColor() {
    return mTextColor;
  }

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static D2PopupTextviewBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static D2PopupTextviewBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the parentless variant below, with the layout id
    // fixed to d2_popup_textview_bold.
    return ViewDataBinding.<D2PopupTextviewBoldBinding>inflateInternal(inflater, R.layout.d2_popup_textview_bold, root, attachToRoot, component);
  }

  @NonNull
  public static D2PopupTextviewBoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static D2PopupTextviewBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved and the view is not attached.
    return ViewDataBinding.<D2PopupTextviewBoldBinding>inflateInternal(inflater, R.layout.d2_popup_textview_bold, null, false, component);
  }

  public static D2PopupTextviewBoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static D2PopupTextviewBoldBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding resolved for view against d2_popup_textview_bold, cast to this type.
    return (D2PopupTextviewBoldBinding)bind(component, view, R.layout.d2_popup_textview_bold);
  }
}
