/*
 * RowScope composable that emits no UI and returns Unit.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.AlphaTopAppBarRowScopeEmpty() = Unit
