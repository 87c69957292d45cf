/*
 * Carries the one required, non-null argument for the session screen, under the key
 * "smartRechargeSessionFragmentArguments", in a map every method shares. fromBundle and
 * fromSavedStateHandle fill that map and throw on a missing key or a null value. toBundle and
 * toSavedStateHandle write it back out. The nested Builder builds or copies the map before build
 * passes it to the constructor. Null is refused by both from methods and by the Builder's value
 * constructor and setter, while the map constructor and the copying Builder constructor do no
 * check.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.session;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments;

import java.io.Serializable;
import java.util.HashMap;

public class SmartRechargeSessionFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. The methods here touch only the one session entry, so this map is an
   * instance's whole state.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SmartRechargeSessionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public SmartRechargeSessionFragmentArgs(HashMap argumentsMap) {
    // Copies the entries without checks, so a map lacking the key yields an instance whose
    // @NonNull getter returns null and whose toBundle is empty.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SmartRechargeSessionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SmartRechargeSessionFragmentArgs __result = new SmartRechargeSessionFragmentArgs();
    // Sets this app's class loader on the bundle before get, so a parcelled value of an app type
    // can be unmarshalled.
    bundle.setClassLoader(SmartRechargeSessionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartRechargeSessionFragmentArguments")) {
      SmartRechargeSessionFragmentArguments smartRechargeSessionFragmentArguments;
      // This tests the declared class, not the value, so it gives the same answer on every call.
      if (Parcelable.class.isAssignableFrom(SmartRechargeSessionFragmentArguments.class) || Serializable.class.isAssignableFrom(SmartRechargeSessionFragmentArguments.class)) {
        smartRechargeSessionFragmentArguments = (SmartRechargeSessionFragmentArguments) bundle.get("smartRechargeSessionFragmentArguments");
      } else {
        throw new UnsupportedOperationException(SmartRechargeSessionFragmentArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The key may be present yet hold null. That is refused here, so every instance returned by
      // fromBundle has a non-null value.
      if (smartRechargeSessionFragmentArguments == null) {
        throw new IllegalArgumentException("Argument \"smartRechargeSessionFragmentArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("smartRechargeSessionFragmentArguments", smartRechargeSessionFragmentArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"smartRechargeSessionFragmentArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SmartRechargeSessionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SmartRechargeSessionFragmentArgs __result = new SmartRechargeSessionFragmentArgs();
    if (savedStateHandle.contains("smartRechargeSessionFragmentArguments")) {
      SmartRechargeSessionFragmentArguments smartRechargeSessionFragmentArguments;
      // SavedStateHandle returns the stored object directly, so only a cast is needed, but the
      // same null rule follows.
      smartRechargeSessionFragmentArguments = (SmartRechargeSessionFragmentArguments) savedStateHandle.get("smartRechargeSessionFragmentArguments");
      if (smartRechargeSessionFragmentArguments == null) {
        throw new IllegalArgumentException("Argument \"smartRechargeSessionFragmentArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("smartRechargeSessionFragmentArguments", smartRechargeSessionFragmentArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"smartRechargeSessionFragmentArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SmartRechargeSessionFragmentArguments getSmartRechargeSessionFragmentArguments() {
    // Reads the map unchecked, so it returns null if the map constructor was given a map without
    // the key or with a null value.
    return (SmartRechargeSessionFragmentArguments) arguments.get("smartRechargeSessionFragmentArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("smartRechargeSessionFragmentArguments")) {
      SmartRechargeSessionFragmentArguments smartRechargeSessionFragmentArguments = (SmartRechargeSessionFragmentArguments) arguments.get("smartRechargeSessionFragmentArguments");
      // Given the null checks elsewhere, the null test matters only for instances from the map
      // constructor. It routes null to putParcelable, which stores the key with no value.
      if (Parcelable.class.isAssignableFrom(SmartRechargeSessionFragmentArguments.class) || smartRechargeSessionFragmentArguments == null) {
        __result.putParcelable("smartRechargeSessionFragmentArguments", (Parcelable) Parcelable.class.cast(smartRechargeSessionFragmentArguments));
      } else if (Serializable.class.isAssignableFrom(SmartRechargeSessionFragmentArguments.class)) {
        __result.putSerializable("smartRechargeSessionFragmentArguments", (Serializable) Serializable.class.cast(smartRechargeSessionFragmentArguments));
      } else {
        throw new UnsupportedOperationException(SmartRechargeSessionFragmentArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("smartRechargeSessionFragmentArguments")) {
      SmartRechargeSessionFragmentArguments smartRechargeSessionFragmentArguments = (SmartRechargeSessionFragmentArguments) arguments.get("smartRechargeSessionFragmentArguments");
      if (Parcelable.class.isAssignableFrom(SmartRechargeSessionFragmentArguments.class) || smartRechargeSessionFragmentArguments == null) {
        // Mirrors toBundle's branch choice, so a value written here reads back through
        // fromSavedStateHandle under the same key.
        __result.set("smartRechargeSessionFragmentArguments", (Parcelable) Parcelable.class.cast(smartRechargeSessionFragmentArguments));
      } else if (Serializable.class.isAssignableFrom(SmartRechargeSessionFragmentArguments.class)) {
        __result.set("smartRechargeSessionFragmentArguments", (Serializable) Serializable.class.cast(smartRechargeSessionFragmentArguments));
      } else {
        throw new UnsupportedOperationException(SmartRechargeSessionFragmentArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    SmartRechargeSessionFragmentArgs that = (SmartRechargeSessionFragmentArgs) object;
    // Key presence is compared before values, so an absent key and a null value are unequal even
    // though both getters give null.
    if (arguments.containsKey("smartRechargeSessionFragmentArguments") != that.arguments.containsKey("smartRechargeSessionFragmentArguments")) {
      return false;
    }
    if (getSmartRechargeSessionFragmentArguments() != null ? !getSmartRechargeSessionFragmentArguments().equals(that.getSmartRechargeSessionFragmentArguments()) : that.getSmartRechargeSessionFragmentArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31 plus the value's hash, or 31 when the getter gives null, so equal instances
    // share a hash.
    result = 31 * result + (getSmartRechargeSessionFragmentArguments() != null ? getSmartRechargeSessionFragmentArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SmartRechargeSessionFragmentArgs{"
        + "smartRechargeSessionFragmentArguments=" + getSmartRechargeSessionFragmentArguments()
        + "}";
  }

  public static final class Builder {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SmartRechargeSessionFragmentArgs original) {
      // Copies the entries with no null check. The session object itself is shared, not cloned.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SmartRechargeSessionFragmentArguments smartRechargeSessionFragmentArguments) {
      // The annotation does not stop a null at run time, so this explicit check rejects it before
      // it reaches the map.
      if (smartRechargeSessionFragmentArguments == null) {
        throw new IllegalArgumentException("Argument \"smartRechargeSessionFragmentArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("smartRechargeSessionFragmentArguments", smartRechargeSessionFragmentArguments);
    }

    @NonNull
    public SmartRechargeSessionFragmentArgs build() {
      // The constructor copies this map, so later setter calls on the builder leave built
      // instances unchanged.
      SmartRechargeSessionFragmentArgs result = new SmartRechargeSessionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSmartRechargeSessionFragmentArguments(
        @NonNull SmartRechargeSessionFragmentArguments smartRechargeSessionFragmentArguments) {
      // Same non-null rule as the value constructor. The builder is returned so calls can be
      // chained.
      if (smartRechargeSessionFragmentArguments == null) {
        throw new IllegalArgumentException("Argument \"smartRechargeSessionFragmentArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("smartRechargeSessionFragmentArguments", smartRechargeSessionFragmentArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SmartRechargeSessionFragmentArguments getSmartRechargeSessionFragmentArguments() {
      return (SmartRechargeSessionFragmentArguments) arguments.get("smartRechargeSessionFragmentArguments");
    }
  }
}
