/*
 * Builds the navigation actions leaving the find-slot screen: one to the summary screen carrying a
 * SummaryData and a ServiceCentre, and an argument-free one to home. NavigateToSummaryScreen holds
 * both values in a HashMap, checked for null on every write through its constructor and setters.
 * getArguments turns that map into a Bundle, choosing Parcelable or Serializable storage per
 * argument. Its equals and hashCode cover both arguments plus the action ID.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre;
import com.sydadex.alphaguide.features.appointmentbooking.view.models.SummaryData;

import java.io.Serializable;
import java.util.HashMap;

public class ABFindSlotFragmentDirections {
  private ABFindSlotFragmentDirections() {
  }

  @NonNull
  public static NavigateToSummaryScreen navigateToSummaryScreen(
      @NonNull SummaryData appointmentRequest, @NonNull ServiceCentre serviceCentre) {
    // The null checks run in the NavigateToSummaryScreen constructor, so a null argument makes
    // this call throw IllegalArgumentException.
    return new NavigateToSummaryScreen(appointmentRequest, serviceCentre);
  }

  @NonNull
  public static NavDirections navigateToHome() {
    // Carries no arguments; the fixed ID equals the one ABHomeFragmentDirections.navigateToHome
    // returns.
    return new ActionOnlyNavDirections(-2147352552);
  }

  public static class NavigateToSummaryScreen implements NavDirections {
    /**
     * Backs the getters and getArguments; direct writes here skip the setters' null checks.
     */
    public final HashMap arguments = new HashMap();

    public NavigateToSummaryScreen(@NonNull SummaryData appointmentRequest,
        @NonNull ServiceCentre serviceCentre) {
      // appointmentRequest is checked and stored before serviceCentre is checked, so a valid
      // request with a null centre still throws, and the caller never receives the half-filled
      // object.
      if (appointmentRequest == null) {
        throw new IllegalArgumentException("Argument \"appointmentRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appointmentRequest", appointmentRequest);
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCentre", serviceCentre);
    }

    @NonNull
    public NavigateToSummaryScreen setAppointmentRequest(@NonNull SummaryData appointmentRequest) {
      if (appointmentRequest == null) {
        throw new IllegalArgumentException("Argument \"appointmentRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appointmentRequest", appointmentRequest);
      return this;
    }

    @NonNull
    public NavigateToSummaryScreen setServiceCentre(@NonNull ServiceCentre serviceCentre) {
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCentre", serviceCentre);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each argument is written only if its key is present; the constructor sets both, so the
      // Bundle normally holds two entries.
      if (arguments.containsKey("appointmentRequest")) {
        SummaryData appointmentRequest = (SummaryData) arguments.get("appointmentRequest");
        // A null value falls into the Parcelable branch, where Class.cast(null) yields null, so no
        // exception is raised for it here.
        if (Parcelable.class.isAssignableFrom(SummaryData.class) || appointmentRequest == null) {
          __result.putParcelable("appointmentRequest", Parcelable.class.cast(appointmentRequest));
        } else if (Serializable.class.isAssignableFrom(SummaryData.class)) {
          __result.putSerializable("appointmentRequest", Serializable.class.cast(appointmentRequest));
        } else {
          throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Same conversion rules as appointmentRequest, applied to the centre under its own key.
      if (arguments.containsKey("serviceCentre")) {
        ServiceCentre serviceCentre = (ServiceCentre) arguments.get("serviceCentre");
        if (Parcelable.class.isAssignableFrom(ServiceCentre.class) || serviceCentre == null) {
          __result.putParcelable("serviceCentre", Parcelable.class.cast(serviceCentre));
        } else if (Serializable.class.isAssignableFrom(ServiceCentre.class)) {
          __result.putSerializable("serviceCentre", Serializable.class.cast(serviceCentre));
        } else {
          throw new UnsupportedOperationException(ServiceCentre.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SummaryData getAppointmentRequest() {
      return (SummaryData) arguments.get("appointmentRequest");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ServiceCentre getServiceCentre() {
      return (ServiceCentre) arguments.get("serviceCentre");
    }

    @Override
    public int getActionId() {
      // Constant for the class; every instance reports the same action ID to the navigation
      // library.
      return -2147352549;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavigateToSummaryScreen that = (NavigateToSummaryScreen) object;
      // Each key's presence is compared before its value, so a stored null and an absent key are
      // not equal.
      if (arguments.containsKey("appointmentRequest") != that.arguments.containsKey("appointmentRequest")) {
        return false;
      }
      if (getAppointmentRequest() != null ? !getAppointmentRequest().equals(that.getAppointmentRequest()) : that.getAppointmentRequest() != null) {
        return false;
      }
      if (arguments.containsKey("serviceCentre") != that.arguments.containsKey("serviceCentre")) {
        return false;
      }
      if (getServiceCentre() != null ? !getServiceCentre().equals(that.getServiceCentre()) : that.getServiceCentre() != null) {
        return false;
      }
      // The ID is constant for this class, so this test never fails between two instances of it.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds request, centre, then action ID with multiplier 31: hashes 2 and 3 give
      // 31*(31*(31+2)+3) = 31806, plus -2147352549 gives -2147320743.
      result = 31 * result + (getAppointmentRequest() != null ? getAppointmentRequest().hashCode() : 0);
      result = 31 * result + (getServiceCentre() != null ? getServiceCentre().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action ID and both argument values through their own toString.
      return "NavigateToSummaryScreen(actionId=" + getActionId() + "){"
          + "appointmentRequest=" + getAppointmentRequest()
          + ", serviceCentre=" + getServiceCentre()
          + "}";
    }
  }
}
