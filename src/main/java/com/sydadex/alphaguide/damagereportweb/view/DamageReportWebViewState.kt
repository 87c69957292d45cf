/*
 * Immutable screen state holding optional provider data, a loading flag and an optional error.
 */
package com.sydadex.alphaguide.damagereportweb.view

import com.sydadex.alphaguide.redesign.composeviews.ProviderScreenViewData

data class DamageReportWebViewState(val providerScreenViewData: ProviderScreenViewData? = null, val loading: Boolean = false, val error: Throwable? = null)
