/*
 * A Parcelable record of a location's nr, name and address; every field defaults to null, so any
 * subset may be set.
 */
package com.sydadex.alphaguide.repository.user

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StorageLocation(
    val nr:String? = null,
    val name:String? = null,
    val street:String? = null,
    val postalcode:String? = null,
    val city:String? = null
):Parcelable
