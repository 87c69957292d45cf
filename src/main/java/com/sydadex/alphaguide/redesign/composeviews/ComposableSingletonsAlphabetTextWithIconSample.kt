/*
 * Holds one stored composable lambda that draws AlphabetTextWithIcon with fixed sample text and a
 * copy icon.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme

/**
 * Built once when the top-level property initialises, so every caller invokes the same lambda
 * instance rather than a new one per composition.
 */
@Suppress("ktlint:standard:property-naming", "ktlint:standard:property-naming", "ktlint:standard:property-naming")
internal val alphabetTextWithIconSample =
    composableLambdaInstance(532080647, false, @Composable {
        // Sample with fixed text and the ic_copy drawable on the theme background colour.
        AlphabetTextWithIcon(
            modifier = Modifier.background(AlphaTheme.colors.background),
            text = "Test",
            trailingIcon = R.drawable.ic_copy
        )
    })
