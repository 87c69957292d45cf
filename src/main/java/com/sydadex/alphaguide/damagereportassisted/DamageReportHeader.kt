/*
 * Draws a left-aligned two-line header in white: the smaller subtitle first, then the larger title
 * beneath it, 8 dp apart.
 */
@file:JvmName("DamageReportHeaderKt")

package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_white

/**
 * The subtitle is placed above the title even though title comes first in the parameters. By
 * default the header fills the available width, and a modifier passed by the caller replaces that
 * default rather than adding to it.
 */
@Composable
fun DamageReportHeader(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = subTitle,
            color = alpha_white,
            style = AlphaTheme.typography.h4_regular
        )
        Text(
            text = title,
            color = alpha_white,
            style = AlphaTheme.typography.h1_regular
        )
    }
}
