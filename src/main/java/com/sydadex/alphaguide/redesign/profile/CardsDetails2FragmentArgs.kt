/*
 * Carries the single "card" argument of the details screen and converts it to and from a Bundle or
 * SavedStateHandle, always under the "card" key.
 */
package com.sydadex.alphaguide.redesign.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CardsDetails2FragmentArgs(
  val card: String = "servicecard"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("card", this.card)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("card", this.card)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CardsDetails2FragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(CardsDetails2FragmentArgs::class.java.classLoader)
      val __card : String
      // A missing key falls back to "servicecard", but a key that is present with a null value is
      // rejected with IllegalArgumentException.
      if (bundle.containsKey("card")) {
        __card = bundle.getString("card") ?:
            throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
      } else {
        __card = "servicecard"
      }
      return CardsDetails2FragmentArgs(__card)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CardsDetails2FragmentArgs {
      val __card : String?
      if (savedStateHandle.contains("card")) {
        // Same rule as fromBundle: an absent key gives the default, while a present key holding
        // null throws.
        __card = savedStateHandle["card"]
        if (__card == null) {
          throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value")
        }
      } else {
        __card = "servicecard"
      }
      return CardsDetails2FragmentArgs(__card)
    }
  }
}
