/*
 * Holds composable lambdas kept as single shared values: an empty column body, left and right icon
 * slots for two action rows, and a preview of the intro screen content.
 */
package com.sydadex.alphaguide.endofterm

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.AlphabetActionItemLeftIcon
import com.sydadex.alphaguide.common.view.AlphabetActionItemRightIcon

// Scaffold body with no content of its own
internal val endOfTermColumnContent: @Composable ColumnScope.() -> Unit = {
}

internal val leftIconReturnCar: @Composable () -> Unit = {
    AlphabetActionItemLeftIcon(R.drawable.ico_returncar_32)
}

/**
 * Same arrow drawable as rightIconArrowLinkSecond, kept as a separate value.
 */
internal val rightIconArrowLinkFirst: @Composable () -> Unit = {
    AlphabetActionItemRightIcon(R.drawable.ico_arrowlink)
}

internal val leftIconBuyCar: @Composable () -> Unit = {
    AlphabetActionItemLeftIcon(R.drawable.ico_buycar_32)
}

internal val rightIconArrowLinkSecond: @Composable () -> Unit = {
    AlphabetActionItemRightIcon(R.drawable.ico_arrowlink)
}

/**
 * Passes three empty lambdas so the content renders without real callbacks.
 */
internal val endOfTermIntroScreenPreview: @Composable () -> Unit = {
    EndOfTermIntroScreenContent({}, {}, {})
}
