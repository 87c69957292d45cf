/*
 * Gives the scan-QR screen its own entry points to the license-check navigation actions; each
 * function forwards straight to the matching RegisterDriversLicenseNavGraphDirections builder and
 * returns its NavDirections, adding only default argument values.
 */
package com.sydadex.alphaguide.redesign

import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.RegisterDriversLicenseNavGraphDirections
import com.sydadex.alphaguide.redesign.help.ContentfulArticle

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ScanQRFragmentDirections private constructor() {
    companion object {
        /**
         * preText defaults to the help-detail subtitle string resource, so callers usually pass
         * only the article.
         */
        fun licenseCheckToInfo(
            article: ContentfulArticle,
            preText: Int = R.string.help_list_detail_subtitle
        ): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckToInfo(article, preText)

        /**
         * isFromOnboarding defaults to false here and in the builders below, so callers must set
         * it to mark the onboarding path.
         */
        fun licenseCheckToVerifyPin(
            code: String,
            isFromOnboarding: Boolean = false
        ): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckToVerifyPin(
                code,
                isFromOnboarding
            )

        fun licenseCheckToScanQr(): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckToScanQr()

        /**
         * This and the QR-scanner route below both carry an idActivity string into the
         * scan-license action.
         */
        fun licenseCheckVerifyPinToScanLicense(
            idActivity: String,
            isFromOnboarding: Boolean = false
        ): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckVerifyPinToScanLicense(
                idActivity,
                isFromOnboarding
            )

        fun licenseCheckScanQrToScanLicense(
            idActivity: String,
            isFromOnboarding: Boolean = false
        ): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckScanQrToScanLicense(
                idActivity,
                isFromOnboarding
            )

        /**
         * The back stack entry is passed on as a plain string.
         */
        fun licenseCheckScanLicenseToSuccess(
            backstackEntry: String,
            isFromOnboarding: Boolean = false
        ): NavDirections =
            RegisterDriversLicenseNavGraphDirections.licenseCheckScanLicenseToSuccess(
                backstackEntry,
                isFromOnboarding
            )
    }
}
