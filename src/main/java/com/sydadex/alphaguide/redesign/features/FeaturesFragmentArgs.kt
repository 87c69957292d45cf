/*
 * Carries the one navigation argument, isAutoContractConnected, for the features screen and
 * converts it to and from a Bundle or a SavedStateHandle. Both readers fall back to false when the
 * key is absent, so callers may omit it.
 */
package com.sydadex.alphaguide.redesign.features

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FeaturesFragmentArgs(
    val isAutoContractConnected: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // This key must match the one fromBundle reads, or the value comes back as the default
        // false.
        result.putBoolean("isAutoContractConnected", this.isAutoContractConnected)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isAutoContractConnected", this.isAutoContractConnected)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeaturesFragmentArgs {
            // Sets the class loader the bundle uses when unparceling its values, before any read.
            bundle.classLoader = FeaturesFragmentArgs::class.java.classLoader
            val __isAutoContractConnected : Boolean
            if (bundle.containsKey("isAutoContractConnected")) {
                __isAutoContractConnected = bundle.getBoolean("isAutoContractConnected")
            } else {
                __isAutoContractConnected = false
            }
            return FeaturesFragmentArgs(__isAutoContractConnected)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeaturesFragmentArgs {
            // This is nullable because the handle returns Boolean?. A key that is present but
            // holds null is rejected below rather than defaulted.
            val __isAutoContractConnected : Boolean?
            if (savedStateHandle.contains("isAutoContractConnected")) {
                __isAutoContractConnected = savedStateHandle["isAutoContractConnected"]
                if (__isAutoContractConnected == null) {
                    throw IllegalArgumentException("Argument \"isAutoContractConnected\" of type boolean does not support null values")
                }
            } else {
                __isAutoContractConnected = false
            }
            return FeaturesFragmentArgs(__isAutoContractConnected)
        }
    }
}
