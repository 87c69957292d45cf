/*
 * Holds the single required ServiceCentre argument under the key "serviceCentre" and converts it
 * between a plain map, an Android Bundle and a SavedStateHandle. fromBundle and
 * fromSavedStateHandle read the value and throw when it is missing or null. toBundle and
 * toSavedStateHandle write it back under the same key, so each pair round-trips. The public
 * arguments map is the only state, and getters, equals, hashCode and toString all read from it.
 * Builder fills its own map and passes it to the map constructor, which copies the entries.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre;

import java.io.Serializable;
import java.util.HashMap;

public class ABPoiAdditionalServicesFragmentArgs implements NavArgs {
  /**
   * Every read and write in this class uses the literal key "serviceCentre", so renaming it in one
   * place alone breaks the round trip between this map and a Bundle.
   */
  public final HashMap arguments = new HashMap();

  private ABPoiAdditionalServicesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public ABPoiAdditionalServicesFragmentArgs(HashMap argumentsMap) {
    // putAll copies the mappings, so later puts on the caller's map, such as a Builder's, do not
    // reach this instance; the ServiceCentre object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ABPoiAdditionalServicesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ABPoiAdditionalServicesFragmentArgs __result = new ABPoiAdditionalServicesFragmentArgs();
    // The class loader is set before any read so that unparcelling can resolve the ServiceCentre
    // class.
    bundle.setClassLoader(ABPoiAdditionalServicesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("serviceCentre")) {
      // The declared type is checked before casting; if ServiceCentre were neither Parcelable nor
      // Serializable it could not travel in a Bundle, so the method throws
      // UnsupportedOperationException instead.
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
      // A missing key and a null value are both rejected, so a returned instance always maps the
      // key to a non-null ServiceCentre.
      throw new IllegalArgumentException("Required argument \"serviceCentre\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ABPoiAdditionalServicesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ABPoiAdditionalServicesFragmentArgs __result = new ABPoiAdditionalServicesFragmentArgs();
    // Unlike fromBundle, no Parcelable or Serializable check is made here; only presence and null
    // are checked before the stored object is cast.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public ServiceCentre getServiceCentre() {
    // Casts the map entry; when the key is absent, as with an instance built from an empty map,
    // this yields null.
    return (ServiceCentre) arguments.get("serviceCentre");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("serviceCentre")) {
      ServiceCentre serviceCentre = (ServiceCentre) arguments.get("serviceCentre");
      // A null value takes the Parcelable branch because casting null succeeds, so it is written
      // with putParcelable; a non-null value of a Serializable-only type goes to putSerializable
      // instead.
      if (Parcelable.class.isAssignableFrom(ServiceCentre.class) || serviceCentre == null) {
        __result.putParcelable("serviceCentre", (Parcelable) Parcelable.class.cast(serviceCentre));
      } else if (Serializable.class.isAssignableFrom(ServiceCentre.class)) {
        __result.putSerializable("serviceCentre", (Serializable) Serializable.class.cast(serviceCentre));
      } else {
        throw new UnsupportedOperationException(ServiceCentre.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // With no "serviceCentre" key the Bundle comes back empty, which fromBundle would then reject
    // as missing.
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("serviceCentre")) {
      ServiceCentre serviceCentre = (ServiceCentre) arguments.get("serviceCentre");
      // Uses the same branch choice as toBundle, but stores the value with SavedStateHandle.set so
      // fromSavedStateHandle finds it under the same key.
      if (Parcelable.class.isAssignableFrom(ServiceCentre.class) || serviceCentre == null) {
        __result.set("serviceCentre", (Parcelable) Parcelable.class.cast(serviceCentre));
      } else if (Serializable.class.isAssignableFrom(ServiceCentre.class)) {
        __result.set("serviceCentre", (Serializable) Serializable.class.cast(serviceCentre));
      } else {
        throw new UnsupportedOperationException(ServiceCentre.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ABPoiAdditionalServicesFragmentArgs that = (ABPoiAdditionalServicesFragmentArgs) object;
    // Key presence is compared first: an instance with no key and one mapping the key to null both
    // return null from the getter, yet this check keeps them unequal.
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
    // Folds the centre's hash into a start of 1, or 0 for null: a centre hashing to 5 gives 31 * 1
    // + 5 = 36.
    result = 31 * result + (getServiceCentre() != null ? getServiceCentre().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ABPoiAdditionalServicesFragmentArgs{"
        + "serviceCentre=" + getServiceCentre()
        + "}";
  }

  public static final class Builder {
    public final HashMap arguments = new HashMap();

    public Builder(@NonNull ABPoiAdditionalServicesFragmentArgs original) {
      // Copies the original's entries, so changing this builder never alters the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ServiceCentre serviceCentre) {
      if (serviceCentre == null) {
        throw new IllegalArgumentException("Argument \"serviceCentre\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCentre", serviceCentre);
    }

    @NonNull
    public ABPoiAdditionalServicesFragmentArgs build() {
      // Because the constructor copies this map, setServiceCentre calls made after build leave the
      // returned instance unchanged.
      ABPoiAdditionalServicesFragmentArgs result = new ABPoiAdditionalServicesFragmentArgs(arguments);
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

    @SuppressWarnings("unchecked")
    @NonNull
    public ServiceCentre getServiceCentre() {
      return (ServiceCentre) arguments.get("serviceCentre");
    }
  }
}
