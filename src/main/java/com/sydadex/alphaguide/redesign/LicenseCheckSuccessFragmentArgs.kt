/*
 * Carries the two navigation arguments of the license-check success screen and converts them to
 * and from a Bundle or a SavedStateHandle. Both forms use the keys "isFromOnboarding" and
 * "backstack_entry". The flag defaults to false when absent. The back-stack entry is required and
 * must be non-null, and reading throws IllegalArgumentException otherwise.
 */
package com.sydadex.alphaguide.redesign

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LicenseCheckSuccessFragmentArgs(
  val backstackEntry: String,
  val isFromOnboarding: Boolean = false
) : NavArgs {
  /**
   * Writes both keys, so fromBundle on the result rebuilds an equal object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFromOnboarding", this.isFromOnboarding)
    result.putString("backstack_entry", this.backstackEntry)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["isFromOnboarding"] = this.isFromOnboarding
    result["backstack_entry"] = this.backstackEntry
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LicenseCheckSuccessFragmentArgs {
      // Sets the class loader before reading so that values are unparcelled with this class's
      // loader.
      bundle.classLoader = LicenseCheckSuccessFragmentArgs::class.java.classLoader
      val isFromOnboarding: Boolean
      if (bundle.containsKey("isFromOnboarding")) {
        isFromOnboarding = bundle.getBoolean("isFromOnboarding")
      } else {
        isFromOnboarding = false
      }
      // Declared nullable because Bundle.getString may return null; the null check below narrows
      // it before construction.
      val backstackEntry : String?
      if (bundle.containsKey("backstack_entry")) {
        backstackEntry = bundle.getString("backstack_entry")
        if (backstackEntry == null) {
          throw IllegalArgumentException("Argument \"backstack_entry\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"backstack_entry\" is missing and does not have an android:defaultValue")
      }
      return LicenseCheckSuccessFragmentArgs(backstackEntry, isFromOnboarding)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        LicenseCheckSuccessFragmentArgs {
      val isFromOnboarding : Boolean
      if (savedStateHandle.contains("isFromOnboarding")) {
        // A key that is present with a null value is rejected rather than falling back to false.
        isFromOnboarding = savedStateHandle["isFromOnboarding"]
          ?: throw IllegalArgumentException("Argument \"isFromOnboarding\" of type boolean does not support null values")
      } else {
        // Only a missing key gets the default; for example, an empty handle gives false here but
        // then fails on the missing backstack_entry.
        isFromOnboarding = false
      }
      val backstackEntry : String?
      if (savedStateHandle.contains("backstack_entry")) {
        backstackEntry = savedStateHandle["backstack_entry"]
        if (backstackEntry == null) {
          throw IllegalArgumentException("Argument \"backstack_entry\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"backstack_entry\" is missing and does not have an android:defaultValue")
      }
      return LicenseCheckSuccessFragmentArgs(backstackEntry, isFromOnboarding)
    }
  }
}
