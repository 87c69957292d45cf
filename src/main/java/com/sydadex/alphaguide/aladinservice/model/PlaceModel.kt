/*
 * Holds a list of place predictions, each with a description, optional identifiers and types, and
 * a coordinate pair.
 */
package com.sydadex.alphaguide.aladinservice.model

import androidx.core.util.Pair

data class PlaceModel(
    val predictions: List<Prediction>
) {
    companion object{
        const val CURRENT_LOCATION_ID = "CURRENT_LOCATION"
    }
    data class Prediction(
        val description:String,
        val id:String?,
        val types:List<String>?,
        val place_id:String?,
        val reference:String?,
        val latlong: Pair<Double,Double>
    ){
        /**
         * Returns description, id, types count, place_id and reference, joined by ",\n"; latlong
         * is left out, and nulls print as "null", e.g. "Home,\nnull,\nnull,\nnull,\nnull".
         */
        override fun toString(): String {
            return "$description,\n" +
                    "$id,\n" +
                    "${types?.size},\n" +
                    "$place_id,\n" +
                    reference.toString()
        }
    }
}
