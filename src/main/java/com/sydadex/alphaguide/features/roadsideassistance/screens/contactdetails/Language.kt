/*
 * Holds one language option as a name string, compared by value.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

data class Language(val name: String)
