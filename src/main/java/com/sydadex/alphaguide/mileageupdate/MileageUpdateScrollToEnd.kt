/*
 * Animates scrolling to the stored end-of-column offset, truncated to whole pixels (812.7 scrolls
 * to 812).
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal suspend fun scrollToEnd(
    scrollState: ScrollState,
    endOfColumnCoordinates: MutableState<Float>
) {
    scrollState.animateScrollTo(endOfColumnCoordinates.value.toInt())
}
