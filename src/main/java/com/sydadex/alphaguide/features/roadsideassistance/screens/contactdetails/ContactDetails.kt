/*
 * A person's contact fields, all empty by default and unvalidated here.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

data class ContactDetails(
    val firstName: String = "",
    val lastName: String = "",
    val phoneNumber: String = "",
    val emailAddress: String = ""
)
