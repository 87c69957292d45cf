/*
 * Names three failure kinds: server error, no connection, no tyre quota.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman

enum class TyreManErrorType {
    ServerError,
    NoInternet,
    NoTyreQuota
}
