/*
 * Holds typed references to the settings screen's views: a fragment container, plus a toolbar area
 * with back, delete and download controls, a title and a demo-mode view. Both inflate overloads
 * lead to bind, which resolves eight children by id in a fixed order and throws on the first one
 * that is missing. The constructor only stores what it is given and checks nothing.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout settingsFragmentContainer;

  @NonNull
  public final Toolbar settingsToolbar;

  /**
   * Typed as a plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View settingsToolbarActivateDemoMode;

  @NonNull
  public final AppCompatImageView settingsToolbarBackButton;

  /**
   * Looked up separately from settingsToolbar, and nothing here requires either view to contain
   * the other.
   */
  @NonNull
  public final FrameLayout settingsToolbarContainer;

  @NonNull
  public final AppCompatImageView settingsToolbarDeleteButton;

  @NonNull
  public final TextView settingsToolbarDownloadButton;

  @NonNull
  public final TextView settingsToolbarTitle;

  public SettingsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout settingsFragmentContainer, @NonNull Toolbar settingsToolbar,
      @NonNull View settingsToolbarActivateDemoMode,
      @NonNull AppCompatImageView settingsToolbarBackButton,
      @NonNull FrameLayout settingsToolbarContainer,
      @NonNull AppCompatImageView settingsToolbarDeleteButton,
      @NonNull TextView settingsToolbarDownloadButton, @NonNull TextView settingsToolbarTitle) {
    this.rootView = rootView;
    this.settingsFragmentContainer = settingsFragmentContainer;
    this.settingsToolbar = settingsToolbar;
    this.settingsToolbarActivateDemoMode = settingsToolbarActivateDemoMode;
    this.settingsToolbarBackButton = settingsToolbarBackButton;
    this.settingsToolbarContainer = settingsToolbarContainer;
    this.settingsToolbarDeleteButton = settingsToolbarDeleteButton;
    this.settingsToolbarDownloadButton = settingsToolbarDownloadButton;
    this.settingsToolbarTitle = settingsToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on failure, it holds the id of the first missing view in the
    // order below.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing view is reported. For example, if
      // both the back button and the title are absent, the message names the back button.
      id = R.id.settings_fragment_container;
      FrameLayout settingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.settings_toolbar;
      Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.settings_toolbar_activate_demo_mode;
      View settingsToolbarActivateDemoMode = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbarActivateDemoMode == null) {
        break missingId;
      }

      id = R.id.settings_toolbar_back_button;
      AppCompatImageView settingsToolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbarBackButton == null) {
        break missingId;
      }

      id = R.id.settings_toolbar_container;
      FrameLayout settingsToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbarContainer == null) {
        break missingId;
      }

      id = R.id.settings_toolbar_delete_button;
      AppCompatImageView settingsToolbarDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbarDeleteButton == null) {
        break missingId;
      }

      id = R.id.settings_toolbar_download_button;
      TextView settingsToolbarDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbarDownloadButton == null) {
        break missingId;
      }

      id = R.id.settings_toolbar_title;
      TextView settingsToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so any other root type throws
      // ClassCastException.
      return new SettingsActivityBinding((RelativeLayout) rootView, settingsFragmentContainer,
          settingsToolbar, settingsToolbarActivateDemoMode, settingsToolbarBackButton,
          settingsToolbarContainer, settingsToolbarDeleteButton, settingsToolbarDownloadButton,
          settingsToolbarTitle);
    }
    // Turns the numeric id into its full resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
