package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.runtime.Composable

// Flat tyre details screen with no-op callbacks.
internal val flatTyreDetailsScreenWithoutActions: @Composable () -> Unit = {
    FlatTyreDetailsScreen({}, {}, {}, {})
}
