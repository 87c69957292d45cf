package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.runtime.Composable

// Flat tyre details screen with no-op callbacks.
internal val lambda1238613117: @Composable () -> Unit = {
    FlatTyreDetailsScreen({}, {}, {}, {})
}
