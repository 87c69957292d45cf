/*
 * Describes one navigation step toward the find-slot action, carrying a required ServiceCentre.
 * The static factory builds a NavigateToFindSlot whose map holds the value under "serviceCentre".
 * A NavController can then take the action to run from getActionId and the Bundle to pass on from
 * getArguments. Equality and hashing combine the argument with the action id.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.sydadex.alphaguide.features.appointmentbooking.R;
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre;

import java.io.Serializable;
import java.util.HashMap;

public class ABPoiAdditionalServicesFragmentDirections {
  /**
   * Private, so the class only serves as a holder for the static factory and the direction type.
   */
  private ABPoiAdditionalServicesFragmentDirections() {
  }

  @NonNull
  public static NavigateToFindSlot navigateToFindSlot(@NonNull ServiceCentre serviceCentre) {
    return new NavigateToFindSlot(serviceCentre);
  }

  public static class NavigateToFindSlot implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public NavigateToFindSlot(@NonNull ServiceCentre serviceCentre) {
      // Null is rejected here and in setServiceCentre, so a constructed instance always maps the
      // key to a non-null value.
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCentre", serviceCentre);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NavigateToFindSlot setServiceCentre(@NonNull ServiceCentre serviceCentre) {
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCentre", serviceCentre);
      // Returns this so the setter can be chained onto the factory call.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so changes to it do not reach the stored map;
      // Parcelable takes priority, and a Serializable-only type falls to putSerializable.
      Bundle __result = new Bundle();
      if (arguments.containsKey("serviceCentre")) {
        ServiceCentre serviceCentre = (ServiceCentre) arguments.get("serviceCentre");
        if (Parcelable.class.isAssignableFrom(ServiceCentre.class) || serviceCentre == null) {
          __result.putParcelable("serviceCentre", (Parcelable) Parcelable.class.cast(serviceCentre));
        } else if (Serializable.class.isAssignableFrom(ServiceCentre.class)) {
          __result.putSerializable("serviceCentre", (Serializable) Serializable.class.cast(serviceCentre));
        } else {
          throw new UnsupportedOperationException(ServiceCentre.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ServiceCentre getServiceCentre() {
      return (ServiceCentre) arguments.get("serviceCentre");
    }

    @Override
    public int getActionId() {
      return R.id.navigateToFindSlot;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavigateToFindSlot that = (NavigateToFindSlot) object;
      if (arguments.containsKey("serviceCentre") != that.arguments.containsKey("serviceCentre")) {
        return false;
      }
      // Centres are compared with equals, and a null on both sides counts as a match.
      if (getServiceCentre() != null ? !getServiceCentre().equals(that.getServiceCentre()) : that.getServiceCentre() != null) {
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
      // Folds the centre's hash, then the action id: with a centre hashing to 5 and action id A,
      // the result is (31 * 1 + 5) * 31 + A = 1116 + A.
      result = 31 * result + (getServiceCentre() != null ? getServiceCentre().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavigateToFindSlot(actionId=" + getActionId() + "){"
          + "serviceCentre=" + getServiceCentre()
          + "}";
    }
  }
}
