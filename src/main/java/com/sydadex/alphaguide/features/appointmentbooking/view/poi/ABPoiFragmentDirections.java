/*
 * Describes the two navigation steps leaving a screen, one toward find-slot and one toward
 * additional services, each carrying a required ServiceCentre. Two static factories create the
 * matching NavDirections objects. Each object keeps the centre in its own map under
 * "serviceCentre", rebuilds a Bundle from it in getArguments and reports a fixed action id in
 * getActionId. The two classes differ only in that action id and in toString. Since equals
 * compares getClass, an object of one class is never equal to one of the other, even with the same
 * centre.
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

public class ABPoiFragmentDirections {
  /**
   * Not instantiated; the class only groups the factories and the direction types.
   */
  private ABPoiFragmentDirections() {
  }

  @NonNull
  public static NavigateToFindSlot navigateToFindSlot(@NonNull ServiceCentre serviceCentre) {
    return new NavigateToFindSlot(serviceCentre);
  }

  @NonNull
  public static NavigateToAdditionalServicesFragment navigateToAdditionalServicesFragment(
      @NonNull ServiceCentre serviceCentre) {
    return new NavigateToAdditionalServicesFragment(serviceCentre);
  }

  public static class NavigateToFindSlot implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public NavigateToFindSlot(@NonNull ServiceCentre serviceCentre) {
      // Rejecting null here and in setServiceCentre keeps the stored value non-null for
      // getArguments and equals.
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
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Built anew on each call from the map: a Parcelable type is written with putParcelable,
      // otherwise a Serializable type with putSerializable, and any other type throws
      // UnsupportedOperationException.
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
      // The same for every instance, so it names which action a NavController runs for this step.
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
      // Compares key presence first, then the centres by equals, then the action ids.
      if (arguments.containsKey("serviceCentre") != that.arguments.containsKey("serviceCentre")) {
        return false;
      }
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
      // For a centre hashing to 5 this gives (31 * 1 + 5) * 31 + id = 1116 + id, where id is the
      // action id.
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

  /**
   * Same shape as NavigateToFindSlot but reports the additional-services action id; its Bundle key
   * matches the one ABPoiAdditionalServicesFragmentArgs.fromBundle requires.
   */
  public static class NavigateToAdditionalServicesFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public NavigateToAdditionalServicesFragment(@NonNull ServiceCentre serviceCentre) {
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCentre", serviceCentre);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NavigateToAdditionalServicesFragment setServiceCentre(
        @NonNull ServiceCentre serviceCentre) {
      // Null is refused, so the map keeps a non-null centre; returning this lets calls chain.
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCentre", serviceCentre);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // If the key has been removed from the public map the Bundle is empty; otherwise it holds
      // the centre under "serviceCentre".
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
      // Apart from toString, this value is the only thing that sets this class apart from
      // NavigateToFindSlot.
      return R.id.navigateToAdditionalServicesFragment;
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
      NavigateToAdditionalServicesFragment that = (NavigateToAdditionalServicesFragment) object;
      if (arguments.containsKey("serviceCentre") != that.arguments.containsKey("serviceCentre")) {
        return false;
      }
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
      result = 31 * result + (getServiceCentre() != null ? getServiceCentre().hashCode() : 0);
      // Same formula as in NavigateToFindSlot, with this class's action id in place of the
      // find-slot id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavigateToAdditionalServicesFragment(actionId=" + getActionId() + "){"
          + "serviceCentre=" + getServiceCentre()
          + "}";
    }
  }
}
