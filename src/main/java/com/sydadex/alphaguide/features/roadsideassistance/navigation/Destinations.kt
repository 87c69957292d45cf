/*
 * Route strings for the roadside assistance flow; navigate accepts a route only if the NavHost
 * graph declares a destination with exactly that string.
 */
package com.sydadex.alphaguide.features.roadsideassistance.navigation

object Destinations {
    const val START = "start"
    const val REQUEST_LOCATION = "request_location"
    const val REQUEST_EDIT_LOCATION = "request_edit_location"
    const val REQUEST_INCIDENT_CATEGORY = "request_incident_category"
    const val REQUEST_CONTACT_DETAILS = "request_contact_details"
    const val SENDING = "sending"
    const val CREATED = "created"
    const val IN_PROGRESS = "in_progress"
    const val COMPLETED = "completed"
    const val ERROR = "error"
}
