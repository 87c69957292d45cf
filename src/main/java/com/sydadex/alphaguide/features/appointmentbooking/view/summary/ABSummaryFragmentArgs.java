/*
 * Holds the summary screen's two required navigation arguments in one untyped map: a ServiceCentre
 * under "serviceCentre" and a SummaryData under "appointmentRequest". fromBundle and
 * fromSavedStateHandle fill the map from incoming state and throw if either key is missing or
 * holds null. toBundle and toSavedStateHandle write the map back out, and the typed getters cast
 * the stored values on each read. Builder collects values under the same keys, and build copies
 * them into a new instance. equals, hashCode and toString all read through the getters.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre;
import com.sydadex.alphaguide.features.appointmentbooking.view.models.SummaryData;

import java.io.Serializable;
import java.util.HashMap;

public class ABSummaryFragmentArgs implements NavArgs {
  /**
   * Keys are the two argument names. The map is public and untyped, so a value of the wrong type
   * put here only fails, with a ClassCastException, when a getter or the to* methods cast it.
   */
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  public final HashMap arguments = new HashMap();

  /**
   * Only the two static factories use this, and each fills the map before returning.
   */
  private ABSummaryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public ABSummaryFragmentArgs(HashMap argumentsMap) {
    // Copies the entries so later changes to the caller's map don't reach this object, though the
    // value objects are shared. Nothing is validated here: a missing key makes the matching getter
    // return null.
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ABSummaryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ABSummaryFragmentArgs __result = new ABSummaryFragmentArgs();
    // Lets the bundle find the app's own classes when it unmarshals the stored Parcelable or
    // Serializable values.
    bundle.setClassLoader(ABSummaryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("serviceCentre")) {
      // This tests the class, not the value, so a given class always takes the same branch. A
      // class that is neither type fails even when the key is present.
      if (Parcelable.class.isAssignableFrom(ServiceCentre.class) || Serializable.class.isAssignableFrom(ServiceCentre.class)) {
        ServiceCentre serviceCentre = (ServiceCentre) bundle.get("serviceCentre");
        if (serviceCentre == null) {
          throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("serviceCentre", serviceCentre);
      } else {
        throw new UnsupportedOperationException(ServiceCentre.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Keys are checked in order, so when both are missing the message names serviceCentre.
      throw new IllegalArgumentException("Required argument \"serviceCentre\" is missing and does not have an android:defaultValue");
    }
    // Same present, type and non-null checks as for serviceCentre, applied to the appointment
    // request.
    if (bundle.containsKey("appointmentRequest")) {
      if (Parcelable.class.isAssignableFrom(SummaryData.class) || Serializable.class.isAssignableFrom(SummaryData.class)) {
        SummaryData appointmentRequest = (SummaryData) bundle.get("appointmentRequest");
        if (appointmentRequest == null) {
          throw new IllegalArgumentException("Argument \"appointmentRequest\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("appointmentRequest", appointmentRequest);
      } else {
        throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"appointmentRequest\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ABSummaryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ABSummaryFragmentArgs __result = new ABSummaryFragmentArgs();
    // Unlike fromBundle, there is no Parcelable or Serializable check here, and the value is
    // stored as the handle returns it.
    if (savedStateHandle.contains("serviceCentre")) {
      ServiceCentre serviceCentre = (ServiceCentre) savedStateHandle.get("serviceCentre");
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("serviceCentre", serviceCentre);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceCentre\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("appointmentRequest")) {
      SummaryData appointmentRequest = (SummaryData) savedStateHandle.get("appointmentRequest");
      if (appointmentRequest == null) {
        throw new IllegalArgumentException("Argument \"appointmentRequest\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("appointmentRequest", appointmentRequest);
    } else {
      throw new IllegalArgumentException("Required argument \"appointmentRequest\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ServiceCentre getServiceCentre() {
    return (ServiceCentre) arguments.get("serviceCentre");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SummaryData getAppointmentRequest() {
    return (SummaryData) arguments.get("appointmentRequest");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written, so an instance built from a partial map gives a
    // partial bundle.
    if (arguments.containsKey("serviceCentre")) {
      ServiceCentre serviceCentre = (ServiceCentre) arguments.get("serviceCentre");
      // The Parcelable test comes first, so a class implementing both is written as Parcelable. A
      // null value also takes this branch, since casting null always succeeds.
      if (Parcelable.class.isAssignableFrom(ServiceCentre.class) ||
          serviceCentre == null) {
        __result.putParcelable("serviceCentre", Parcelable.class.cast(serviceCentre));
      } else if (Serializable.class.isAssignableFrom(ServiceCentre.class)) {
        __result.putSerializable("serviceCentre", Serializable.class.cast(serviceCentre));
      } else {
        throw new UnsupportedOperationException(ServiceCentre.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Same branch order for the appointment request: Parcelable or null first, then Serializable,
    // otherwise fail.
    if (arguments.containsKey("appointmentRequest")) {
      SummaryData appointmentRequest = (SummaryData) arguments.get("appointmentRequest");
      if (Parcelable.class.isAssignableFrom(SummaryData.class) ||
          appointmentRequest == null) {
        __result.putParcelable("appointmentRequest", Parcelable.class.cast(appointmentRequest));
      } else if (Serializable.class.isAssignableFrom(SummaryData.class)) {
        __result.putSerializable("appointmentRequest", Serializable.class.cast(appointmentRequest));
      } else {
        throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but writes into a new SavedStateHandle with the same keys and the same
    // branch order.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("serviceCentre")) {
      ServiceCentre serviceCentre = (ServiceCentre) arguments.get("serviceCentre");
      if (Parcelable.class.isAssignableFrom(ServiceCentre.class) ||
          serviceCentre == null) {
        __result.set("serviceCentre", Parcelable.class.cast(serviceCentre));
      } else if (Serializable.class.isAssignableFrom(ServiceCentre.class)) {
        __result.set("serviceCentre", Serializable.class.cast(serviceCentre));
      } else {
        throw new UnsupportedOperationException(ServiceCentre.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("appointmentRequest")) {
      SummaryData appointmentRequest = (SummaryData) arguments.get("appointmentRequest");
      if (Parcelable.class.isAssignableFrom(SummaryData.class) ||
          appointmentRequest == null) {
        __result.set("appointmentRequest", Parcelable.class.cast(appointmentRequest));
      } else if (Serializable.class.isAssignableFrom(SummaryData.class)) {
        __result.set("appointmentRequest", Serializable.class.cast(appointmentRequest));
      } else {
        throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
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
    ABSummaryFragmentArgs that = (ABSummaryFragmentArgs) object;
    // Key presence is compared separately because the getter returns null both for an absent key
    // and for a key mapped to null, and these two cases must not count as equal.
    if (arguments.containsKey("serviceCentre") != that.arguments.containsKey("serviceCentre")) {
      return false;
    }
    if (getServiceCentre() != null ? !getServiceCentre().equals(that.getServiceCentre()) : that.getServiceCentre() != null) {
      return false;
    }
    if (arguments.containsKey("appointmentRequest") != that.arguments.containsKey("appointmentRequest")) {
      return false;
    }
    if (getAppointmentRequest() != null ? !getAppointmentRequest().equals(that.getAppointmentRequest()) : that.getAppointmentRequest() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Key presence is left out of the hash. This stays consistent with equals, since equal objects
    // have equal values. For example, with both values null: 31*(31*1+0)+0 = 961.
    int result = 1;
    result = 31 * result + (getServiceCentre() != null ? getServiceCentre().hashCode() : 0);
    result = 31 * result + (getAppointmentRequest() != null ? getAppointmentRequest().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Values are formatted through their own toString. An absent argument prints as null.
    return "ABSummaryFragmentArgs{"
        + "serviceCentre=" + getServiceCentre()
        + ", appointmentRequest=" + getAppointmentRequest()
        + "}";
  }

  /**
   * Starts either from both values or from a copy of an existing instance. Setters replace single
   * values and return the builder for chaining.
   */
  public static final class Builder {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ServiceCentre serviceCentre, @NonNull SummaryData appointmentRequest) {
      // Each value is checked before it is stored. A throw discards the half-filled builder, so
      // the order of checks only decides which message appears.
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCentre", serviceCentre);
      if (appointmentRequest == null) {
        throw new IllegalArgumentException("Argument \"appointmentRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appointmentRequest", appointmentRequest);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ABSummaryFragmentArgs original) {
      // Copies the entries, so setters on this builder leave the original args unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ABSummaryFragmentArgs build() {
      // The constructor copies the map, so later setter calls on this builder don't change args
      // that were already built.
      ABSummaryFragmentArgs result = new ABSummaryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setServiceCentre(@NonNull ServiceCentre serviceCentre) {
      // Setters reject null, so a value set through them is never null.
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCentre", serviceCentre);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAppointmentRequest(@NonNull SummaryData appointmentRequest) {
      if (appointmentRequest == null) {
        throw new IllegalArgumentException("Argument \"appointmentRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appointmentRequest", appointmentRequest);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ServiceCentre getServiceCentre() {
      // Returns whatever the map holds. With the both-value constructor that is always a non-null
      // ServiceCentre.
      return (ServiceCentre) arguments.get("serviceCentre");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SummaryData getAppointmentRequest() {
      return (SummaryData) arguments.get("appointmentRequest");
    }
  }
}
