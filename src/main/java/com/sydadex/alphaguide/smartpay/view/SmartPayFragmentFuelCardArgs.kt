/*
 * Carries the single boolean argument of the fuel-card destination and converts it to and from a
 * Bundle or a SavedStateHandle. Both readers fall back to false when the key is missing, so
 * toBundle followed by fromBundle gives back an equal object.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class SmartPayFragmentFuelCardArgs(
  public val shouldHideRemoveButton: Boolean = false,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("shouldHideRemoveButton", this.shouldHideRemoveButton)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("shouldHideRemoveButton", this.shouldHideRemoveButton)
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): SmartPayFragmentFuelCardArgs {
      // Sets the class loader before any value is read, so that unparcelling uses this class's
      // loader.
      bundle.classLoader = SmartPayFragmentFuelCardArgs::class.java.classLoader
      val __shouldHideRemoveButton : Boolean
      if (bundle.containsKey("shouldHideRemoveButton")) {
        __shouldHideRemoveButton = bundle.getBoolean("shouldHideRemoveButton")
      } else {
        __shouldHideRemoveButton = false
      }
      return SmartPayFragmentFuelCardArgs(__shouldHideRemoveButton)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SmartPayFragmentFuelCardArgs {
      val __shouldHideRemoveButton : Boolean?
      if (savedStateHandle.contains("shouldHideRemoveButton")) {
        __shouldHideRemoveButton = savedStateHandle["shouldHideRemoveButton"]
        // contains can be true while the stored value is null. That case is rejected because the
        // field is a non-null Boolean.
        if (__shouldHideRemoveButton == null) {
          throw IllegalArgumentException("Argument \"shouldHideRemoveButton\" of type boolean does not support null values")
        }
      } else {
        // An absent key yields the default, so an empty handle produces
        // SmartPayFragmentFuelCardArgs(false).
        __shouldHideRemoveButton = false
      }
      return SmartPayFragmentFuelCardArgs(__shouldHideRemoveButton)
    }
  }
}
