/*
 * Immutable settings screen state, which starts as loading with no legal bundle and no error.
 */
package com.sydadex.alphaguide.settings

import com.sydadex.alphaguide.aladinservice.model.LegalBundleModel

data class SettingsState(
    val isLoading: Boolean = true,
    val legalBundleModel: LegalBundleModel? = null,
    val isError: Error? = null
)
