package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.runtime.Composable

// Number-of-scratches details screen with no-op callbacks.
internal val numberOfScratchDetailsScreenWithoutActions: @Composable () -> Unit = {
    NumberOfScratchDetailsScreen({}, {}, {}, {})
}
