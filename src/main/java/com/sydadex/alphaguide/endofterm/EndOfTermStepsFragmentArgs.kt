/*
 * Carries one optional EndOfTermStepViewData argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "endOfTermStepViewData". The writing and reading methods must use
 * the same key. The reading methods return a null value whenever that key is absent.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * The null default lets the destination open without the argument. Equality and copy come from the
 * data class and cover this single field.
 */
data class EndOfTermStepsFragmentArgs(
    val endOfTermStepViewData: EndOfTermStepViewData? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is chosen by the declared type, not the value, so a null value is still
        // stored under the key and read back as null. If the type is neither Parcelable nor
        // Serializable, nothing is written, and fromBundle then also yields null.
        if (Parcelable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java)) {
            result.putParcelable("endOfTermStepViewData", this.endOfTermStepViewData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java)) {
            result.putSerializable("endOfTermStepViewData", this.endOfTermStepViewData as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Mirrors toBundle, so both stores hold the value under the same key.
        if (Parcelable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java)) {
            result.set("endOfTermStepViewData", this.endOfTermStepViewData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java)) {
            result.set("endOfTermStepViewData", this.endOfTermStepViewData as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EndOfTermStepsFragmentArgs {
            // This is set before reading so that an app-defined Parcelable is unmarshalled with
            // the app's class loader.
            bundle.classLoader = EndOfTermStepsFragmentArgs::class.java.classLoader
            val __endOfTermStepViewData : EndOfTermStepViewData?
            if (bundle.containsKey("endOfTermStepViewData")) {
                // When the key is present but the type is unsupported, this throws instead of
                // quietly returning null.
                if (Parcelable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java) || Serializable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java)) {
                    __endOfTermStepViewData = bundle.get("endOfTermStepViewData") as EndOfTermStepViewData?
                } else {
                    throw UnsupportedOperationException(EndOfTermStepViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __endOfTermStepViewData = null
            }
            return EndOfTermStepsFragmentArgs(__endOfTermStepViewData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EndOfTermStepsFragmentArgs
                {
            val __endOfTermStepViewData : EndOfTermStepViewData?
            if (savedStateHandle.contains("endOfTermStepViewData")) {
                if (Parcelable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java) || Serializable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java)) {
                    __endOfTermStepViewData = savedStateHandle.get<EndOfTermStepViewData?>("endOfTermStepViewData")
                } else {
                    throw
                            UnsupportedOperationException(EndOfTermStepViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key gives the same result as the constructor default.
                __endOfTermStepViewData = null
            }
            return EndOfTermStepsFragmentArgs(__endOfTermStepViewData)
        }
    }
}
