/*
 * Defines the list screen's error kinds, each supplying string resource ids for its description
 * and its button label.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list

import com.sydadex.alphaguide.R

internal sealed interface MaintenanceInfoError {
    val descriptionId: Int

    val buttonTextId: Int

    data object TryAgain : MaintenanceInfoError {
        override val descriptionId = R.string.generic_tryagain_body
        override val buttonTextId = R.string.generic_button_tryagain
    }

    /**
     * Unlike TryAgain, this also carries a urlLink, which callers reach by checking the type.
     */
    class InvalidUserEmail(val urlLink: String) : MaintenanceInfoError {
        override val descriptionId = R.string.invalid_email_error_body
        override val buttonTextId = R.string.invalid_email_error_button
    }
}
