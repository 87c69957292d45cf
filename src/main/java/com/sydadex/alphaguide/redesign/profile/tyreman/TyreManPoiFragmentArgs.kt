/*
 * Carries the single required "poi" StorageLocation for TyreManPoiFragment, which reads it as
 * args.poi through navArgs. Both writing methods store it under the key "poi", and both factories
 * read that same key back. Every path checks at runtime whether StorageLocation is Parcelable or
 * Serializable, using the matching storage call and throwing UnsupportedOperationException when it
 * is neither. The factories also throw IllegalArgumentException when the key is missing or holds
 * null, so an instance always has a non-null poi.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.sydadex.alphaguide.repository.user.StorageLocation
import java.io.Serializable

data class TyreManPoiFragmentArgs(
    val poi: StorageLocation
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(StorageLocation::class.java)) {
            result.putParcelable("poi", this.poi as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StorageLocation::class.java)) {
            result.putSerializable("poi", this.poi as Serializable)
        } else {
            // This branch is reached only when StorageLocation implements neither interface, so no
            // bundle is ever returned without the "poi" entry.
            throw UnsupportedOperationException(
                StorageLocation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The order of checks matches toBundle, so both stores pick the same form for the same
        // type.
        if (Parcelable::class.java.isAssignableFrom(StorageLocation::class.java)) {
            result["poi"] = this.poi as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(StorageLocation::class.java)) {
            result["poi"] = this.poi as Serializable
        } else {
            throw UnsupportedOperationException(
                StorageLocation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TyreManPoiFragmentArgs {
            // Setting the class loader first lets the bundle rebuild StorageLocation from its
            // stored form when the value is read.
            bundle.classLoader = TyreManPoiFragmentArgs::class.java.classLoader
            val __poi : StorageLocation?
            if (bundle.containsKey("poi")) {
                if (Parcelable::class.java.isAssignableFrom(StorageLocation::class.java) ||
                    Serializable::class.java.isAssignableFrom(StorageLocation::class.java)) {
                    // The same type check as the writers guards this read, so a StorageLocation
                    // that can be neither parcelled nor serialized fails here rather than at the
                    // cast.
                    __poi = bundle.get("poi") as StorageLocation?
                } else {
                    throw UnsupportedOperationException(
                        StorageLocation::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that exists but maps to null is rejected separately from a missing key, so
                // callers can tell the two failures apart by message.
                if (__poi == null) {
                    throw IllegalArgumentException("Argument \"poi\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"poi\" is missing and does not have an android:defaultValue")
            }
            return TyreManPoiFragmentArgs(__poi)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TyreManPoiFragmentArgs {
            val __poi : StorageLocation?
            if (savedStateHandle.contains("poi")) {
                if (Parcelable::class.java.isAssignableFrom(StorageLocation::class.java) ||
                    Serializable::class.java.isAssignableFrom(StorageLocation::class.java)) {
                    // The generic get infers StorageLocation from the declared type of __poi.
                    __poi = savedStateHandle["poi"]
                } else {
                    throw UnsupportedOperationException(
                        StorageLocation::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__poi == null) {
                    throw IllegalArgumentException("Argument \"poi\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"poi\" is missing and does not have an android:defaultValue")
            }
            return TyreManPoiFragmentArgs(__poi)
        }
    }
}
