package com.sydadex.alphaguide.data.api.interceptor

/** Outcome of a token refresh in TokenInterceptor. */
enum class TokenRefreshStatus {
    SUCCESS,
    FAILURE,
    UNAUTHORIZED
}
