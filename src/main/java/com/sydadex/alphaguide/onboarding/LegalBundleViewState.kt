/*
 * Models loading a legal bundle as one of three states: still loading, a loaded LegalBundleModel,
 * or the Throwable that made it fail.
 */
package com.sydadex.alphaguide.onboarding

import com.sydadex.alphaguide.aladinservice.model.LegalBundleModel

sealed class LegalBundleViewState {
    data object Loading : LegalBundleViewState()
    data class Success(val legalBundle: LegalBundleModel) : LegalBundleViewState()
    data class Error(val throwable: Throwable) : LegalBundleViewState()

}
