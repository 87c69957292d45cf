/*
 * Builds the navigation action from the reminder screen to the return point, pairing its action id
 * with an optional reminderData argument. That argument is packed into a new Bundle each time
 * arguments is read, under the key that EndOfTermReminderFragmentArgs reads.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import java.io.Serializable

class EndOfTermReminderFragmentDirections private constructor() {
    data class NavigateToReturnPointFragmentFromReminder(
        val reminderData: EndOfTermReminderData? = null
    ) : NavDirections {
        override val actionId: Int = R.id.navigateToReturnPointFragmentFromReminder

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // If the type implements neither interface, the bundle is returned without the key
                // instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
                    result.putParcelable("reminderData", this.reminderData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
                    result.putSerializable("reminderData", this.reminderData as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun navigateToReturnPointFragmentFromReminder(
            reminderData: EndOfTermReminderData? = null
        ): NavDirections = NavigateToReturnPointFragmentFromReminder(reminderData)
    }
}
