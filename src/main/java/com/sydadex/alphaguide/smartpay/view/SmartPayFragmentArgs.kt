/*
 * Carries the optional selected station between a Bundle or SavedStateHandle and a typed value
 * object, always under the key "selectedStation". toBundle and toSavedStateHandle write the
 * station out, and fromBundle and fromSavedStateHandle read it back, so the key string must match
 * in all four. A missing key yields a null station rather than an error.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class SmartPayFragmentArgs(
    val selectedStation: SmartPayStationItemData? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The put method depends on whether the station type implements Parcelable or Serializable. If
    // it implements neither, the key is left out, and reading back gives null.
    if (Parcelable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
      result.putParcelable("selectedStation", this.selectedStation)
    } else if (Serializable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
      result.putSerializable("selectedStation", this.selectedStation as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
      result.set("selectedStation", this.selectedStation)
    } else if (Serializable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
      result.set("selectedStation", this.selectedStation as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SmartPayFragmentArgs {
      // Sets the class loader so the stored station can be rebuilt with this app's classes.
      bundle.classLoader = SmartPayFragmentArgs::class.java.classLoader
      val __selectedStation : SmartPayStationItemData?
      if (bundle.containsKey("selectedStation")) {
        // The type check runs only when the key exists. An absent key never throws, but a present
        // key whose type is neither Parcelable nor Serializable does.
        if (Parcelable::class.java.isAssignableFrom(SmartPayStationItemData::class.java) ||
            Serializable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
          __selectedStation = bundle.get("selectedStation") as SmartPayStationItemData?
        } else {
          throw UnsupportedOperationException(SmartPayStationItemData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedStation = null
      }
      return SmartPayFragmentArgs(__selectedStation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmartPayFragmentArgs {
      val __selectedStation : SmartPayStationItemData?
      if (savedStateHandle.contains("selectedStation")) {
        if (Parcelable::class.java.isAssignableFrom(SmartPayStationItemData::class.java) ||
            Serializable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
          __selectedStation = savedStateHandle.get<SmartPayStationItemData?>("selectedStation")
        } else {
          throw UnsupportedOperationException(SmartPayStationItemData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedStation = null
      }
      return SmartPayFragmentArgs(__selectedStation)
    }
  }
}
