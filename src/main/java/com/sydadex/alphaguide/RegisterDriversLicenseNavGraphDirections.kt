/*
 * Builds the navigation actions for a license-check flow. Each companion factory wraps its
 * arguments in a private data class that implements NavDirections, pairing a fixed action id with
 * a Bundle. That Bundle is rebuilt every time arguments is read. The Bundle keys written here must
 * match the keys the destination screens read.
 */
package com.sydadex.alphaguide

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.redesign.help.ContentfulArticle
import java.io.Serializable

@Suppress("unused")
@StabilityInferred(parameters = 1)
class RegisterDriversLicenseNavGraphDirections private constructor() {
  public companion object {
    /**
     * preText defaults to a string resource id, so it is an Int resource reference rather than
     * text.
     */
    public fun licenseCheckToInfo(article: ContentfulArticle, preText: Int =
        R.string.help_list_detail_subtitle): NavDirections = LicenseCheckToInfo(article,
        preText)

    public fun licenseCheckToVerifyPin(code: String, isFromOnboarding: Boolean = false):
        NavDirections = LicenseCheckToVerifyPin(code, isFromOnboarding)

    /**
     * This action carries no arguments, so ActionOnlyNavDirections supplies only the id and an
     * empty Bundle.
     */
    public fun licenseCheckToScanQr(): NavDirections =
        ActionOnlyNavDirections(R.id.license_check_to_scan_qr)

    public fun licenseCheckVerifyPinToScanLicense(idActivity: String, isFromOnboarding: Boolean =
        false): NavDirections = LicenseCheckVerifyPinToScanLicense(idActivity, isFromOnboarding)

    /**
     * The PIN path and the QR path both write the same keys, so the scan-license destination
     * receives an identical argument shape from either path.
     */
    public fun licenseCheckScanQrToScanLicense(idActivity: String, isFromOnboarding: Boolean =
        false): NavDirections = LicenseCheckScanQrToScanLicense(idActivity, isFromOnboarding)

    public fun licenseCheckScanLicenseToSuccess(backstackEntry: String, isFromOnboarding: Boolean =
        false): NavDirections = LicenseCheckScanLicenseToSuccess(backstackEntry, isFromOnboarding)
  }

  private data class LicenseCheckToInfo(
    val article: ContentfulArticle,
    val preText: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.license_check_to_info

    public override val arguments: Bundle
      /**
       * The cast only runs on the branch whose reflection check passed, which is why the warning
       * is suppressed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as a
        // Parcelable. If it implements neither, the exception fires when arguments is read, not
        // when the directions object is created.
        if (Parcelable::class.java.isAssignableFrom(ContentfulArticle::class.java)) {
          result.putParcelable("article", this.article as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContentfulArticle::class.java)) {
          result.putSerializable("article", this.article as Serializable)
        } else {
          throw UnsupportedOperationException(ContentfulArticle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("preText", this.preText)
        return result
      }
  }

  private data class LicenseCheckToVerifyPin(
    val code: String,
    val isFromOnboarding: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.license_check_to_verify_pin

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("code", this.code)
        result.putBoolean("isFromOnboarding", this.isFromOnboarding)
        return result
      }
  }

  private data class LicenseCheckVerifyPinToScanLicense(
    val idActivity: String,
    val isFromOnboarding: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.license_check_verify_pin_to_scan_license

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle key "id_activity" is snake_case while the property is camelCase, so the
        // receiver must read "id_activity".
        result.putString("id_activity", this.idActivity)
        result.putBoolean("isFromOnboarding", this.isFromOnboarding)
        return result
      }
  }

  private data class LicenseCheckScanQrToScanLicense(
    val idActivity: String,
    val isFromOnboarding: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.license_check_scan_qr_to_scan_license

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id_activity", this.idActivity)
        result.putBoolean("isFromOnboarding", this.isFromOnboarding)
        return result
      }
  }

  private data class LicenseCheckScanLicenseToSuccess(
    val backstackEntry: String,
    val isFromOnboarding: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.license_check_scan_license_to_success

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFromOnboarding", this.isFromOnboarding)
        // The key "backstack_entry" also differs from the property name, and the order of put
        // calls here has no effect on the Bundle's contents.
        result.putString("backstack_entry", this.backstackEntry)
        return result
      }
  }
}
