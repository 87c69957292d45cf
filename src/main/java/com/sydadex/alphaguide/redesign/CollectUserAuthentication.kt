package com.sydadex.alphaguide.redesign

suspend fun Main2Activity.collectUserAuthentication() {
    // Suspends for as long as the flow keeps emitting, holding the calling coroutine.
    authenticationViewModel.userStatus.collect(UserStatusCollector(this@collectUserAuthentication))
}
