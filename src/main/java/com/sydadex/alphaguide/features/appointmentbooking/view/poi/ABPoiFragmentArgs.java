/*
 * Carries the required ServiceType argument under the key "serviceType" and moves it between a
 * map, a Bundle and a SavedStateHandle. The two static readers check presence and non-null and
 * throw IllegalArgumentException otherwise. The two writers store the value back under the same
 * key, so reading what was written gives an equal instance. The public map is the only state, and
 * the Builder fills its own map and passes it to the copying constructor.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType;

import java.io.Serializable;
import java.util.HashMap;

public class ABPoiFragmentArgs implements NavArgs {
  /**
   * Holds the one "serviceType" entry; the key string must match the one used in the Bundle and
   * SavedStateHandle conversions below.
   */
  public final HashMap arguments = new HashMap();

  private ABPoiFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public ABPoiFragmentArgs(HashMap argumentsMap) {
    // Copies the given mappings, so the instance is not affected by later changes to the caller's
    // map; the ServiceType value itself is shared.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ABPoiFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ABPoiFragmentArgs __result = new ABPoiFragmentArgs();
    // Setting this class's loader before reading lets a parcelled ServiceType be resolved.
    bundle.setClassLoader(ABPoiFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("serviceType")) {
      // If ServiceType were neither Parcelable nor Serializable it could not travel in a Bundle,
      // so the method throws UnsupportedOperationException before any cast.
      if (Parcelable.class.isAssignableFrom(ServiceType.class) || Serializable.class.isAssignableFrom(ServiceType.class)) {
        ServiceType serviceType = (ServiceType) bundle.get("serviceType");
        if (serviceType == null) {
          throw new IllegalArgumentException("Argument \"serviceType\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("serviceType", serviceType);
      } else {
        throw new UnsupportedOperationException(ServiceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"serviceType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ABPoiFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ABPoiFragmentArgs __result = new ABPoiFragmentArgs();
    if (savedStateHandle.contains("serviceType")) {
      // The value is read and cast directly from the handle; only presence and null are checked,
      // with no type-capability test as in fromBundle.
      ServiceType serviceType = (ServiceType) savedStateHandle.get("serviceType");
      if (serviceType == null) {
        throw new IllegalArgumentException("Argument \"serviceType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("serviceType", serviceType);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ServiceType getServiceType() {
    // Yields null if the map has no "serviceType" entry, for example after construction from an
    // empty map.
    return (ServiceType) arguments.get("serviceType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("serviceType")) {
      ServiceType serviceType = (ServiceType) arguments.get("serviceType");
      // A null value, or any value of a Parcelable type, goes to putParcelable; a non-null value
      // of a Serializable-only type goes to putSerializable.
      if (Parcelable.class.isAssignableFrom(ServiceType.class) || serviceType == null) {
        __result.putParcelable("serviceType", (Parcelable) Parcelable.class.cast(serviceType));
      } else if (Serializable.class.isAssignableFrom(ServiceType.class)) {
        __result.putSerializable("serviceType", (Serializable) Serializable.class.cast(serviceType));
      } else {
        throw new UnsupportedOperationException(ServiceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // An instance without the key produces an empty Bundle, which fromBundle rejects.
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("serviceType")) {
      ServiceType serviceType = (ServiceType) arguments.get("serviceType");
      // Mirrors toBundle, so fromSavedStateHandle finds the value under the same key.
      if (Parcelable.class.isAssignableFrom(ServiceType.class) || serviceType == null) {
        __result.set("serviceType", (Parcelable) Parcelable.class.cast(serviceType));
      } else if (Serializable.class.isAssignableFrom(ServiceType.class)) {
        __result.set("serviceType", (Serializable) Serializable.class.cast(serviceType));
      } else {
        throw new UnsupportedOperationException(ServiceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ABPoiFragmentArgs that = (ABPoiFragmentArgs) object;
    // Key presence is compared before values, so an absent key and a key mapped to null count as
    // different even though getServiceType returns null for both.
    if (arguments.containsKey("serviceType") != that.arguments.containsKey("serviceType")) {
      return false;
    }
    if (getServiceType() != null ? !getServiceType().equals(that.getServiceType()) : that.getServiceType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a ServiceType hashing to 7 gives 31 * 1 + 7 = 38; a null value gives 31.
    result = 31 * result + (getServiceType() != null ? getServiceType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ABPoiFragmentArgs{"
        + "serviceType=" + getServiceType()
        + "}";
  }

  public static final class Builder {
    public final HashMap arguments = new HashMap();

    public Builder(@NonNull ABPoiFragmentArgs original) {
      // Copies the original's entries, so building from this builder never alters the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ServiceType serviceType) {
      if (serviceType == null) {
        throw new IllegalArgumentException("Argument \"serviceType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceType", serviceType);
    }

    @NonNull
    public ABPoiFragmentArgs build() {
      // Because the constructor copies the map, setServiceType calls made after build do not
      // affect the returned object.
      ABPoiFragmentArgs result = new ABPoiFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setServiceType(@NonNull ServiceType serviceType) {
      if (serviceType == null) {
        throw new IllegalArgumentException("Argument \"serviceType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceType", serviceType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ServiceType getServiceType() {
      return (ServiceType) arguments.get("serviceType");
    }
  }
}
