/*
 * Holds one string constant that identifies the home destination.
 */
package com.sydadex.alphaguide.appointmentbookingnl

object ABNLDestinations {
    const val AB_NL_HOME_DESTINATION = "ab_nl_home_destination"
}
