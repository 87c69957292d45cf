/*
 * Carries one required FuelStationEntityList argument between a navigation action and its
 * destination. toBundle and toSavedStateHandle write it under the key "stationList", and
 * fromBundle and fromSavedStateHandle read that same key back, so the key string must match in all
 * four methods. Each method checks at run time whether FuelStationEntityList is Parcelable or
 * Serializable, and throws UnsupportedOperationException for any other type. Either reader also
 * throws IllegalArgumentException when the key is absent or holds null.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.sydadex.alphaguide.smartpay.domain.FuelStationEntityList
import java.io.Serializable

/**
 * stationList has no default and is non-null, so every reader below fails instead of substituting
 * a value.
 */
@StabilityInferred(parameters = 0)
data class SmartPayFragmentStationListArgs(

    val stationList: FuelStationEntityList

) : NavArgs {

    fun toBundle(): Bundle {

        val result = Bundle()

        when {

            // Parcelable is tested first, so a type that implements both interfaces is always
            // stored with putParcelable, and the cast cannot fail once the check has passed.
            Parcelable::class.java.isAssignableFrom(FuelStationEntityList::class.java) -> {

                result.putParcelable(

                    "stationList", this.stationList as Parcelable

                )

            }

            // Reached only when the type is not Parcelable, so Serializable storage is the
            // fallback.
            Serializable::class.java.isAssignableFrom(FuelStationEntityList::class.java) -> {

                result.putSerializable(

                    "stationList", this.stationList as Serializable

                )

            }

            else -> throw UnsupportedOperationException(FuelStationEntityList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

        }

        return result

    }



    /**
     * Uses the same key and the same Parcelable-before-Serializable order as toBundle, so
     * fromSavedStateHandle can read the result.
     */
    fun toSavedStateHandle(): SavedStateHandle {

        val result = SavedStateHandle()

        when {

            Parcelable::class.java.isAssignableFrom(FuelStationEntityList::class.java) -> {

                result.set("stationList", this.stationList as Parcelable)

            }

            Serializable::class.java.isAssignableFrom(FuelStationEntityList::class.java) -> {

                result.set("stationList", this.stationList as Serializable)

            }

            else -> throw UnsupportedOperationException(FuelStationEntityList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

        }

        return result

    }



    companion object {



        @JvmStatic

        fun fromBundle(bundle: Bundle): SmartPayFragmentStationListArgs {

            // Setting the class loader before reading lets the Bundle resolve the app's own
            // FuelStationEntityList class when it unmarshals a stored Parcelable.
            bundle.setClassLoader(SmartPayFragmentStationListArgs::class.java.classLoader)

            val __stationList : FuelStationEntityList?

            if (bundle.containsKey("stationList")) {

                if (Parcelable::class.java.isAssignableFrom(FuelStationEntityList::class.java) ||
                    Serializable::class.java.isAssignableFrom(FuelStationEntityList::class.java)) {

                    // The cast is to the nullable type, so a stored null passes through to the
                    // null check below, while a stored value of another type throws
                    // ClassCastException here.
                    __stationList = bundle.get("stationList") as FuelStationEntityList?

                } else {

                    throw UnsupportedOperationException(FuelStationEntityList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

                }

                // A key that is present but holds null is reported separately from a missing key.
                if (__stationList == null) {

                    throw IllegalArgumentException("Argument \"stationList\" is marked as non-null but was passed a null value.")

                }

            } else {

                // No default value exists, so a missing key always ends in this exception.
                throw IllegalArgumentException("Required argument \"stationList\" is missing and does not have an android:defaultValue")

            }

            return SmartPayFragmentStationListArgs(__stationList)

        }

        @JvmStatic

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmartPayFragmentStationListArgs {

            val __stationList : FuelStationEntityList?

            if (savedStateHandle.contains("stationList")) {

                if (Parcelable::class.java.isAssignableFrom(FuelStationEntityList::class.java) ||
                    Serializable::class.java.isAssignableFrom(FuelStationEntityList::class.java)) {

                    // The presence check and the null check are separate steps, so a present key
                    // holding null fails at the check below rather than here.
                    __stationList = savedStateHandle["stationList"]

                } else {

                    throw UnsupportedOperationException(FuelStationEntityList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

                }

                if (__stationList == null) {

                    throw IllegalArgumentException("Argument \"stationList\" is marked as non-null but was passed a null value")

                }

            } else {

                throw IllegalArgumentException("Required argument \"stationList\" is missing and does not have an android:defaultValue")

            }

            return SmartPayFragmentStationListArgs(__stationList)

        }

    }

}
