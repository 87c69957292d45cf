/*
 * Holds the single required navigation argument for the summary screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "reminderData". Each conversion checks at run time
 * whether EndOfTermReminderData is Parcelable or Serializable. Parcelable is tried first, and
 * UnsupportedOperationException is thrown if it is neither. Both readers also reject a missing key
 * or a null value with IllegalArgumentException, so every instance built through them holds a
 * non-null value.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class EndOfTermSummaryFragmentArgs(
  public val reminderData: EndOfTermReminderData
) : NavArgs {
  public fun toBundle(): Bundle {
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

  /**
   * Uses the same key and the same type checks as toBundle, so either form can be read back by the
   * matching companion method.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EndOfTermSummaryFragmentArgs {
      // Setting the app's class loader lets the bundle recreate the app's own Parcelable or
      // Serializable class when unpacking.
      bundle.setClassLoader(EndOfTermSummaryFragmentArgs::class.java.classLoader)
      val __reminderData : EndOfTermReminderData?
      if (bundle.containsKey("reminderData")) {
        if (Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java) ||
            Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
          // The cast to a nullable type lets a stored null through to the explicit check below
          // instead of failing inside the cast.
          __reminderData = bundle.get("reminderData") as EndOfTermReminderData?
        } else {
          throw UnsupportedOperationException(EndOfTermReminderData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__reminderData == null) {
          throw IllegalArgumentException("Argument \"reminderData\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default value, so a missing key is fatal rather than replaced.
        throw IllegalArgumentException("Required argument \"reminderData\" is missing and does not have an android:defaultValue")
      }
      return EndOfTermSummaryFragmentArgs(__reminderData)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EndOfTermSummaryFragmentArgs {
      val __reminderData : EndOfTermReminderData?
      if (savedStateHandle.contains("reminderData")) {
        if (Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java) ||
            Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
          // Unlike fromBundle, no class loader is set here; the value is read directly by type.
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
      // Reaching this line means both the key check and the null check have passed.
      return EndOfTermSummaryFragmentArgs(__reminderData)
    }
  }
}
