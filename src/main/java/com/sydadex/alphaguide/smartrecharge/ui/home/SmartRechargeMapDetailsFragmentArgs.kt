/*
 * Holds the map details screen's single navigation argument, a station that may be null. It moves
 * that argument into and out of a Bundle or a SavedStateHandle under the key
 * "smartRechargeStation". The writers try Parcelable storage first and Serializable second, and
 * throw UnsupportedOperationException if the station class is neither. The readers apply the same
 * class check before reading. The key must be present when reading, but its value may be null,
 * which yields args with a null station.
 */
package com.sydadex.alphaguide.smartrecharge.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import java.io.Serializable

data class SmartRechargeMapDetailsFragmentArgs(
    val smartRechargeStation: SmartRechargeStationData?,
) : NavArgs {
    /**
     * A null station is still written, so the key exists and fromBundle later accepts it as an
     * explicit null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, not on the value, so the same branch is taken for every
        // instance, including a null station.
        if (Parcelable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
            result.putParcelable("smartRechargeStation", this.smartRechargeStation)
        } else if (Serializable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
            result.putSerializable(
                "smartRechargeStation",
                this.smartRechargeStation as Serializable?,
            )
        } else {
            throw UnsupportedOperationException(
                SmartRechargeStationData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle's branch order for a SavedStateHandle; the cast on the Serializable branch
     * only changes the static type of the stored value.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
            result["smartRechargeStation"] = this.smartRechargeStation
        } else if (Serializable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
            result["smartRechargeStation"] = this.smartRechargeStation as Serializable?
        } else {
            throw UnsupportedOperationException(
                SmartRechargeStationData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmartRechargeMapDetailsFragmentArgs {
            // Setting the class loader to this class's loader lets the Bundle rebuild the app's
            // station class when the value is read.
            bundle.classLoader = SmartRechargeMapDetailsFragmentArgs::class.java.classLoader
            val __smartRechargeStation: SmartRechargeStationData?
            if (bundle.containsKey("smartRechargeStation")) {
                if (Parcelable::class.java.isAssignableFrom(SmartRechargeStationData::class.java) ||
                    Serializable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)
                ) {
                    // The cast throws ClassCastException if the key holds a value of some other
                    // type.
                    __smartRechargeStation =
                        bundle.get("smartRechargeStation") as SmartRechargeStationData?
                } else {
                    throw UnsupportedOperationException(
                        SmartRechargeStationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"smartRechargeStation\" is missing and does not have an " +
                        "android:defaultValue"
                )
            }
            return SmartRechargeMapDetailsFragmentArgs(__smartRechargeStation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            SmartRechargeMapDetailsFragmentArgs {
            val __smartRechargeStation: SmartRechargeStationData?
            if (savedStateHandle.contains("smartRechargeStation")) {
                if (Parcelable::class.java.isAssignableFrom(SmartRechargeStationData::class.java) ||
                    Serializable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)
                ) {
                    // The handle's typed get takes its type from the declared variable, so no
                    // explicit cast appears here.
                    __smartRechargeStation =
                        savedStateHandle["smartRechargeStation"]
                } else {
                    throw UnsupportedOperationException(
                        SmartRechargeStationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"smartRechargeStation\" is " +
                    "missing and does not have an android:defaultValue")
            }
            return SmartRechargeMapDetailsFragmentArgs(__smartRechargeStation)
        }
    }
}
