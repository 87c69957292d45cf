/*
 * Gives callers one ApiService without revealing which implementation sits behind it.
 */
package com.sydadex.alphaguide.features.roadsideassistance.data.api

interface RoadsideAssistanceApiContract {
    val roadsideAssistanceApi: ApiService
}
