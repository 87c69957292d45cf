/*
 * Login state can be read as an observable Flow or checked at once through isLoggedIn.
 */
package com.sydadex.alphaguide.core.domain

import kotlinx.coroutines.flow.Flow

interface AuthenticationContract {
    val isAuthenticated: Flow<Boolean>

    fun setUserLoggedIn()
    fun setUserLoggedOut()
    fun isLoggedIn(): Boolean
}
