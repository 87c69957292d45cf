/*
 * Turns inflated data-binding views into their binding objects for this app's layouts.
 * getDataBinder maps an R.layout id to a small local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the one expected string for that layout, and constructs the
 * matching *BindingImpl. getLayoutId does the reverse lookup from a tag string to an R.layout id,
 * and convertBrIdToString turns a BR id into its variable name. Unknown layouts give null or 0
 * rather than an error, and collectDependencies adds the library's mapper. Both nested lookup
 * tables fill themselves in static blocks the first time they are used.
 */
package com.sydadex.alphaguide;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.databinding.D2BottomSheetDialogBindingImpl;
import com.sydadex.alphaguide.databinding.D2ContractManageableFieldBindingImpl;
import com.sydadex.alphaguide.databinding.D2PopupButtonBindingImpl;
import com.sydadex.alphaguide.databinding.D2PopupTextviewBindingImpl;
import com.sydadex.alphaguide.databinding.D2PopupTextviewBoldBindingImpl;
import com.sydadex.alphaguide.databinding.DamageReportYourInformationFragmentBindingImpl;
import com.sydadex.alphaguide.databinding.FeedbackBindingImpl;
import com.sydadex.alphaguide.databinding.FragmentLicenseCheckScanLicenseBindingImpl;
import com.sydadex.alphaguide.databinding.FragmentScanQrBindingImpl;
import com.sydadex.alphaguide.databinding.FragmentRegisterLicenseBindingImpl;
import com.sydadex.alphaguide.databinding.LegalDocumentItemBindingImpl;
import com.sydadex.alphaguide.databinding.RideRegistrationFragmentEditRideBindingImpl;
import com.sydadex.alphaguide.databinding.RideRegistrationFragmentEndRideBindingImpl;
import com.sydadex.alphaguide.databinding.RideRegistrationFragmentStartRideBindingImpl;
import com.sydadex.alphaguide.databinding.RideRegistrationItemCheckableBindingImpl;
import com.sydadex.alphaguide.databinding.SmartPayListItemBindingImpl;
import com.sydadex.alphaguide.databinding.SmartPayOverviewBindingImpl;
import com.sydadex.alphaguide.databinding.SnackbarCustomGenericBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout of the app to its binding class, as the data-binding compiler
 * generates it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because the lookup returns 0 for a layout it does not hold; any new
   * constant needs a value above 0 that no other constant uses. Beyond that, their numeric order
   * is not used.
   */
  private static final int LAYOUT_D2BOTTOMSHEETDIALOG = 1;

  private static final int LAYOUT_D2CONTRACTMANAGEABLEFIELD = 2;

  private static final int LAYOUT_D2POPUPBUTTON = 3;

  private static final int LAYOUT_D2POPUPTEXTVIEW = 4;

  private static final int LAYOUT_D2POPUPTEXTVIEWBOLD = 5;

  private static final int LAYOUT_DAMAGEREPORTYOURINFORMATIONFRAGMENT = 6;

  private static final int LAYOUT_FEEDBACK = 7;

  private static final int LAYOUT_FRAGMENTLICENSECHECKSCANLICENSE = 8;

  private static final int LAYOUT_FRAGMENTREGISTERLICENSE = 9;

  private static final int LAYOUT_LEGALDOCUMENTITEM = 10;

  private static final int LAYOUT_RIDEREGISTRATIONFRAGMENTEDITRIDE = 11;

  private static final int LAYOUT_RIDEREGISTRATIONFRAGMENTENDRIDE = 12;

  private static final int LAYOUT_RIDEREGISTRATIONFRAGMENTSTARTRIDE = 13;

  private static final int LAYOUT_RIDEREGISTRATIONITEMCHECKABLE = 14;

  private static final int LAYOUT_SMARTPAYOVERVIEW = 15;

  private static final int LAYOUT_SNACKBARCUSTOMGENERIC = 16;

  private static final int LAYOUT_SMARTPAYLISTITEM = 17;

  private static final int LAYOUT_FRAGMENTSCANQR = 18;

  /**
   * Keyed by R.layout id, valued by the local constants; for example R.layout.feedback maps to 7,
   * which selects the LAYOUT_FEEDBACK case. The capacity given is only a starting size, and the
   * array grows as entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Runs once when the class is initialised, so the table is full before the first getDataBinder
    // call.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.d2_bottom_sheet_dialog, LAYOUT_D2BOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.d2_contract_manageable_field, LAYOUT_D2CONTRACTMANAGEABLEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.d2_popup_button, LAYOUT_D2POPUPBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.d2_popup_textview, LAYOUT_D2POPUPTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.d2_popup_textview_bold, LAYOUT_D2POPUPTEXTVIEWBOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.damage_report_your_information_fragment, LAYOUT_DAMAGEREPORTYOURINFORMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.feedback, LAYOUT_FEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.fragment_license_check_scan_license, LAYOUT_FRAGMENTLICENSECHECKSCANLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.fragment_register_license, LAYOUT_FRAGMENTREGISTERLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.legal_document_item, LAYOUT_LEGALDOCUMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.ride_registration_fragment_edit_ride, LAYOUT_RIDEREGISTRATIONFRAGMENTEDITRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.ride_registration_fragment_end_ride, LAYOUT_RIDEREGISTRATIONFRAGMENTENDRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.ride_registration_fragment_start_ride, LAYOUT_RIDEREGISTRATIONFRAGMENTSTARTRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.ride_registration_item_checkable, LAYOUT_RIDEREGISTRATIONITEMCHECKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.smart_pay_overview, LAYOUT_SMARTPAYOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.snackbar_custom_generic, LAYOUT_SNACKBARCUSTOMGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.smart_pay_list_item, LAYOUT_SMARTPAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydadex.alphaguide.R.layout.fragment_scan_qr, LAYOUT_FRAGMENTSCANQR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is how a layout outside this table is
    // recognised.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on a layout this table knows is an error, not a reason to fall through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the single tag string written in it and throws
      // IllegalArgumentException naming the received tag otherwise; equals is called on the
      // literal, so a tag that is not a String simply fails the check.
      switch(localizedLayoutId) {
        case  LAYOUT_D2BOTTOMSHEETDIALOG: {
          if ("layout/d2_bottom_sheet_dialog_0".equals(tag)) {
            return new D2BottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d2_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_D2CONTRACTMANAGEABLEFIELD: {
          if ("layout/d2_contract_manageable_field_0".equals(tag)) {
            return new D2ContractManageableFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d2_contract_manageable_field is invalid. Received: " + tag);
        }
        case  LAYOUT_D2POPUPBUTTON: {
          if ("layout/d2_popup_button_0".equals(tag)) {
            return new D2PopupButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d2_popup_button is invalid. Received: " + tag);
        }
        case  LAYOUT_D2POPUPTEXTVIEW: {
          if ("layout/d2_popup_textview_0".equals(tag)) {
            return new D2PopupTextviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d2_popup_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_D2POPUPTEXTVIEWBOLD: {
          if ("layout/d2_popup_textview_bold_0".equals(tag)) {
            return new D2PopupTextviewBoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d2_popup_textview_bold is invalid. Received: " + tag);
        }
        case  LAYOUT_DAMAGEREPORTYOURINFORMATIONFRAGMENT: {
          if ("layout/damage_report_your_information_fragment_0".equals(tag)) {
            return new DamageReportYourInformationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for damage_report_your_information_fragment is invalid. Received: " + tag);
        }
        // Example: a view inflated from feedback and tagged "layout/feedback_0" yields a
        // FeedbackBindingImpl; the same view with any other tag throws.
        case  LAYOUT_FEEDBACK: {
          if ("layout/feedback_0".equals(tag)) {
            return new FeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLICENSECHECKSCANLICENSE: {
          if ("layout/fragment_license_check_scan_license_0".equals(tag)) {
            return new FragmentLicenseCheckScanLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_license_check_scan_license is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERLICENSE: {
          if ("layout/fragment_register_license_0".equals(tag)) {
            return new FragmentRegisterLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_license is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGALDOCUMENTITEM: {
          if ("layout/legal_document_item_0".equals(tag)) {
            return new LegalDocumentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for legal_document_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDEREGISTRATIONFRAGMENTEDITRIDE: {
          if ("layout/ride_registration_fragment_edit_ride_0".equals(tag)) {
            return new RideRegistrationFragmentEditRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_registration_fragment_edit_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDEREGISTRATIONFRAGMENTENDRIDE: {
          if ("layout/ride_registration_fragment_end_ride_0".equals(tag)) {
            return new RideRegistrationFragmentEndRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_registration_fragment_end_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDEREGISTRATIONFRAGMENTSTARTRIDE: {
          if ("layout/ride_registration_fragment_start_ride_0".equals(tag)) {
            return new RideRegistrationFragmentStartRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_registration_fragment_start_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDEREGISTRATIONITEMCHECKABLE: {
          if ("layout/ride_registration_item_checkable_0".equals(tag)) {
            return new RideRegistrationItemCheckableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_registration_item_checkable is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTPAYOVERVIEW: {
          if ("layout/smart_pay_overview_0".equals(tag)) {
            return new SmartPayOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_pay_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_SNACKBARCUSTOMGENERIC: {
          if ("layout/snackbar_custom_generic_0".equals(tag)) {
            return new SnackbarCustomGenericBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for snackbar_custom_generic is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTPAYLISTITEM: {
          if ("layout/smart_pay_list_item_0".equals(tag)) {
            return new SmartPayListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_pay_list_item is invalid. Received: " + tag);
        }
        // A new layout needs a constant, a table entry, a case here and a key in
        // InnerLayoutIdLookup, all using the same tag string.
        case  LAYOUT_FRAGMENTSCANQR: {
          if ("layout/fragment_scan_qr_0".equals(tag)) {
            return new FragmentScanQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_qr is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table; null signals that this mapper has no
    // binding for it.
    return null;
  }

  /**
   * Returns null for every multi-root view array, whatever layoutId is given.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No merge layouts use data binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, instead of throwing.
    if (tag == null) {
      return 0;
    }
    // The first call loads InnerLayoutIdLookup and runs its static block; a tag such as
    // "layout/feedback_0" gives R.layout.feedback, and any tag not listed gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids not in the table, such as 2, 6 or 9, give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds one dependency, the data-binding library's base adapters mapper, created anew on each
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Must hold the same id-to-name pairs as BR; a name added there without an entry here reads back
   * as null from convertBrIdToString. Example: 10 gives "viewModel".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "active");
      sKeys.put(3, "consent");
      sKeys.put(4, "contractNumber");
      sKeys.put(5, "editMode");
      sKeys.put(7, "text");
      sKeys.put(8, "textColor");
      sKeys.put(10, "viewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: every key is the exact tag string a case there
   * accepts, and every value is the R.layout id that leads to that case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/d2_bottom_sheet_dialog_0", com.sydadex.alphaguide.R.layout.d2_bottom_sheet_dialog);
      sKeys.put("layout/d2_contract_manageable_field_0", com.sydadex.alphaguide.R.layout.d2_contract_manageable_field);
      sKeys.put("layout/d2_popup_button_0", com.sydadex.alphaguide.R.layout.d2_popup_button);
      sKeys.put("layout/d2_popup_textview_0", com.sydadex.alphaguide.R.layout.d2_popup_textview);
      sKeys.put("layout/d2_popup_textview_bold_0", com.sydadex.alphaguide.R.layout.d2_popup_textview_bold);
      sKeys.put("layout/damage_report_your_information_fragment_0", com.sydadex.alphaguide.R.layout.damage_report_your_information_fragment);
      sKeys.put("layout/feedback_0", com.sydadex.alphaguide.R.layout.feedback);
      sKeys.put("layout/fragment_license_check_scan_license_0", com.sydadex.alphaguide.R.layout.fragment_license_check_scan_license);
      sKeys.put("layout/fragment_register_license_0", com.sydadex.alphaguide.R.layout.fragment_register_license);
      sKeys.put("layout/legal_document_item_0", com.sydadex.alphaguide.R.layout.legal_document_item);
      sKeys.put("layout/ride_registration_fragment_edit_ride_0", com.sydadex.alphaguide.R.layout.ride_registration_fragment_edit_ride);
      sKeys.put("layout/ride_registration_fragment_end_ride_0", com.sydadex.alphaguide.R.layout.ride_registration_fragment_end_ride);
      sKeys.put("layout/ride_registration_fragment_start_ride_0", com.sydadex.alphaguide.R.layout.ride_registration_fragment_start_ride);
      sKeys.put("layout/ride_registration_item_checkable_0", com.sydadex.alphaguide.R.layout.ride_registration_item_checkable);
      sKeys.put("layout/smart_pay_overview_0", com.sydadex.alphaguide.R.layout.smart_pay_overview);
      sKeys.put("layout/snackbar_custom_generic_0", com.sydadex.alphaguide.R.layout.snackbar_custom_generic);
      sKeys.put("layout/smart_pay_list_item_0", com.sydadex.alphaguide.R.layout.smart_pay_list_item);
      sKeys.put("layout/fragment_scan_qr_0", com.sydadex.alphaguide.R.layout.fragment_scan_qr);
    }
  }
}
