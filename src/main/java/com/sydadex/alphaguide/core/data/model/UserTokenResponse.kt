/*
 * Holds one token response: access, refresh and id tokens, their two lifetimes, scope and session
 * state.
 */
package com.sydadex.alphaguide.core.data.model

data class UserTokenResponse(
    val access_token: String,
    val token_type: String,
    val expires_in: Int,
    val refresh_token: String,
    val scope: String,
    val id_token: String,
    val session_state: String,
    val refresh_expires_in: Int
)
