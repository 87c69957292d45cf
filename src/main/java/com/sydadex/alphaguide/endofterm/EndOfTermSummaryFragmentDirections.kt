/*
 * Builds the navigation actions that leave the end-of-term summary screen. Each companion factory
 * wraps its argument in a NavDirections object that carries the action id. On each read of
 * arguments, that object packs the argument into a new Bundle under a fixed key. The argument is
 * never checked when the object is built, so the type check and any exception come only when the
 * navigation library reads the arguments.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import java.io.Serializable

@Suppress("UnusedImport", "ClassName")
class EndOfTermSummaryFragmentDirections private constructor() {
  companion object {
    fun navigateToSendBookingFragment(sendBookingData: SendBookingData):
        NavDirections = NavigateToSendBookingFragment(sendBookingData)

    fun navigateToReturnPointFragment(reminderData: EndOfTermReminderData):
        NavDirections = NavigateToReturnPointFragment(reminderData)
  }

  data class NavigateToSendBookingFragment(
    val sendBookingData: SendBookingData
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToSendBookingFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class, not on the instance. SendBookingData is
        // Parcelable through @Parcelize, so this branch is the one taken. The key must match the
        // argument name that the destination reads.
        if (Parcelable::class.java.isAssignableFrom(SendBookingData::class.java)) {
          result.putParcelable("sendBookingData", this.sendBookingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SendBookingData::class.java)) {
          result.putSerializable("sendBookingData", this.sendBookingData as Serializable)
        } else {
          // This is thrown when arguments is read, not when the direction is created.
          throw UnsupportedOperationException(SendBookingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class NavigateToReturnPointFragment(
    val reminderData: EndOfTermReminderData
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToReturnPointFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // As above, the branch depends only on how EndOfTermReminderData is declared. The key
        // "reminderData" must match the name that the destination reads.
        if (Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
          result.putParcelable("reminderData", this.reminderData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
          result.putSerializable("reminderData", this.reminderData as Serializable)
        } else {
          throw UnsupportedOperationException(EndOfTermReminderData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
