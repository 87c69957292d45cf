/*
 * Gathers the navigation actions available from the verify-pin screen. Each one passes its
 * arguments unchanged to the factory of the same name on RegisterDriversLicenseNavGraphDirections.
 * The private constructor means only the companion functions are called. isFromOnboarding defaults
 * to false, and preText defaults to R.string.help_list_detail_subtitle; callers can pass other
 * values.
 */
package com.sydadex.alphaguide.licensecheck

import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.RegisterDriversLicenseNavGraphDirections
import com.sydadex.alphaguide.redesign.help.ContentfulArticle

class VerifyPinFragmentDirections private constructor() {
    companion object {
        fun licenseCheckToInfo(article: ContentfulArticle, preText: Int =
                R.string.help_list_detail_subtitle): NavDirections =
                RegisterDriversLicenseNavGraphDirections.licenseCheckToInfo(article, preText)

        fun licenseCheckToVerifyPin(code: String, isFromOnboarding: Boolean = false): NavDirections {
            return RegisterDriversLicenseNavGraphDirections.licenseCheckToVerifyPin(code, isFromOnboarding)
        }

        fun licenseCheckToScanQr(): NavDirections = RegisterDriversLicenseNavGraphDirections.licenseCheckToScanQr()

        /**
         * The routes from verify-pin and from scan-QR both lead to scan license and take the same
         * idActivity and flag arguments.
         */
        fun licenseCheckVerifyPinToScanLicense(idActivity: String, isFromOnboarding: Boolean = false):
                NavDirections {
            return RegisterDriversLicenseNavGraphDirections.licenseCheckVerifyPinToScanLicense(idActivity, isFromOnboarding)
        }

        fun licenseCheckScanQrToScanLicense(idActivity: String, isFromOnboarding: Boolean = false): NavDirections {
            return RegisterDriversLicenseNavGraphDirections.licenseCheckScanQrToScanLicense(idActivity, isFromOnboarding)
        }

        /**
         * backstackEntry is a plain String passed straight to the graph action.
         */
        fun licenseCheckScanLicenseToSuccess(backstackEntry: String, isFromOnboarding: Boolean = false): NavDirections {
            return RegisterDriversLicenseNavGraphDirections.licenseCheckScanLicenseToSuccess(backstackEntry, isFromOnboarding)
        }
    }
}
