/*
 * Does the same steps as confirming: it saves the flag, then runs the GPS permission check and
 * station setup.
 */
package com.sydadex.alphaguide.smartpay.view

internal fun SmartPayFragment.dismissBeforeYouFuelChoice() {
    viewModel.storeIsCheckedInSharedPrefs(shouldHideBeforeYouFuelDialog)
    checkForGpsPermissionAndCreateStationData()
}
