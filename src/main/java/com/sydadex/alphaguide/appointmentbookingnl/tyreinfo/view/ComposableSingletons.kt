/*
 * Holds fixed composable lambdas for the tyre info detail and provider screens. They are stored as
 * @JvmField values, so the same instance is reused across recompositions. Two of them show
 * AlphaBottomSheet with no-op button handlers: one takes its text from string resources, and the
 * other uses literal text. emptyContent renders nothing. providerScreenContentSample builds a
 * complete TyreInfoDetailViewData from fixed values and passes it to TyreInfoProviderScreenContent
 * with empty callbacks.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.composeviews.AlphaBottomSheet

/**
 * Static object for internal composables. It keeps static references to composables, meaning they
 * can be skipped in recomposition as long as parameters do not change.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    //region com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view.TyreInfoDetailScreenKt
    /**
     * Internal lambda composable without content.
     */
    @JvmField
    internal val emptyContent: @Composable () -> Unit =
        @Composable{
        }

    /**
     * Internal lambda composable showing the "not allowed" bottomsheet.
     */
    @JvmField
    internal val notAllowedBottomSheet: @Composable () -> Unit =
        @Composable{
            // Both click handlers are empty, so tapping either button runs no code from this
            // lambda.
            AlphaBottomSheet(
                title = stringResource(R.string.appointment_booking_nl_tyrechange_information_bottomsheet_notallowed_title),
                body = stringResource(R.string.appointment_booking_nl_tyrechange_information_bottomsheet_notallowed_body),
                onPositiveBtnClick = {},
                onNegativeBtnClick = {}
            )
        }

    /**
     * Internal lambda composable.
     */
    @JvmField
    internal val contactDealerBottomSheet: @Composable () -> Unit =
        @Composable{
            // Unlike notAllowedBottomSheet, this title and body are literals rather than string
            // resources, so they do not change with the device language.
            AlphaBottomSheet(
                title = "This service is proveded by BMW",
                body = "Please contact your %s dealer to find a suitable time and place to change your tyres.",
                onPositiveBtnClick = {},
                onNegativeBtnClick = {}
            )
        }
    //endregion com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view.TyreInfoDetailScreenKt

    //region com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view.TyreInfoProviderScreenKt
    /**
     * Internal lambda composable.
     */
    @JvmField
    internal val providerScreenContentSample: @Composable () -> Unit =
        @Composable{
            // Sample state with no error and success data present. The bottom sheet is hidden and
            // the provider views are shown. Location permission is marked denied, with neither the
            // rationale nor the settings prompt shown. A selected provider is filled in, and both
            // click callbacks are no-ops.
            TyreInfoProviderScreenContent(
                TyreInfoDetailViewData(
                    tyreInfoErrorData = null,
                    tyreInfoSuccessData = TyreInfoSuccess(
                        currentTyreTime = "SUMMER",
                        allowedTyreType = "SUMMEr,WINTER,ALL SEASON"
                    ),
                    showBottomSheet = false,
                    providerState = TyreInfoProviderState(
                        hideProviderViews = false,
                        locationPermissionDenied = true,
                        showRationale = false,
                        showSettings = false
                    ),
                    providerViewData = TyreInfoProviderViewData(
                        selectedProviderName = "Audi",
                        selectedProviderImage = "https://search.yahoo.com/search?p=arcu",
                        providerLocation = TyreInfoLocation(
                            address = "Audi",
                            city = "Audi",
                            streetName = "Audi"
                        )
                    )
                ),
                onContinueClick = {},
                onTyreProvidersViewClick = {}
            )
        }
    //endregion com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view.TyreInfoProviderScreenKt
}
