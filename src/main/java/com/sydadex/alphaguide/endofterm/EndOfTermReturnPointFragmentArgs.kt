/*
 * Carries the fragment's single required argument, reminderData, under the key "reminderData". It
 * converts the argument to and from a Bundle and a SavedStateHandle. On write, the class is
 * checked at runtime and the value is stored as Parcelable or as Serializable. On read, a missing
 * key or a null value raises IllegalArgumentException, and a type that is neither Parcelable nor
 * Serializable raises UnsupportedOperationException. The fragment obtains an instance through
 * navArgs, which builds it from the fragment's arguments bundle.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class EndOfTermReturnPointFragmentArgs(
  val reminderData: EndOfTermReminderData
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
      result.putParcelable("reminderData", this.reminderData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
      result.putSerializable("reminderData", this.reminderData as Serializable)
    } else {
      throw UnsupportedOperationException(EndOfTermReminderData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
      result.set("reminderData", this.reminderData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
      result.set("reminderData", this.reminderData as Serializable)
    } else {
      throw UnsupportedOperationException(EndOfTermReminderData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EndOfTermReturnPointFragmentArgs {
      // Sets the class loader so the bundle can unparcel the app's own EndOfTermReminderData
      // class.
      bundle.classLoader = EndOfTermReturnPointFragmentArgs::class.java.classLoader
      val __reminderData : EndOfTermReminderData?
      if (bundle.containsKey("reminderData")) {
        if (Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java) ||
            Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
          // A stored value of another type fails this cast with a ClassCastException rather than
          // returning null.
          __reminderData = bundle.get("reminderData") as EndOfTermReminderData?
        } else {
          throw UnsupportedOperationException(EndOfTermReminderData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key may be present yet hold null, which is rejected just like a missing key.
        if (__reminderData == null) {
          throw IllegalArgumentException("Argument \"reminderData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reminderData\" is missing and does not have an android:defaultValue")
      }
      return EndOfTermReturnPointFragmentArgs(__reminderData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EndOfTermReturnPointFragmentArgs
        {
      val __reminderData : EndOfTermReminderData?
      if (savedStateHandle.contains("reminderData")) {
        if (Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java) ||
            Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
          // Unlike fromBundle, no class loader is set, because the handle returns the stored
          // object directly.
          __reminderData = savedStateHandle.get<EndOfTermReminderData?>("reminderData")
        } else {
          throw UnsupportedOperationException(EndOfTermReminderData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__reminderData == null) {
          throw IllegalArgumentException("Argument \"reminderData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reminderData\" is missing and does not have an android:defaultValue")
      }
      return EndOfTermReturnPointFragmentArgs(__reminderData)
    }
  }
}
