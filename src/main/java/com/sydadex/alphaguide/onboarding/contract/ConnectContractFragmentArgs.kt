/*
 * Holds the two navigation arguments and converts them to and from a Bundle or a SavedStateHandle
 * under the keys "showMarketSelector" and "popTo". The popTo argument is required and has no
 * default, while showMarketSelector falls back to true when its key is absent. Both readers throw
 * IllegalArgumentException when popTo is absent, and the SavedStateHandle reader also throws when
 * either key is present but holds null.
 */
package com.sydadex.alphaguide.onboarding.contract

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ConnectContractFragmentArgs(
  val popTo: Int,
  val showMarketSelector: Boolean = true
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showMarketSelector", this.showMarketSelector)
    result.putInt("popTo", this.popTo)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showMarketSelector", this.showMarketSelector)
    result.set("popTo", this.popTo)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConnectContractFragmentArgs {
      // Sets the bundle's class loader before any values are read from it.
      bundle.setClassLoader(ConnectContractFragmentArgs::class.java.classLoader)
      val __showMarketSelector : Boolean
      if (bundle.containsKey("showMarketSelector")) {
        __showMarketSelector = bundle.getBoolean("showMarketSelector")
      } else {
        // Matches the constructor default, so a bundle without this key yields true.
        __showMarketSelector = true
      }
      val __popTo : Int
      if (bundle.containsKey("popTo")) {
        __popTo = bundle.getInt("popTo")
      } else {
        // For example, a bundle holding only showMarketSelector=false throws here.
        throw IllegalArgumentException("Required argument \"popTo\" is missing and does not have an android:defaultValue")
      }
      return ConnectContractFragmentArgs(__popTo, __showMarketSelector)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConnectContractFragmentArgs {
      val __showMarketSelector : Boolean?
      if (savedStateHandle.contains("showMarketSelector")) {
        __showMarketSelector = savedStateHandle["showMarketSelector"]
        // A key that is present with a null value is rejected, which is different from an absent
        // key falling back to true.
        if (__showMarketSelector == null) {
          throw IllegalArgumentException("Argument \"showMarketSelector\" of type boolean does not support null values")
        }
      } else {
        __showMarketSelector = true
      }
      val __popTo : Int?
      if (savedStateHandle.contains("popTo")) {
        __popTo = savedStateHandle["popTo"]
        if (__popTo == null) {
          throw IllegalArgumentException("Argument \"popTo\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"popTo\" is missing and does not have an android:defaultValue")
      }
      // Arguments go in constructor order, popTo first.
      return ConnectContractFragmentArgs(__popTo, __showMarketSelector)
    }
  }
}
