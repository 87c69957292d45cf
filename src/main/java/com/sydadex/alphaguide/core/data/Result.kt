/*
 * Wraps an outcome as Success with data or Error with an optional message, printing each in a
 * tagged bracket form.
 */
package com.sydadex.alphaguide.core.data

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val message: String?) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error      -> "Error[message=$message]"
        }
    }
}
