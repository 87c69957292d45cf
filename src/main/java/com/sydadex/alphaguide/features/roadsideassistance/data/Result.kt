/*
 * Carries an outcome as Success with data or Error with an optional message.
 */
package com.sydadex.alphaguide.features.roadsideassistance.data

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Result<Nothing> plus out variance lets Error fit any Result<T>.
     */
    data class Error(val message: String?) : Result<Nothing>()
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[message=$message]"
        }
    }
}
