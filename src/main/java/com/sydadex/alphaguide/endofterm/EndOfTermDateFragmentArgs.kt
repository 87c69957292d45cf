/*
 * Carries the one required Poi argument for the end-of-term date screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "poi_key". The two writers choose between the
 * Parcelable and the Serializable form by checking at runtime which interface the Poi class
 * implements. The two readers require the key to be present and non-null and throw otherwise. A
 * value written by toBundle can therefore be read back by fromBundle, and one written by
 * toSavedStateHandle by fromSavedStateHandle.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.sydadex.alphaguide.poi.Poi
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class EndOfTermDateFragmentArgs(
    val poiKey: Poi
) : NavArgs {

    @Suppress("CHECKCAST", "DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the Poi class, not on the value, so every call takes the same branch.
        // If Poi implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(Poi::class.java)) {
            result.putParcelable("poi_key", this.poiKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Poi::class.java)) {
            result.putSerializable("poi_key", this.poiKey as Serializable)
        } else {
            // Reached only when Poi implements neither interface, so every call fails instead of
            // returning a Bundle without the key.
            throw UnsupportedOperationException(Poi::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CHECKCAST", "DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Poi::class.java)) {
            // Uses the same type order as toBundle, so both forms store the same kind of value
            // under the same key.
            result.set("poi_key", this.poiKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Poi::class.java)) {
            result.set("poi_key", this.poiKey as Serializable)
        } else {
            throw UnsupportedOperationException(Poi::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): EndOfTermDateFragmentArgs {
            // The class loader must be set before the value is read, so the Bundle can rebuild Poi
            // from this app's classes.
            bundle.classLoader = EndOfTermDateFragmentArgs::class.java.classLoader
            val __poiKey : Poi?
            if (bundle.containsKey("poi_key")) {
                if (Parcelable::class.java.isAssignableFrom(Poi::class.java) ||
                        Serializable::class.java.isAssignableFrom(Poi::class.java)) {
                    // The untyped get followed by a cast covers both the Parcelable and the
                    // Serializable form. A stored value of another type fails the cast with
                    // ClassCastException.
                    __poiKey = bundle.get("poi_key") as Poi?
                } else {
                    throw UnsupportedOperationException(Poi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null gets its own error, separate from a
                // missing key.
                if (__poiKey == null) {
                    throw IllegalArgumentException("Argument \"poi_key\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no fallback value, so a Bundle without "poi_key" always throws.
                throw IllegalArgumentException("Required argument \"poi_key\" is missing and does not have an android:defaultValue")
            }
            return EndOfTermDateFragmentArgs(__poiKey)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EndOfTermDateFragmentArgs {
            val __poiKey : Poi?
            if (savedStateHandle.contains("poi_key")) {
                if (Parcelable::class.java.isAssignableFrom(Poi::class.java) ||
                        Serializable::class.java.isAssignableFrom(Poi::class.java)) {
                    // Unlike fromBundle, no class loader is set here. The handle returns the
                    // stored object as it is.
                    __poiKey = savedStateHandle.get<Poi?>("poi_key")
                } else {
                    throw UnsupportedOperationException(Poi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__poiKey == null) {
                    throw IllegalArgumentException("Argument \"poi_key\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"poi_key\" is missing and does not have an android:defaultValue")
            }
            return EndOfTermDateFragmentArgs(__poiKey)
        }
    }
}
