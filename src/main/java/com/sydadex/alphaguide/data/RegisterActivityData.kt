/*
 * Carries the authentication token produced by the registration screen.
 */
package com.sydadex.alphaguide.data

data class RegisterActivityData(val authToken: String)
