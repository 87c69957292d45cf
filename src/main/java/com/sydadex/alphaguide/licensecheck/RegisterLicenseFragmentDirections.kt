/*
 * Gives the licence check screens short names for their navigation actions. Each function passes
 * its arguments unchanged to RegisterDriversLicenseNavGraphDirections and adds default values. The
 * private constructor means the class is only reached through its companion object.
 */
package com.sydadex.alphaguide.licensecheck

import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.RegisterDriversLicenseNavGraphDirections
import com.sydadex.alphaguide.redesign.help.ContentfulArticle

class RegisterLicenseFragmentDirections private constructor() {
    companion object {
        /**
         * When no preText is given, the article screen uses the generic help_list_detail_subtitle.
         */
        fun licenseCheckToInfo(article: ContentfulArticle, preText: Int = R.string.help_list_detail_subtitle): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckToInfo(article, preText)

        /**
         * isFromOnboarding defaults to false, so callers outside onboarding can leave it out. The
         * flag is passed along each later step that has it.
         */
        fun licenseCheckToVerifyPin(code: String, isFromOnboarding: Boolean = false): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckToVerifyPin(code, isFromOnboarding)

        fun licenseCheckToScanQr(): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckToScanQr()

        /**
         * idActivity is passed through unchanged. The PIN and QR routes each have their own action
         * but take the same arguments.
         */
        fun licenseCheckVerifyPinToScanLicense(idActivity: String, isFromOnboarding: Boolean = false): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckVerifyPinToScanLicense(idActivity, isFromOnboarding)

        fun licenseCheckScanQrToScanLicense(idActivity: String, isFromOnboarding: Boolean = false): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckScanQrToScanLicense(idActivity, isFromOnboarding)

        /**
         * backstackEntry is passed to the success screen as a plain string.
         */
        fun licenseCheckScanLicenseToSuccess(backstackEntry: String, isFromOnboarding: Boolean = false): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckScanLicenseToSuccess(backstackEntry, isFromOnboarding)
    }
}
