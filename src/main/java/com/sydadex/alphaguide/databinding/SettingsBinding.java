/*
 * Holds typed references to the settings content views under a ScrollView root: two SwitchCompat
 * toggles, several CardView and TextView entries, a loading spinner, a demo-mode container and an
 * app version label. inflate builds the layout and passes it to bind, which resolves fourteen
 * children by id in a fixed order and throws naming the first one missing. The scroll view field
 * is never looked up because it is the root itself, so a returned instance has all sixteen fields
 * non-null.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Typed as SwitchCompat despite its checkbox name, and settingsDemoModeCheckbox is the same.
   */
  @NonNull
  public final SwitchCompat settingsAnalyticsCheckbox;

  @NonNull
  public final LinearLayout settingsAnalyticsOptin;

  @NonNull
  public final CardView settingsDeleteAccountAndInformation;

  @NonNull
  public final FrameLayout settingsDemoMode;

  @NonNull
  public final SwitchCompat settingsDemoModeCheckbox;

  /**
   * The generic lookup result is cast to this type on assignment, so a different view carrying
   * this id fails with ClassCastException.
   */
  @NonNull
  public final LoadingSpinner settingsLoadingSpinner;

  @NonNull
  public final CardView settingsLogout;

  @NonNull
  public final TextView settingsMycars;

  @NonNull
  public final TextView settingsMydata;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ScrollView settingsScrollView;

  @NonNull
  public final TextView settingsTextviewAcknowledgements;

  /**
   * A CardView even though its name says textview, so TextView setters are not available on it.
   */
  @NonNull
  public final CardView settingsTextviewDebugmenu;

  @NonNull
  public final TextView settingsTextviewPrivacypolicy;

  @NonNull
  public final TextView settingsTextviewTermsandconditions;

  @NonNull
  public final TextView textAppVersion;

  /**
   * Stores the sixteen references as given and validates none of them; calling bind is what
   * guarantees they are non-null.
   */
  public SettingsBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat settingsAnalyticsCheckbox, @NonNull LinearLayout settingsAnalyticsOptin,
      @NonNull CardView settingsDeleteAccountAndInformation,
      @NonNull FrameLayout settingsDemoMode, @NonNull SwitchCompat settingsDemoModeCheckbox,
      @NonNull LoadingSpinner settingsLoadingSpinner, @NonNull CardView settingsLogout,
      @NonNull TextView settingsMycars, @NonNull TextView settingsMydata,
      @NonNull ScrollView settingsScrollView, @NonNull TextView settingsTextviewAcknowledgements,
      @NonNull CardView settingsTextviewDebugmenu, @NonNull TextView settingsTextviewPrivacypolicy,
      @NonNull TextView settingsTextviewTermsandconditions, @NonNull TextView textAppVersion) {
    this.rootView = rootView;
    this.settingsAnalyticsCheckbox = settingsAnalyticsCheckbox;
    this.settingsAnalyticsOptin = settingsAnalyticsOptin;
    this.settingsDeleteAccountAndInformation = settingsDeleteAccountAndInformation;
    this.settingsDemoMode = settingsDemoMode;
    this.settingsDemoModeCheckbox = settingsDemoModeCheckbox;
    this.settingsLoadingSpinner = settingsLoadingSpinner;
    this.settingsLogout = settingsLogout;
    this.settingsMycars = settingsMycars;
    this.settingsMydata = settingsMydata;
    this.settingsScrollView = settingsScrollView;
    this.settingsTextviewAcknowledgements = settingsTextviewAcknowledgements;
    this.settingsTextviewDebugmenu = settingsTextviewDebugmenu;
    this.settingsTextviewPrivacypolicy = settingsTextviewPrivacypolicy;
    this.settingsTextviewTermsandconditions = settingsTextviewTermsandconditions;
    this.textAppVersion = textAppVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below, never by the inflater, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view whose lookup just failed.
    int id;
    missingId: {
      // Lookups run top to bottom, and only the first missing view is reported. For example, if
      // both the logout card and the app version label are missing, the message names the logout
      // card.
      id = R.id.settings_analytics_checkbox;
      SwitchCompat settingsAnalyticsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsAnalyticsCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_analytics_optin;
      LinearLayout settingsAnalyticsOptin = ViewBindings.findChildViewById(rootView, id);
      if (settingsAnalyticsOptin == null) {
        break missingId;
      }

      id = R.id.settings_delete_account_and_information;
      CardView settingsDeleteAccountAndInformation = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccountAndInformation == null) {
        break missingId;
      }

      id = R.id.settings_demo_mode;
      FrameLayout settingsDemoMode = ViewBindings.findChildViewById(rootView, id);
      if (settingsDemoMode == null) {
        break missingId;
      }

      id = R.id.settings_demo_mode_checkbox;
      SwitchCompat settingsDemoModeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsDemoModeCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_loading_spinner;
      LoadingSpinner settingsLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      CardView settingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.settings_mycars;
      TextView settingsMycars = ViewBindings.findChildViewById(rootView, id);
      if (settingsMycars == null) {
        break missingId;
      }

      id = R.id.settings_mydata;
      TextView settingsMydata = ViewBindings.findChildViewById(rootView, id);
      if (settingsMydata == null) {
        break missingId;
      }

      // The scroll view is not looked up; the root is cast and reused. If the root is not a
      // ScrollView, this throws ClassCastException rather than the missing-id exception.
      ScrollView settingsScrollView = (ScrollView) rootView;

      id = R.id.settings_textview_acknowledgements;
      TextView settingsTextviewAcknowledgements = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextviewAcknowledgements == null) {
        break missingId;
      }

      id = R.id.settings_textview_debugmenu;
      CardView settingsTextviewDebugmenu = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextviewDebugmenu == null) {
        break missingId;
      }

      id = R.id.settings_textview_privacypolicy;
      TextView settingsTextviewPrivacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextviewPrivacypolicy == null) {
        break missingId;
      }

      id = R.id.settings_textview_termsandconditions;
      TextView settingsTextviewTermsandconditions = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextviewTermsandconditions == null) {
        break missingId;
      }

      id = R.id.text_app_version;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once as settingsScrollView.
      return new SettingsBinding((ScrollView) rootView, settingsAnalyticsCheckbox,
          settingsAnalyticsOptin, settingsDeleteAccountAndInformation, settingsDemoMode,
          settingsDemoModeCheckbox, settingsLoadingSpinner, settingsLogout, settingsMycars,
          settingsMydata, settingsScrollView, settingsTextviewAcknowledgements,
          settingsTextviewDebugmenu, settingsTextviewPrivacypolicy,
          settingsTextviewTermsandconditions, textAppVersion);
    }
    // Converts the failed numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
