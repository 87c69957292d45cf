/*
 * Renders the no-internet screen from default-built view data, with close and retry clicks that do
 * nothing.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.compose.runtime.Composable

@PreviewCombinedScreen
@Composable
private fun CarDeliveryNoInternetPreview() {
    ShowNoInternetScreen(
        viewData = createNoInternetViewData(),
        onCloseClick = {},
        onRetryClick = {},
    )
}
