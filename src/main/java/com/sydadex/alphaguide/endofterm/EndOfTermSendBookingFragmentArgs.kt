/*
 * Holds the single required navigation argument, sendBookingData, and converts it to and from a
 * Bundle and a SavedStateHandle under the key "sendBookingData". Each direction picks its storage
 * form at runtime by checking which interface SendBookingData implements: Parcelable first, then
 * Serializable. A type implementing neither raises UnsupportedOperationException. The readers
 * reject a missing key, or a key holding null, with IllegalArgumentException. The fragment reads
 * these arguments through navArgs().
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class EndOfTermSendBookingFragmentArgs(val sendBookingData: SendBookingData) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SendBookingData::class.java)) {
      result.putParcelable("sendBookingData", this.sendBookingData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SendBookingData::class.java)) {
      result.putSerializable("sendBookingData", this.sendBookingData as Serializable)
    } else {
      throw UnsupportedOperationException(SendBookingData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SendBookingData::class.java)) {
      result.set("sendBookingData", this.sendBookingData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SendBookingData::class.java)) {
      result.set("sendBookingData", this.sendBookingData as Serializable)
    } else {
      throw UnsupportedOperationException(SendBookingData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EndOfTermSendBookingFragmentArgs {
      // Setting the class loader before reading lets the bundle resolve the app's SendBookingData
      // class when it unmarshals the value.
      bundle.setClassLoader(EndOfTermSendBookingFragmentArgs::class.java.classLoader)
      // A missing key and a key present with a null value fail with two different
      // IllegalArgumentException messages.
      if (!bundle.containsKey("sendBookingData")) {
        throw IllegalArgumentException("Required argument \"sendBookingData\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(SendBookingData::class.java) &&
          !Serializable::class.java.isAssignableFrom(SendBookingData::class.java)) {
        throw UnsupportedOperationException(SendBookingData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // bundle.get returns Any?. Casting to a nullable type lets a stored null reach the elvis
      // operator and become an IllegalArgumentException, while a value of some other type fails
      // the cast with ClassCastException.
      val sendBookingData = bundle.get("sendBookingData") as SendBookingData?
          ?: throw IllegalArgumentException("Argument \"sendBookingData\" is marked as non-null but was passed a null value.")
      return EndOfTermSendBookingFragmentArgs(sendBookingData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EndOfTermSendBookingFragmentArgs {
      if (!savedStateHandle.contains("sendBookingData")) {
        throw IllegalArgumentException("Required argument \"sendBookingData\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(SendBookingData::class.java) &&
          !Serializable::class.java.isAssignableFrom(SendBookingData::class.java)) {
        throw UnsupportedOperationException(SendBookingData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The typed get has no class-loader step here. A null value gives the same non-null error as
      // the bundle path.
      val sendBookingData = savedStateHandle.get<SendBookingData?>("sendBookingData")
          ?: throw IllegalArgumentException("Argument \"sendBookingData\" is marked as non-null but was passed a null value")
      return EndOfTermSendBookingFragmentArgs(sendBookingData)
    }
  }
}
