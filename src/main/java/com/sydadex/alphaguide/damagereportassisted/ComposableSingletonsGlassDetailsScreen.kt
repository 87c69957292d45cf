package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.runtime.Composable

// Glass details screen with no-op callbacks.
internal val glassDetailsScreenWithoutActions: @Composable () -> Unit = {
    GlassDetailsScreen({}, {}, {}, {})
}
