/*
 * Callback contract for completing a success step, given a back stack entry as a string.
 */
package com.sydadex.alphaguide.redesign

interface SuccessInteractor {
    fun successDone(backStackEntry: String)
}
