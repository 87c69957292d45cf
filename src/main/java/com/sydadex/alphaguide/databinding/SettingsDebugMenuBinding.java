/*
 * Holds typed references to the views of the settings_debug_menu layout, so callers reach its
 * buttons, check boxes and Compose hosts without doing their own id lookups. A caller gets an
 * instance from inflate, which builds the layout and passes the new root to bind, or by calling
 * bind on a tree it already has. bind looks up each required view by id in a fixed order. It then
 * either builds the binding with every field filled or throws, naming the first id it could not
 * find. The fields point at the views in the tree itself, so changes made through them act on the
 * live views.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

/**
 * An instance comes from the public constructor, from inflate or from bind; all fields are final,
 * so each new view tree needs a fresh binding.
 */
public final class SettingsDebugMenuBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts it to LinearLayout, so a root of any other
   * class throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Hosts Jetpack Compose content inside this View-based layout; the binding only finds it and
   * sets no content on it.
   */
  @NonNull
  public final ComposeView clearCachedCarDeliveryStatus;

  @NonNull
  public final ComposeView clearUpcomingContract;

  @NonNull
  public final Button debugMenuClearMyAppointmentData;

  @NonNull
  public final Button debugMenuClearReturnCarData;

  @NonNull
  public final Button debugMenuClearRoadsideRequest;

  @NonNull
  public final Button debugMenuClearSmartPayData;

  @NonNull
  public final ComposeView debugMenuComposeViewDarkTheme;

  @NonNull
  public final ComposeView debugMenuComposeViewLineBreak;

  @NonNull
  public final Button debugMenuDeviceInfo;

  @NonNull
  public final Button debugMenuTestCrash;

  @NonNull
  public final Button debugMenuTestForms;

  /**
   * The checked state of these boxes is read and written by whoever holds the binding, not by this
   * class.
   */
  @NonNull
  public final CheckBox imAFakeUser;

  @NonNull
  public final CheckBox imInMunich;

  /**
   * bind does not look this up as a child: it stores the root itself here, so this field and
   * rootView are the same object.
   */
  @NonNull
  public final LinearLayout restoreIntroFlowContainer;

  @NonNull
  public final Button restoreLicenseCheck;

  @NonNull
  public final Button restoreTermsAndConditions;

  /**
   * Stores each argument as given with no checks; bind is the path that ensures none of them is
   * null.
   */
  public SettingsDebugMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView clearCachedCarDeliveryStatus,
      @NonNull ComposeView clearUpcomingContract,
      @NonNull Button debugMenuClearMyAppointmentData, @NonNull Button debugMenuClearReturnCarData,
      @NonNull Button debugMenuClearRoadsideRequest, @NonNull Button debugMenuClearSmartPayData,
      @NonNull ComposeView debugMenuComposeViewDarkTheme,
      @NonNull ComposeView debugMenuComposeViewLineBreak, @NonNull Button debugMenuDeviceInfo,
      @NonNull Button debugMenuTestCrash, @NonNull Button debugMenuTestForms,
      @NonNull CheckBox imAFakeUser, @NonNull CheckBox imInMunich,
      @NonNull LinearLayout restoreIntroFlowContainer, @NonNull Button restoreLicenseCheck,
      @NonNull Button restoreTermsAndConditions) {
    this.rootView = rootView;
    this.clearCachedCarDeliveryStatus = clearCachedCarDeliveryStatus;
    this.clearUpcomingContract = clearUpcomingContract;
    this.debugMenuClearMyAppointmentData = debugMenuClearMyAppointmentData;
    this.debugMenuClearReturnCarData = debugMenuClearReturnCarData;
    this.debugMenuClearRoadsideRequest = debugMenuClearRoadsideRequest;
    this.debugMenuClearSmartPayData = debugMenuClearSmartPayData;
    this.debugMenuComposeViewDarkTheme = debugMenuComposeViewDarkTheme;
    this.debugMenuComposeViewLineBreak = debugMenuComposeViewLineBreak;
    this.debugMenuDeviceInfo = debugMenuDeviceInfo;
    this.debugMenuTestCrash = debugMenuTestCrash;
    this.debugMenuTestForms = debugMenuTestForms;
    this.imAFakeUser = imAFakeUser;
    this.imInMunich = imInMunich;
    this.restoreIntroFlowContainer = restoreIntroFlowContainer;
    this.restoreLicenseCheck = restoreLicenseCheck;
    this.restoreTermsAndConditions = restoreTermsAndConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a parent.
   */
  @NonNull
  public static SettingsDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static SettingsDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that fit it; false keeps the
    // inflater from attaching, so the attach step below is under this method's control.
    View root = inflater.inflate(R.layout.settings_debug_menu, parent, false);
    if (attachToParent) {
      // The root is added before binding, so bind sees the same tree whether or not it was
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a full binding; otherwise it throws
   * NullPointerException carrying the resource name of the first id not found.
   */
  @NonNull
  public static SettingsDebugMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.clear_cached_car_delivery_status;
      ComposeView clearCachedCarDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (clearCachedCarDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.clear_upcoming_contract;
      ComposeView clearUpcomingContract = ViewBindings.findChildViewById(rootView, id);
      if (clearUpcomingContract == null) {
        break missingId;
      }

      id = R.id.debug_menu_clear_my_appointment_data;
      Button debugMenuClearMyAppointmentData = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuClearMyAppointmentData == null) {
        break missingId;
      }

      id = R.id.debug_menu_clear_return_car_data;
      Button debugMenuClearReturnCarData = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuClearReturnCarData == null) {
        break missingId;
      }

      id = R.id.debug_menu_clear_roadside_request;
      Button debugMenuClearRoadsideRequest = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuClearRoadsideRequest == null) {
        break missingId;
      }

      id = R.id.debug_menu_clear_smart_pay_data;
      Button debugMenuClearSmartPayData = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuClearSmartPayData == null) {
        break missingId;
      }

      id = R.id.debug_menu_compose_view_dark_theme;
      ComposeView debugMenuComposeViewDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuComposeViewDarkTheme == null) {
        break missingId;
      }

      id = R.id.debug_menu_compose_view_line_break;
      ComposeView debugMenuComposeViewLineBreak = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuComposeViewLineBreak == null) {
        break missingId;
      }

      id = R.id.debug_menu_device_info;
      Button debugMenuDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuDeviceInfo == null) {
        break missingId;
      }

      id = R.id.debug_menu_test_crash;
      Button debugMenuTestCrash = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuTestCrash == null) {
        break missingId;
      }

      id = R.id.debug_menu_test_forms;
      Button debugMenuTestForms = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuTestForms == null) {
        break missingId;
      }

      id = R.id.im_a_fake_user;
      CheckBox imAFakeUser = ViewBindings.findChildViewById(rootView, id);
      if (imAFakeUser == null) {
        break missingId;
      }

      id = R.id.im_in_munich;
      CheckBox imInMunich = ViewBindings.findChildViewById(rootView, id);
      if (imInMunich == null) {
        break missingId;
      }

      // This step skips the lookup and leaves id unchanged; if the root is not a LinearLayout the
      // cast throws ClassCastException rather than the missing-view error.
      LinearLayout restoreIntroFlowContainer = (LinearLayout) rootView;

      id = R.id.restore_license_check;
      Button restoreLicenseCheck = ViewBindings.findChildViewById(rootView, id);
      if (restoreLicenseCheck == null) {
        break missingId;
      }

      id = R.id.restore_terms_and_conditions;
      Button restoreTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (restoreTermsAndConditions == null) {
        break missingId;
      }

      // Reached only when all fifteen id lookups found a view; the root is passed twice, as
      // rootView and as restoreIntroFlowContainer.
      return new SettingsDebugMenuBinding((LinearLayout) rootView, clearCachedCarDeliveryStatus,
          clearUpcomingContract, debugMenuClearMyAppointmentData, debugMenuClearReturnCarData,
          debugMenuClearRoadsideRequest, debugMenuClearSmartPayData,
          debugMenuComposeViewDarkTheme, debugMenuComposeViewLineBreak, debugMenuDeviceInfo,
          debugMenuTestCrash, debugMenuTestForms, imAFakeUser, imInMunich,
          restoreIntroFlowContainer, restoreLicenseCheck, restoreTermsAndConditions);
    }
    // id still holds the value set just before the failed lookup. getResourceName gives the full
    // name in the form package:id/entry, so a missing debug_menu_test_crash gives a message ending
    // in id/debug_menu_test_crash.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout XML and this class must agree on every id, or binding fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
