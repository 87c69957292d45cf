/*
 * Carries the license scan screen's navigation arguments and converts them to and from a Bundle or
 * a SavedStateHandle under the keys "id_activity" and "isFromOnboarding". Both read paths require
 * the id and reject a null one, while the onboarding flag falls back to false when its key is
 * absent. Only the SavedStateHandle path can meet a stored null flag, and it throws on one.
 */
package com.sydadex.alphaguide.licensecheck

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * idActivity is required; isFromOnboarding is optional and false unless given.
 */
data class ScanLicenseFragmentArgs(
  val idActivity: String,
  val isFromOnboarding: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id_activity", this.idActivity)
    result.putBoolean("isFromOnboarding", this.isFromOnboarding)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id_activity", this.idActivity)
    result.set("isFromOnboarding", this.isFromOnboarding)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScanLicenseFragmentArgs {
      // Setting the loader first means any values unparcelled from the bundle are resolved with
      // this class's class loader.
      bundle.setClassLoader(ScanLicenseFragmentArgs::class.java.classLoader)
      val __idActivity : String?
      if (bundle.containsKey("id_activity")) {
        __idActivity = bundle.getString("id_activity")
        // A key that is present but mapped to null still fails, so containsKey alone does not make
        // the argument valid.
        if (__idActivity == null) {
          throw IllegalArgumentException("Argument \"id_activity\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id_activity\" is missing and does not have an android:defaultValue")
      }
      val __isFromOnboarding : Boolean
      if (bundle.containsKey("isFromOnboarding")) {
        // getBoolean returns a primitive, so a present key holding a non-boolean value reads as
        // false instead of throwing.
        __isFromOnboarding = bundle.getBoolean("isFromOnboarding")
      } else {
        __isFromOnboarding = false
      }
      return ScanLicenseFragmentArgs(idActivity = __idActivity, isFromOnboarding =
          __isFromOnboarding)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ScanLicenseFragmentArgs {
      val __idActivity : String?
      if (savedStateHandle.contains("id_activity")) {
        __idActivity = savedStateHandle["id_activity"]
        if (__idActivity == null) {
          throw IllegalArgumentException("Argument \"id_activity\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id_activity\" is missing and does not have an android:defaultValue")
      }
      // Declared nullable because a SavedStateHandle can hold an explicit null under an existing
      // key, unlike the Bundle path's primitive read.
      val __isFromOnboarding : Boolean?
      if (savedStateHandle.contains("isFromOnboarding")) {
        __isFromOnboarding = savedStateHandle["isFromOnboarding"]
        if (__isFromOnboarding == null) {
          throw IllegalArgumentException("Argument \"isFromOnboarding\" of type boolean does not support null values")
        }
      } else {
        // Absent key falls back to false, matching the constructor default.
        __isFromOnboarding = false
      }
      return ScanLicenseFragmentArgs(idActivity = __idActivity, isFromOnboarding =
          __isFromOnboarding)
    }
  }
}
