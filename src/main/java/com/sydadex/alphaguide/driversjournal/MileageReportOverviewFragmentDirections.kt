/*
 * Exposes the single navigation action from the mileage overview to editing, which carries no
 * arguments.
 */
package com.sydadex.alphaguide.driversjournal

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class MileageReportOverviewFragmentDirections private constructor() {
    companion object {
        fun actionNordicMileageOverviewToEdit(): NavDirections = ActionOnlyNavDirections(R.id.action_nordic_mileage_overview_to_edit)
    }
}
