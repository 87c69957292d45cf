/*
 * Carries the single required ServiceCentre argument for the find-slot screen and moves it between
 * a Bundle or SavedStateHandle and a HashMap keyed by "serviceCentre". fromBundle and
 * fromSavedStateHandle check that the key is present and its value is non-null before filling the
 * map. getServiceCentre, toBundle and toSavedStateHandle all read that same map back out. The
 * Builder keeps its own map, seeded from a value or from an existing instance, and build copies it
 * into a new args object, so later Builder changes leave that object as it was.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre;

import java.io.Serializable;
import java.util.HashMap;

public class ABFindSlotFragmentArgs implements NavArgs {
  /**
   * Backing store for every accessor and converter; entries put here directly skip the non-null
   * checks that the factories and the Builder apply.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Private, so outside callers get instances only through the factories, the map constructor or
   * the Builder.
   */
  private ABFindSlotFragmentArgs() {
  }

  /**
   * Copies the given entries with no key or null check, so a map lacking "serviceCentre" gives an
   * object whose getter returns null.
   */
  public ABFindSlotFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ABFindSlotFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ABFindSlotFragmentArgs __result = new ABFindSlotFragmentArgs();
    // Set before any read so the Bundle can unparcel a ServiceCentre defined in the app's own
    // classes.
    bundle.setClassLoader(ABFindSlotFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("serviceCentre")) {
      // Both tests depend only on the ServiceCentre class, not on the value, so either every call
      // takes this branch or every call throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ServiceCentre.class) || Serializable.class.isAssignableFrom(ServiceCentre.class)) {
        ServiceCentre serviceCentre = (ServiceCentre) bundle.get("serviceCentre");
        // A key that is present but holds null is rejected here rather than stored.
        if (serviceCentre == null) {
          throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("serviceCentre", serviceCentre);
      } else {
        throw new UnsupportedOperationException(ServiceCentre.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // No default exists, so a Bundle without the key always fails.
      throw new IllegalArgumentException("Required argument \"serviceCentre\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ABFindSlotFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ABFindSlotFragmentArgs __result = new ABFindSlotFragmentArgs();
    // Same presence and null rules as fromBundle, without the Parcelable/Serializable test or
    // class-loader setup.
    if (savedStateHandle.contains("serviceCentre")) {
      ServiceCentre serviceCentre = (ServiceCentre) savedStateHandle.get("serviceCentre");
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("serviceCentre", serviceCentre);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceCentre\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public ServiceCentre getServiceCentre() {
    // No presence check: an instance built from a map without the key returns null here.
    return (ServiceCentre) arguments.get("serviceCentre");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An absent key is skipped, giving an empty Bundle.
    if (arguments.containsKey("serviceCentre")) {
      ServiceCentre serviceCentre = (ServiceCentre) arguments.get("serviceCentre");
      // A null value takes the Parcelable branch, where Class.cast(null) returns null, so a null
      // entry is stored instead of throwing; Serializable is tried only when ServiceCentre is not
      // Parcelable.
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
  public SavedStateHandle toSavedStateHandle() {
    // Follows toBundle branch for branch, writing with set on a new SavedStateHandle instead of
    // the typed Bundle puts.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("serviceCentre")) {
      ServiceCentre serviceCentre = (ServiceCentre) arguments.get("serviceCentre");
      if (Parcelable.class.isAssignableFrom(ServiceCentre.class) || serviceCentre == null) {
        __result.set("serviceCentre", Parcelable.class.cast(serviceCentre));
      } else if (Serializable.class.isAssignableFrom(ServiceCentre.class)) {
        __result.set("serviceCentre", Serializable.class.cast(serviceCentre));
      } else {
        throw new UnsupportedOperationException(ServiceCentre.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ABFindSlotFragmentArgs that = (ABFindSlotFragmentArgs) object;
    // Key presence is compared first, so a map holding the key with null and a map without the key
    // are unequal even though both getters return null.
    if (arguments.containsKey("serviceCentre") != that.arguments.containsKey("serviceCentre")) {
      return false;
    }
    if (getServiceCentre() != null ? !getServiceCentre().equals(that.getServiceCentre()) : that.getServiceCentre() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the centre's hash into 1 with multiplier 31: a centre hashing to 5 gives 31*1+5 = 36,
    // a null centre gives 31; key presence is not hashed, which still gives equal objects equal
    // hashes.
    result = 31 * result + (getServiceCentre() != null ? getServiceCentre().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ABFindSlotFragmentArgs{"
        + "serviceCentre=" + getServiceCentre()
        + "}";
  }

  public static final class Builder {
    public final HashMap arguments = new HashMap();

    /**
     * Rejects null up front, so a Builder made this way always starts with a non-null
     * serviceCentre.
     */
    public Builder(@NonNull ServiceCentre serviceCentre) {
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCentre", serviceCentre);
    }

    /**
     * Copies the original's entries without re-checking them; later setter calls change only this
     * Builder's map.
     */
    public Builder(@NonNull ABFindSlotFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ABFindSlotFragmentArgs build() {
      // The constructor copies the map, so using this Builder again after build leaves the
      // returned args unchanged.
      ABFindSlotFragmentArgs result = new ABFindSlotFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setServiceCentre(@NonNull ServiceCentre serviceCentre) {
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCentre", serviceCentre);
      return this;
    }

    @NonNull
    public ServiceCentre getServiceCentre() {
      // Reads the Builder's own map, so it reflects the most recent setServiceCentre call.
      return (ServiceCentre) arguments.get("serviceCentre");
    }
  }
}
