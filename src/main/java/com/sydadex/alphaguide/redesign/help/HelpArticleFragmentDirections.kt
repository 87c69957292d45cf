/*
 * Gives the help article screen the navigation actions of the driver's license registration graph.
 * Each function passes its arguments unchanged to RegisterDriversLicenseNavGraphDirections and
 * returns the NavDirections it gets back. The private constructor leaves the companion functions
 * as the only way in.
 */
package com.sydadex.alphaguide.redesign.help

import androidx.navigation.NavDirections
import com.sydadex.alphaguide.RegisterDriversLicenseNavGraphDirections

class HelpArticleFragmentDirections private constructor() {
    companion object {
        /**
         * Its parameters and default preText match HelpArticleFragmentArgs, so passing only an
         * article keeps the standard subtitle.
         */
        fun licenseCheckToInfo(article: ContentfulArticle, preText: Int = com.sydadex.alphaguide.R.string.help_list_detail_subtitle): NavDirections = RegisterDriversLicenseNavGraphDirections.licenseCheckToInfo(article, preText)

        /**
         * In this function and the three license-scanning functions below, isFromOnboarding
         * defaults to false when a caller leaves it out.
         */
        fun licenseCheckToVerifyPin(code: String, isFromOnboarding: Boolean = false): NavDirections = RegisterDriversLicenseNavGraphDirections.licenseCheckToVerifyPin(code, isFromOnboarding)

        /**
         * Takes no arguments, so it forwards nothing.
         */
        fun licenseCheckToScanQr(): NavDirections = RegisterDriversLicenseNavGraphDirections.licenseCheckToScanQr()

        fun licenseCheckVerifyPinToScanLicense(idActivity: String, isFromOnboarding: Boolean = false): NavDirections = RegisterDriversLicenseNavGraphDirections.licenseCheckVerifyPinToScanLicense(idActivity, isFromOnboarding)

        fun licenseCheckScanQrToScanLicense(idActivity: String, isFromOnboarding: Boolean = false): NavDirections = RegisterDriversLicenseNavGraphDirections.licenseCheckScanQrToScanLicense(idActivity, isFromOnboarding)

        fun licenseCheckScanLicenseToSuccess(backstackEntry: String, isFromOnboarding: Boolean = false): NavDirections = RegisterDriversLicenseNavGraphDirections.licenseCheckScanLicenseToSuccess(backstackEntry, isFromOnboarding)
    }
}
