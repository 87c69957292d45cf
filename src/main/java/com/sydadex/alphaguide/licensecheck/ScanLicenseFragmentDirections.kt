/*
 * Exposes the navigation actions reachable from the license scan screen, each one delegating to
 * the same-named action on the driver's license nav graph's directions so callers get a
 * NavDirections object. The private constructor leaves the companion functions as the only entry
 * point. The info action defaults preText to the help detail subtitle string resource, and every
 * action taking isFromOnboarding defaults it to false.
 */
package com.sydadex.alphaguide.licensecheck

import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.RegisterDriversLicenseNavGraphDirections
import com.sydadex.alphaguide.redesign.help.ContentfulArticle

class ScanLicenseFragmentDirections private constructor() {
  companion object {
    /**
     * preText is a string resource id, not literal text.
     */
    fun licenseCheckToInfo(article: ContentfulArticle, preText: Int = R.string.help_list_detail_subtitle):
        NavDirections = RegisterDriversLicenseNavGraphDirections.licenseCheckToInfo(article,
        preText)

    fun licenseCheckToVerifyPin(code: String, isFromOnboarding: Boolean = false): NavDirections =
        RegisterDriversLicenseNavGraphDirections.licenseCheckToVerifyPin(code, isFromOnboarding)

    fun licenseCheckToScanQr(): NavDirections =
        RegisterDriversLicenseNavGraphDirections.licenseCheckToScanQr()

    fun licenseCheckVerifyPinToScanLicense(idActivity: String, isFromOnboarding: Boolean = false):
        NavDirections =
        RegisterDriversLicenseNavGraphDirections.licenseCheckVerifyPinToScanLicense(idActivity,
        isFromOnboarding)

    fun licenseCheckScanQrToScanLicense(idActivity: String, isFromOnboarding: Boolean = false):
        NavDirections =
        RegisterDriversLicenseNavGraphDirections.licenseCheckScanQrToScanLicense(idActivity,
        isFromOnboarding)

    /**
     * backstackEntry is passed through unchanged as a String.
     */
    fun licenseCheckScanLicenseToSuccess(backstackEntry: String, isFromOnboarding: Boolean = false):
        NavDirections =
        RegisterDriversLicenseNavGraphDirections.licenseCheckScanLicenseToSuccess(backstackEntry,
        isFromOnboarding)
  }
}
