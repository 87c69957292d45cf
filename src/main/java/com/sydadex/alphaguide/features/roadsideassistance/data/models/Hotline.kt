package com.sydadex.alphaguide.features.roadsideassistance.data.models

/**
 * Response of GET content/hotlines/roadside-assistance-hotline.
 */
data class Hotline(val phoneNumber: String)
