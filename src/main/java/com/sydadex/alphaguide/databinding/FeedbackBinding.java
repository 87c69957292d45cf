/*
 * Declares the data-binding view of the feedback layout: typed fields for its button, consent
 * checkbox, four text fields, loading spinner and main frame, plus a bindable ConsentModel. The
 * class is abstract. Each inflate and bind factory goes through ViewDataBinding, passing
 * R.layout.feedback, and casts the result to this type. The overloads without a component use
 * DataBindingUtil.getDefaultComponent, while the deprecated ones accept a component directly.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.gdpr.ConsentModel;

public abstract class FeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final AppCompatCheckBox feedbackConsent;

  @NonNull
  public final CustomTextField feedbackEmail;

  @NonNull
  public final LoadingSpinner feedbackLoadingSpinner;

  @NonNull
  public final FrameLayout feedbackMain;

  @NonNull
  public final CustomTextField feedbackMessage;

  @NonNull
  public final CustomTextField feedbackName;

  @NonNull
  public final CustomTextField feedbackPhone;

  @Bindable
  protected ConsentModel mConsent;

  public FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button feedbackButton, AppCompatCheckBox feedbackConsent, CustomTextField feedbackEmail,
      LoadingSpinner feedbackLoadingSpinner, FrameLayout feedbackMain,
      CustomTextField feedbackMessage, CustomTextField feedbackName, CustomTextField feedbackPhone) {
    // The superclass receives the binding component, the root view and the local field count
    // before the child views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackButton = feedbackButton;
    this.feedbackConsent = feedbackConsent;
    this.feedbackEmail = feedbackEmail;
    this.feedbackLoadingSpinner = feedbackLoadingSpinner;
    this.feedbackMain = feedbackMain;
    this.feedbackMessage = feedbackMessage;
    this.feedbackName = feedbackName;
    this.feedbackPhone = feedbackPhone;
  }

  /**
   * Left to the concrete subclass. getConsent only reads mConsent, so it returns whatever that
   * implementation stored.
   */
  public abstract void setConsent(@Nullable ConsentModel consent);

  @Nullable
  public ConsentModel getConsent() {
    return mConsent;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes, this path does no per-view null check of its own before the
    // result is returned.
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, R.layout.feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, R.layout.feedback, null, false, component);
  }

  public static FeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding that ViewDataBinding returns for this view is not a
    // FeedbackBinding.
    return (FeedbackBinding)ViewDataBinding.bind(component, view, R.layout.feedback);
  }
}
