/*
 * Builds the navigation actions leaving the home screen: NavigateToPoi, which carries one required
 * ServiceType, and two argument-free actions. NavigateToPoi keeps the ServiceType in a HashMap,
 * guarded against null by its constructor and setter. getArguments writes it into a Bundle as
 * Parcelable or Serializable, depending on which interface ServiceType implements.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType;

import java.io.Serializable;
import java.util.HashMap;

public class ABHomeFragmentDirections {
  private ABHomeFragmentDirections() {
  }

  @NonNull
  public static NavigateToPoi navigateToPoi(@NonNull ServiceType serviceType) {
    // A null serviceType makes the NavigateToPoi constructor, and so this call, throw
    // IllegalArgumentException.
    return new NavigateToPoi(serviceType);
  }

  @NonNull
  public static NavDirections navigateToHome() {
    // Same action ID as ABFindSlotFragmentDirections.navigateToHome, so both screens fire one
    // shared action ID.
    return new ActionOnlyNavDirections(-2147352552);
  }

  @NonNull
  public static NavDirections navigateToMyBookingsFragment() {
    return new ActionOnlyNavDirections(-2147352551);
  }

  public static class NavigateToPoi implements NavDirections {
    /**
     * Backs getServiceType and getArguments; entries put here directly skip the null check.
     */
    public final HashMap arguments = new HashMap();

    public NavigateToPoi(@NonNull ServiceType serviceType) {
      if (serviceType == null) {
        throw new IllegalArgumentException("Argument \"serviceType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceType", serviceType);
    }

    @NonNull
    public NavigateToPoi setServiceType(@NonNull ServiceType serviceType) {
      if (serviceType == null) {
        throw new IllegalArgumentException("Argument \"serviceType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceType", serviceType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("serviceType")) {
        ServiceType serviceType = (ServiceType) arguments.get("serviceType");
        // A null value goes to putParcelable via Class.cast(null); otherwise the branch depends
        // only on ServiceType's interfaces, and if it has neither, every non-null call throws.
        if (Parcelable.class.isAssignableFrom(ServiceType.class) || serviceType == null) {
          __result.putParcelable("serviceType", Parcelable.class.cast(serviceType));
        } else if (Serializable.class.isAssignableFrom(ServiceType.class)) {
          __result.putSerializable("serviceType", Serializable.class.cast(serviceType));
        } else {
          throw new UnsupportedOperationException(ServiceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ServiceType getServiceType() {
      return (ServiceType) arguments.get("serviceType");
    }

    @Override
    public int getActionId() {
      // Constant action ID; equals compares it, though it never differs between two NavigateToPoi
      // instances.
      return -2147352550;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavigateToPoi that = (NavigateToPoi) object;
      // Presence is compared before value, so an absent key and a stored null are not equal.
      if (arguments.containsKey("serviceType") != that.arguments.containsKey("serviceType")) {
        return false;
      }
      if (getServiceType() != null ? !getServiceType().equals(that.getServiceType()) : that.getServiceType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A service type hashing to 4 gives 31*1+4 = 35, then 31*35 + (-2147352550) = -2147351465.
      result = 31 * result + (getServiceType() != null ? getServiceType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavigateToPoi(actionId=" + getActionId() + "){"
          + "serviceType=" + getServiceType()
          + "}";
    }
  }
}
