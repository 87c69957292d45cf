/*
 * Carries the two navigation arguments of the verify-pin screen and converts them to and from a
 * Bundle and a SavedStateHandle under the keys "code" and "isFromOnboarding". code is required:
 * both readers throw IllegalArgumentException when it is missing or null. isFromOnboarding falls
 * back to false when its key is absent. The readers differ when the flag's key is present but
 * holds null: the SavedStateHandle reader throws, while the Bundle reader reads the value with
 * getBoolean.
 */
package com.sydadex.alphaguide.licensecheck

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VerifyPinFragmentArgs(
    val code: String,
    val isFromOnboarding: Boolean = false
) : NavArgs {
    /**
     * Writes both keys every time, including a false flag, so fromBundle finds the key and reads
     * the stored value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("code", this.code)
        result.putBoolean("isFromOnboarding", this.isFromOnboarding)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("code", this.code)
        result.set("isFromOnboarding", this.isFromOnboarding)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyPinFragmentArgs {
            // The class loader is set before any reads so the Bundle unpacks its values with this
            // class's loader.
            bundle.setClassLoader(VerifyPinFragmentArgs::class.java.classLoader)
            val __code : String?
            if (bundle.containsKey("code")) {
                __code = bundle.getString("code")
                if (__code == null) {
                    throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            val __isFromOnboarding : Boolean
            if (bundle.containsKey("isFromOnboarding")) {
                __isFromOnboarding = bundle.getBoolean("isFromOnboarding")
            } else {
                __isFromOnboarding = false
            }
            return VerifyPinFragmentArgs(__code, __isFromOnboarding)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerifyPinFragmentArgs {
            val __code : String?
            if (savedStateHandle.contains("code")) {
                __code = savedStateHandle["code"]
                if (__code == null) {
                    throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            // This is nullable, unlike in the Bundle reader, because the handle can store null
            // under the key, and that case throws instead of defaulting.
            val __isFromOnboarding : Boolean?
            if (savedStateHandle.contains("isFromOnboarding")) {
                __isFromOnboarding = savedStateHandle["isFromOnboarding"]
                if (__isFromOnboarding == null) {
                    throw IllegalArgumentException("Argument \"isFromOnboarding\" of type boolean does not support null values")
                }
            } else {
                // A missing key falls back to false, the same as the constructor default.
                __isFromOnboarding = false
            }
            return VerifyPinFragmentArgs(__code, __isFromOnboarding)
        }
    }
}
