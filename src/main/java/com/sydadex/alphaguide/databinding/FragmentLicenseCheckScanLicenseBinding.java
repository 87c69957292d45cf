/*
 * Holds typed references to the views of the fragment_license_check_scan_license layout and a
 * nullable ScanLicenseViewModel, and offers static inflate and bind entry points. Each inflate or
 * bind overload without a component argument forwards to its deprecated sibling, passing
 * DataBindingUtil.getDefaultComponent(). Those siblings hand the layout id to ViewDataBinding,
 * which builds the concrete binding, and the result is cast to this type. A subclass supplies
 * setViewModel and the binding work; this class only keeps the views passed to its constructor.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.licensecheck.ScanLicenseViewModel;
import com.sydadex.alphaguide.licensecheck.view.CountdownProgressView;
import com.otaliastudios.cameraview.CameraView;

/**
 * The view fields are final and set once in the constructor, so a binding stays tied to the one
 * view tree it was made for. A new tree needs a new inflate or bind call.
 */
public abstract class FragmentLicenseCheckScanLicenseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.otaliastudios.cameraview.CameraView cameraView;
  @NonNull
  public final android.widget.FrameLayout cameraWrapper;
  @NonNull
  public final android.widget.ImageButton flashButton;
  @NonNull
  public final ComposeView licenseCheckScanLicenseComposeViewTopBar;
  @NonNull
  public final android.widget.VideoView previewView;
  @NonNull
  public final CountdownProgressView progress;
  @NonNull
  public final android.widget.ImageButton recordButton;
  @NonNull
  public final android.widget.LinearLayout recordingView;
  @NonNull
  public final android.widget.Button retryButton;
  @NonNull
  public final android.widget.LinearLayout reviewView;
  @NonNull
  public final LoadingSpinner scanLicenseLoadingSpinner;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout scanLicenseRootView;
  @NonNull
  public final android.widget.LinearLayout startView;
  @NonNull
  public final android.widget.Button submitButton;
  @NonNull
  public final android.widget.LinearLayout submitView;
  @NonNull
  public final android.widget.LinearLayout textSheet;
  /**
   * Starts null and is read back unchanged by getViewModel; how it gets filled is left to the
   * subclass's setViewModel.
   */
  @Bindable
  protected ScanLicenseViewModel mViewModel;

  /**
   * Stores each view argument in the field of the same name, so callers must pass views from this
   * root in the declared order. _localFieldCount goes to the base class as the number of observed
   * local fields.
   */
  public FragmentLicenseCheckScanLicenseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CameraView cameraView, FrameLayout cameraWrapper,
      ImageButton flashButton, ComposeView licenseCheckScanLicenseComposeViewTopBar,
      VideoView previewView, CountdownProgressView progress, ImageButton recordButton,
      LinearLayout recordingView, Button retryButton, LinearLayout reviewView,
      LoadingSpinner scanLicenseLoadingSpinner, ConstraintLayout scanLicenseRootView,
      LinearLayout startView, Button submitButton, LinearLayout submitView,
      LinearLayout textSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.cameraWrapper = cameraWrapper;
    this.flashButton = flashButton;
    this.licenseCheckScanLicenseComposeViewTopBar = licenseCheckScanLicenseComposeViewTopBar;
    this.previewView = previewView;
    this.progress = progress;
    this.recordButton = recordButton;
    this.recordingView = recordingView;
    this.retryButton = retryButton;
    this.reviewView = reviewView;
    this.scanLicenseLoadingSpinner = scanLicenseLoadingSpinner;
    this.scanLicenseRootView = scanLicenseRootView;
    this.startView = startView;
    this.submitButton = submitButton;
    this.submitView = submitView;
    this.textSheet = textSheet;
  }

  public abstract void setViewModel(@Nullable ScanLicenseViewModel viewModel);

  @Nullable
  public ScanLicenseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLicenseCheckScanLicenseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached, so the caller must place it.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLicenseCheckScanLicenseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding registered for this layout id.
    return (FragmentLicenseCheckScanLicenseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_license_check_scan_license, null, false, component);
  }

  @NonNull
  public static FragmentLicenseCheckScanLicenseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the new tree is added to
    // it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLicenseCheckScanLicenseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FragmentLicenseCheckScanLicenseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_license_check_scan_license, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLicenseCheckScanLicenseBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated, so view must be the root of this layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLicenseCheckScanLicenseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the library pick the binding class that matches this layout,
    // which the cast relies on.
    return (FragmentLicenseCheckScanLicenseBinding)ViewDataBinding.bind(component, view, R.layout.fragment_license_check_scan_license);
  }
}
