/*
 * Carries the single station argument for the map details screen, under the key
 * "smartRechargeStation", in a map shared by every method. fromBundle and fromSavedStateHandle
 * fill that map and throw when the key is absent. toBundle and toSavedStateHandle write it back
 * out. The nested Builder assembles or copies the map before build hands it to the constructor.
 * The value may be null, and a present null key is kept distinct from an absent key.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeStationData;

import java.io.Serializable;
import java.util.HashMap;

public class SmartRechargeMapDetailsFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. Every method here reads or writes only the "smartRechargeStation"
   * entry, so this map is an instance's whole state.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SmartRechargeMapDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public SmartRechargeMapDetailsFragmentArgs(HashMap argumentsMap) {
    // The entries are copied, so later changes to the caller's map do not reach this instance,
    // though the station object is shared. Nothing checks the key or type here: a map lacking the
    // key gives a null getter and an empty toBundle result.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SmartRechargeMapDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SmartRechargeMapDetailsFragmentArgs __result = new SmartRechargeMapDetailsFragmentArgs();
    // The bundle gets this app's class loader before get, so a parcelled station of an app type
    // can be unmarshalled.
    bundle.setClassLoader(SmartRechargeMapDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartRechargeStation")) {
      SmartRechargeStationData smartRechargeStation;
      // Both tests look at the declared class, not the value, so every call gets the same answer.
      // The else branch runs only if the station type implements neither interface.
      if (Parcelable.class.isAssignableFrom(SmartRechargeStationData.class) || Serializable.class.isAssignableFrom(SmartRechargeStationData.class)) {
        smartRechargeStation = (SmartRechargeStationData) bundle.get("smartRechargeStation");
      } else {
        throw new UnsupportedOperationException(SmartRechargeStationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("smartRechargeStation", smartRechargeStation);
    } else {
      throw new IllegalArgumentException("Required argument \"smartRechargeStation\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SmartRechargeMapDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SmartRechargeMapDetailsFragmentArgs __result = new SmartRechargeMapDetailsFragmentArgs();
    if (savedStateHandle.contains("smartRechargeStation")) {
      SmartRechargeStationData smartRechargeStation;
      // SavedStateHandle hands back the stored object itself, so there is no class loader step or
      // type test, only a cast, and null passes straight through.
      smartRechargeStation = (SmartRechargeStationData) savedStateHandle.get("smartRechargeStation");
      __result.arguments.put("smartRechargeStation", smartRechargeStation);
    } else {
      throw new IllegalArgumentException("Required argument \"smartRechargeStation\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public SmartRechargeStationData getSmartRechargeStation() {
    return (SmartRechargeStationData) arguments.get("smartRechargeStation");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("smartRechargeStation")) {
      SmartRechargeStationData smartRechargeStation = (SmartRechargeStationData) arguments.get("smartRechargeStation");
      // A null value takes this branch whatever the type, because Parcelable.class.cast(null)
      // returns null and putParcelable stores the key with no value. An absent key writes nothing
      // at all.
      if (Parcelable.class.isAssignableFrom(SmartRechargeStationData.class) || smartRechargeStation == null) {
        __result.putParcelable("smartRechargeStation", (Parcelable) Parcelable.class.cast(smartRechargeStation));
      } else if (Serializable.class.isAssignableFrom(SmartRechargeStationData.class)) {
        __result.putSerializable("smartRechargeStation", (Serializable) Serializable.class.cast(smartRechargeStation));
      } else {
        throw new UnsupportedOperationException(SmartRechargeStationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("smartRechargeStation")) {
      SmartRechargeStationData smartRechargeStation = (SmartRechargeStationData) arguments.get("smartRechargeStation");
      if (Parcelable.class.isAssignableFrom(SmartRechargeStationData.class) || smartRechargeStation == null) {
        __result.set("smartRechargeStation", (Parcelable) Parcelable.class.cast(smartRechargeStation));
      } else if (Serializable.class.isAssignableFrom(SmartRechargeStationData.class)) {
        __result.set("smartRechargeStation", (Serializable) Serializable.class.cast(smartRechargeStation));
      } else {
        throw new UnsupportedOperationException(SmartRechargeStationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SmartRechargeMapDetailsFragmentArgs that = (SmartRechargeMapDetailsFragmentArgs) object;
    // Presence is compared first, so an instance missing the key never equals one that maps it to
    // null, even though both getters return null.
    if (arguments.containsKey("smartRechargeStation") != that.arguments.containsKey("smartRechargeStation")) {
      return false;
    }
    if (getSmartRechargeStation() != null ? !getSmartRechargeStation().equals(that.getSmartRechargeStation()) : that.getSmartRechargeStation() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the value feeds the hash. A station with hash h gives 31 + h, and both null and absent
    // give 31, which agrees with equals since unequal objects may share a hash.
    result = 31 * result + (getSmartRechargeStation() != null ? getSmartRechargeStation().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SmartRechargeMapDetailsFragmentArgs{"
        + "smartRechargeStation=" + getSmartRechargeStation()
        + "}";
  }

  public static final class Builder {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SmartRechargeMapDetailsFragmentArgs original) {
      // Copies the original's entries, so changes made through the builder leave the original
      // untouched. The station object itself is shared.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable SmartRechargeStationData smartRechargeStation) {
      this.arguments.put("smartRechargeStation", smartRechargeStation);
    }

    @NonNull
    public SmartRechargeMapDetailsFragmentArgs build() {
      // The constructor copies the builder's map, so setting a new station on the builder
      // afterwards does not alter instances already built.
      SmartRechargeMapDetailsFragmentArgs result = new SmartRechargeMapDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSmartRechargeStation(@Nullable SmartRechargeStationData smartRechargeStation) {
      this.arguments.put("smartRechargeStation", smartRechargeStation);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartRechargeStationData getSmartRechargeStation() {
      return (SmartRechargeStationData) arguments.get("smartRechargeStation");
    }
  }
}
