/*
 * Renders the all-status car delivery content with a view state that holds only the no-connection
 * error type, and with empty back and retry callbacks.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel

@PreviewCombinedScreen
@Composable
private fun CarDeliveryAllStatusNoConnectionPreview() {
    ShowCarDeliveryAllStatusContent(
        viewState = CarDeliveryViewModel.ViewState(
            errorType = CarDeliveryViewModel.CarDeliveryErrorType.NO_CONNECTION_ERROR,
        ),
        navigateUp = {},
        retryAction = {},
    )
}
