/*
 * Wraps ConnectContractTopBar. Its close and QR-scan actions each log their own analytics event
 * before calling the navigation callback they were given. The market scheme list is passed to the
 * top bar unchanged.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.runtime.Composable

import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.myalphabet.AddContractScheme
import com.sydadex.alphaguide.processor.AnalyticsKeys

internal class ConnectContractTopBarContent(
    private val onBack: () -> Unit,
    private val scheme: List<AddContractScheme>,
    private val navigateToQrScannerScreen: () -> Unit,
) {
    @Composable
    fun invoke() = ConnectContractTopBar(
        onCloseAction = {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContract.closeClicked)
            onBack()
        },
        marketScheme = scheme,
        onQrScanRequested = {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContract.qrScanClicked)
            navigateToQrScannerScreen()
        }
    )
}
