/*
 * Builds navigation requests for leaving the smart recharge home screen. Each companion function
 * wraps an optional argument in an object whose actionId names the navigation action. Its
 * arguments getter packs the value into a Bundle. The QR scanner action carries no argument. The
 * three argument-carrying classes pick how to store the value in the same way: as a Parcelable if
 * the declared type implements that interface, else as a Serializable, else the getter throws.
 */
package com.sydadex.alphaguide.smartrecharge.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
public class SmartRechargeHomeFragmentDirections private constructor() {
  public companion object {
    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle.
     */
    public fun navigateToSmartRechargeQrScanner(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToSmartRechargeQrScanner)

    /**
     * A null station is accepted and later stored as a null value under its key.
     */
    public fun navigateToRechargeMapFragment(smartRechargeStation: SmartRechargeStationData?):
        NavDirections = NavigateToRechargeMapFragment(smartRechargeStation)

    public fun navigateToConnectorFragment(smartRechargeStation: SmartRechargeStationData?):
        NavDirections = NavigateToConnectorFragment(smartRechargeStation)

    public fun navigateToSessionScreen(smartRechargeSessionFragmentArguments:
        SmartRechargeSessionFragmentArguments?): NavDirections =
        NavigateToSessionScreen(smartRechargeSessionFragmentArguments)
  }

  /**
   * As a data class, two instances holding equal stations compare equal.
   */
  public data class NavigateToRechargeMapFragment(
    public val smartRechargeStation: SmartRechargeStationData?
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToRechargeMapFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check looks at the declared class, not the runtime value, so a null station takes
        // the same branch as a non-null one.
        if(Parcelable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
          result.putParcelable("smartRechargeStation", this.smartRechargeStation as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
          result.putSerializable("smartRechargeStation", this.smartRechargeStation as
              Serializable?)
        } else {
          // This is thrown only when arguments is read, not when the object is built.
          throw UnsupportedOperationException(SmartRechargeStationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A new Bundle is built on every read, so changes a caller makes to one result do not show
        // up in later reads.
        return result
      }
  }

  public data class NavigateToConnectorFragment(
    public val smartRechargeStation: SmartRechargeStationData?
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToConnectorFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same "smartRechargeStation" key as the map action, so both destinations receive
        // the station under one name.
        if(Parcelable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
          result.putParcelable("smartRechargeStation", this.smartRechargeStation as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(SmartRechargeStationData::class.java)) {
          result.putSerializable("smartRechargeStation", this.smartRechargeStation as
              Serializable?)
        } else {
          throw UnsupportedOperationException(SmartRechargeStationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class NavigateToSessionScreen(
    public val smartRechargeSessionFragmentArguments: SmartRechargeSessionFragmentArguments?
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToSessionScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stores the whole session argument object under a single key rather than as separate
        // fields.
        if(Parcelable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java))
            {
          result.putParcelable("smartRechargeSessionFragmentArguments",
              this.smartRechargeSessionFragmentArguments as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java))
            {
          result.putSerializable("smartRechargeSessionFragmentArguments",
              this.smartRechargeSessionFragmentArguments as Serializable?)
        } else {
          throw UnsupportedOperationException(SmartRechargeSessionFragmentArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Always returns a Bundle holding exactly this one key.
        return result
      }
  }
}
