/*
 * Saves the hide-dialog flag first, then runs the GPS permission check and station setup.
 */
package com.sydadex.alphaguide.smartpay.view

internal fun SmartPayFragment.confirmBeforeYouFuelChoice() {
    viewModel.storeIsCheckedInSharedPrefs(shouldHideBeforeYouFuelDialog)
    checkForGpsPermissionAndCreateStationData()
}
