/*
 * Emits an empty Spacer whose only size comes from minimumInteractiveComponentSize.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun AlphaTopAppBarSpacerSample() {
    // The modifier reserves touch-target-sized space without drawing anything.
    Spacer(Modifier.minimumInteractiveComponentSize())
}
