/*
 * Bundles display text with a no-argument callback for the caller to run.
 */
package com.sydadex.alphaguide.features.roadsideassistance.utils

data class SnackbarData(
    val text: String,
    val action: () -> Unit
)
