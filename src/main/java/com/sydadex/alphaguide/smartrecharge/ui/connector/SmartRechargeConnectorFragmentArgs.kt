/*
 * Carries the connector screen's one nullable station argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "smartRechargeStation". The writers choose
 * Parcelable, then Serializable, by checking the class SmartRechargeStationData rather than the
 * value, and throw if it is neither. The readers reverse this and need the key to be present, even
 * when the stored value is null.
 */
package com.sydadex.alphaguide.smartrecharge.ui.connector

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import java.io.Serializable

data class SmartRechargeConnectorFragmentArgs(
  val smartRechargeStation: SmartRechargeStationData?,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both is stored as Parcelable; a null
    // station still writes the key with a null value.
    if (Parcelable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
      result.putParcelable("smartRechargeStation", this.smartRechargeStation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
      result.putSerializable("smartRechargeStation", this.smartRechargeStation as Serializable?)
    } else {
      // Thrown whenever the class implements neither interface, even if the station itself is
      // null.
      throw UnsupportedOperationException(SmartRechargeStationData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same choice as in toBundle, so a Bundle and a SavedStateHandle hold the value in the same
    // form.
    if (Parcelable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
      result.set("smartRechargeStation", this.smartRechargeStation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
      result.set("smartRechargeStation", this.smartRechargeStation as Serializable?)
    } else {
      throw UnsupportedOperationException(SmartRechargeStationData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SmartRechargeConnectorFragmentArgs {
      // Points the Bundle at this class's loader so a parcelled station can be rebuilt into its
      // app class when read.
      bundle.classLoader = SmartRechargeConnectorFragmentArgs::class.java.classLoader
      val __smartRechargeStation : SmartRechargeStationData?
      if (bundle.containsKey("smartRechargeStation")) {
        if (Parcelable::class.java.isAssignableFrom(SmartRechargeStationData::class.java) ||
            Serializable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
          // A null value passes the nullable cast; any other type stored under the key fails with
          // ClassCastException.
          __smartRechargeStation = bundle.get("smartRechargeStation") as SmartRechargeStationData?
        } else {
          throw UnsupportedOperationException(SmartRechargeStationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error, unlike a key present with null, which gives args with a null
        // station.
        throw IllegalArgumentException("Required argument \"smartRechargeStation\" is missing and does not have an android:defaultValue")
      }
      return SmartRechargeConnectorFragmentArgs(__smartRechargeStation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SmartRechargeConnectorFragmentArgs {
      val __smartRechargeStation : SmartRechargeStationData?
      if (savedStateHandle.contains("smartRechargeStation")) {
        if (Parcelable::class.java.isAssignableFrom(SmartRechargeStationData::class.java) ||
            Serializable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
          // Reads the stored object back as the station type; a null value gives args with a null
          // station.
          __smartRechargeStation =
              savedStateHandle.get<SmartRechargeStationData?>("smartRechargeStation")
        } else {
          throw UnsupportedOperationException(SmartRechargeStationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Same missing-key rule as fromBundle, so both sources accept and reject the same input.
        throw IllegalArgumentException("Required argument \"smartRechargeStation\" is missing and does not have an android:defaultValue")
      }
      return SmartRechargeConnectorFragmentArgs(__smartRechargeStation)
    }
  }
}
