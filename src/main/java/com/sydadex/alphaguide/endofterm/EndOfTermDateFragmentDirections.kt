/*
 * Builds the navigation action from the end-of-term date screen to the summary screen, packing an
 * EndOfTermReminderData under "reminderData". The private constructor keeps the outer class from
 * being instantiated, so callers go through the companion factory.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import java.io.Serializable

@StabilityInferred(parameters = 1)
class EndOfTermDateFragmentDirections private constructor() {
  public data class NavigateToSummaryFragment(
    public val reminderData: EndOfTermReminderData
  ) : NavDirections {
    override public val actionId: Int = R.id.navigateToSummaryFragment

    @Suppress("CHECKCAST", "DEPRECATION")
    override public val arguments: Bundle
      get() {
        val result = Bundle()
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
  }

  public companion object {
    /**
     * Returns the NavDirections interface type, so callers can pass the result straight to
     * NavController.navigate.
     */
    public fun navigateToSummaryFragment(reminderData: EndOfTermReminderData): NavDirections =
        NavigateToSummaryFragment(reminderData)
  }
}
