/*
 * Pairs the latitude and longitude used to query stations by location.
 */
package com.sydadex.alphaguide.smartrecharge.data.models.request

data class SmartRechargeStationsRequestModel(
    val lat: Double,
    val lng: Double
)
