/*
 * Builds NavDirections for leaving the license-check success screen by forwarding every call, with
 * its arguments unchanged, to the matching function of RegisterDriversLicenseNavGraphDirections,
 * so this screen reuses the graph-wide actions.
 */
package com.sydadex.alphaguide.redesign

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.RegisterDriversLicenseNavGraphDirections
import com.sydadex.alphaguide.redesign.help.ContentfulArticle

@StabilityInferred(parameters = 1)
class LicenseCheckSuccessFragmentDirections private constructor() {
  companion object {
    /**
     * When preText is omitted, the help_list_detail_subtitle string resource id is passed on.
     */
    public fun licenseCheckToInfo(article: ContentfulArticle,
        preText: Int = R.string.help_list_detail_subtitle): NavDirections =
        RegisterDriversLicenseNavGraphDirections.licenseCheckToInfo(article, preText)

    /**
     * Callers that omit isFromOnboarding get false, here and in the three functions below.
     */
    public fun licenseCheckToVerifyPin(code: String, isFromOnboarding: Boolean = false):
        NavDirections = RegisterDriversLicenseNavGraphDirections.licenseCheckToVerifyPin(code,
        isFromOnboarding)

    /**
     * Takes no arguments, so this screen adds none to the returned directions.
     */
    public fun licenseCheckToScanQr(): NavDirections =
        RegisterDriversLicenseNavGraphDirections.licenseCheckToScanQr()

    public fun licenseCheckVerifyPinToScanLicense(idActivity: String, isFromOnboarding: Boolean =
        false): NavDirections =
        RegisterDriversLicenseNavGraphDirections.licenseCheckVerifyPinToScanLicense(idActivity,
        isFromOnboarding)

    public fun licenseCheckScanQrToScanLicense(idActivity: String, isFromOnboarding: Boolean =
        false): NavDirections =
        RegisterDriversLicenseNavGraphDirections.licenseCheckScanQrToScanLicense(idActivity,
        isFromOnboarding)

    public fun licenseCheckScanLicenseToSuccess(backstackEntry: String, isFromOnboarding: Boolean =
        false): NavDirections =
        RegisterDriversLicenseNavGraphDirections.licenseCheckScanLicenseToSuccess(backstackEntry,
        isFromOnboarding)
  }
}
