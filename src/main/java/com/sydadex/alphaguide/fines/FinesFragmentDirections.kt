/*
 * Builds the navigation action from the fines list to a fine's details screen, carrying the
 * selected fine's id as a string argument.
 */
package com.sydadex.alphaguide.fines

import android.os.Bundle
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class FinesFragmentDirections private constructor() {

    data class FinesListToDetails(val fineId: String) : NavDirections {
        override val actionId: Int = R.id.fines_list_to_details

        /**
         * A new Bundle is built on every read, with the id stored under the key "fineId".
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("fineId", fineId)
            }
    }

    companion object {
        fun finesListToDetails(fineId: String): NavDirections = FinesListToDetails(fineId)
    }
}
