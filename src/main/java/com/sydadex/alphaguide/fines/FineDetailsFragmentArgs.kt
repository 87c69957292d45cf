/*
 * Carries the single required fineId navigation argument between a Bundle or SavedStateHandle and
 * a typed value. toBundle and toSavedStateHandle both write it under the key "fineId". fromBundle
 * and fromSavedStateHandle read that key back and throw IllegalArgumentException when it is absent
 * or holds null, so every instance they return carries a non-null id.
 */
package com.sydadex.alphaguide.fines

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FineDetailsFragmentArgs(
        val fineId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("fineId", this.fineId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("fineId", this.fineId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FineDetailsFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its contents
            // using this app's classes.
            bundle.classLoader = FineDetailsFragmentArgs::class.java.classLoader
            val __fineId : String?
            if (bundle.containsKey("fineId")) {
                __fineId = bundle.getString("fineId")
                // containsKey alone is not enough, because a key stored with a null value still
                // passes it, so null is checked separately.
                if (__fineId == null) {
                    throw IllegalArgumentException("""Argument "fineId" is marked as non-null but was passed a null value.""")
                }
            } else {
                throw IllegalArgumentException("""Required argument "fineId" is missing and does not have an android:defaultValue""")
            }
            return FineDetailsFragmentArgs(__fineId)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FineDetailsFragmentArgs {
            val __fineId : String?
            if (savedStateHandle.contains("fineId")) {
                __fineId = savedStateHandle["fineId"]
                if (__fineId == null) {
                    throw IllegalArgumentException("""Argument "fineId" is marked as non-null but was passed a null value""")
                }
            } else {
                throw IllegalArgumentException("""Required argument "fineId" is missing and does not have an android:defaultValue""")
            }
            return FineDetailsFragmentArgs(__fineId)
        }
    }
}
