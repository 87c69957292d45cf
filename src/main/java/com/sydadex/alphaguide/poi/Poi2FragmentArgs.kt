/*
 * Carries the optional category navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle, always under the same "category" key, so each from-method reads back what the
 * matching to-method wrote.
 */
package com.sydadex.alphaguide.poi

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class Poi2FragmentArgs(
  val category: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // putString stores the key even when category is null, so fromBundle later finds the key and
    // reads null back.
    result.putString("category", this.category)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("category", this.category)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): Poi2FragmentArgs {
      // Sets the class loader before any read, as the Bundle may need it to unparcel its contents.
      bundle.setClassLoader(Poi2FragmentArgs::class.java.classLoader)
      // A missing key and a stored null both end as a null category.
      val __category : String?
      if (bundle.containsKey("category")) {
        __category = bundle.getString("category")
      } else {
        __category = null
      }
      return Poi2FragmentArgs(__category)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Poi2FragmentArgs {
      val __category : String?
      if (savedStateHandle.contains("category")) {
        __category = savedStateHandle["category"]
      } else {
        __category = null
      }
      return Poi2FragmentArgs(__category)
    }
  }
}
