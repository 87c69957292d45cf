/*
 * Adds each click to a shared mutable count and runs a callback on each multiple of five.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.MutableState

private class SecretClickHandler(
    private val onSecretClick: () -> Unit,
    private val clickCount: MutableState<Int>
) : () -> Unit {

    // Every fifth click triggers the secret action.
    override operator fun invoke() {
        clickCount.value = clickCount.value + 1
        // For example, counts 5 and 10 fire, while 6 to 9 do not.
        if (clickCount.value % 5 == 0) {
            onSecretClick()
        }
    }
}
