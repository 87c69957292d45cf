/*
 * RowScope composable that emits nothing and returns Unit.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.AlphaTopAppBarRowScopeEmptyAlt() = Unit
