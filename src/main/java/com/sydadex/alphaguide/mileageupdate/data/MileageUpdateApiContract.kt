/*
 * Exposes the MileageUpdateApi instance to use for mileage requests.
 */
package com.sydadex.alphaguide.mileageupdate.data

interface MileageUpdateApiContract {
    val mileageUpdateApi: MileageUpdateApi
}
