/*
 * Holds an empty composable for content slots that should draw nothing.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable

internal val buttonShadowWrapperEmptyContent: @Composable () -> Unit = { }
