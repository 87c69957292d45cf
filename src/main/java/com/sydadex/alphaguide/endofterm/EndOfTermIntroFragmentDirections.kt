/*
 * Builds the NavDirections objects for the three actions that leave the intro screen. Two actions
 * carry one optional argument, which is packed into a Bundle under a fixed key. The purchase
 * action carries no arguments. Callers get instances only through the companion factories, because
 * the private constructor blocks direct creation.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import java.io.Serializable

class EndOfTermIntroFragmentDirections private constructor() {
  data class NavigateToStepFragment(
    val endOfTermStepViewData: EndOfTermStepViewData? = null,
  ) : NavDirections {
    /**
     * This ID must match an action ID in the navigation graph for navigate() to resolve it.
     */
    override val actionId: Int = R.id.navigateToStepFragment

    override val arguments: Bundle
      @SuppressWarnings("CyclomaticComplexMethod", "NestedBlockDepth")
      get() {
        val result = Bundle()
        // The check runs against the class, not the value, so a null argument is still stored
        // under the key. If the type is neither Parcelable nor Serializable, the Bundle comes back
        // empty.
        if (Parcelable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java)) {
          result.putParcelable("endOfTermStepViewData", this.endOfTermStepViewData)
        } else if (Serializable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java)) {
          result.putSerializable("endOfTermStepViewData",
              this.endOfTermStepViewData as Serializable?)
        }
        return result
      }
  }

  data class NavigateToReminderFragment(
    val reminderData: EndOfTermReminderData? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToReminderFragment

    override val arguments: Bundle
      @SuppressWarnings("CyclomaticComplexMethod", "NestedBlockDepth")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
          result.putParcelable("reminderData", this.reminderData)
        } else if (Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
          result.putSerializable("reminderData", this.reminderData as Serializable?)
        }
        return result
      }
  }

  companion object {
    public fun navigateToStepFragment(
      endOfTermStepViewData: EndOfTermStepViewData? = null,
    ): NavDirections = NavigateToStepFragment(endOfTermStepViewData)

    public fun navigateToReminderFragment(
      reminderData: EndOfTermReminderData? = null,
    ): NavDirections = NavigateToReminderFragment(reminderData)

    /**
     * ActionOnlyNavDirections supplies an empty arguments Bundle.
     */
    public fun navigateToPurchaseCarFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToPurchaseCarFragment)
  }
}
