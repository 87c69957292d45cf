/*
 * Collects user status, skipping values equal to handledUserStatus and storing each passed value
 * there before UserStatusCollector sees it.
 */
package com.sydadex.alphaguide.redesign

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

suspend fun Main2Activity.collectUserAuthentication() {
    authenticationViewModel.userStatus.filter { it != handledUserStatus }.onEach { handledUserStatus = it }
        .collect(UserStatusCollector(this@collectUserAuthentication))
}
