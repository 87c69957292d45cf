/*
 * Builds the navigation actions that lead away from the smart-pay screen. Each action pairs a
 * destination id with an argument Bundle that is built on demand. Callers use the companion
 * factory methods, which return NavDirections for a NavController to follow. The private
 * constructor means the outer class only groups these actions and is never instantiated.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.smartpay.domain.FuelStationEntityList
import java.io.Serializable

class SmartPayFragmentDirections private constructor() {
  public data class NavigateToFuelCard(
    public val shouldHideRemoveButton: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToFuelCard

    /**
     * A fresh Bundle is built on every read. The key must match the one read by
     * SmartPayFragmentFuelCardArgs.fromBundle, or the flag falls back to false on the receiving
     * side.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("shouldHideRemoveButton", this.shouldHideRemoveButton)
        return result
      }
  }

  public data class NavigateToStationList(
    public val stationList: FuelStationEntityList,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToStationList

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. If FuelStationEntityList implements neither,
        // the exception is thrown only when arguments is read during navigation, not when the
        // action is constructed.
        if (Parcelable::class.java.isAssignableFrom(FuelStationEntityList::class.java)) {
          result.putParcelable("stationList", this.stationList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FuelStationEntityList::class.java)) {
          result.putSerializable("stationList", this.stationList as Serializable)
        } else {
          throw UnsupportedOperationException(FuelStationEntityList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class NavigateToPumpFragment(
    public val transactionId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToPumpFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null transactionId is still stored under the key rather than left out, so the receiver
        // finds the key present with a null value.
        result.putString("transactionId", this.transactionId)
        return result
      }
  }

  public companion object {
    /**
     * This action carries no arguments, so the destination receives an empty Bundle.
     */
    public fun navigateToSmartPayAddCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToSmartPayAddCardFragment)

    public fun navigateToFuelCard(shouldHideRemoveButton: Boolean = false): NavDirections =
        NavigateToFuelCard(shouldHideRemoveButton)

    public fun navigateToStationList(stationList: FuelStationEntityList): NavDirections =
        NavigateToStationList(stationList)

    public fun navigateToPumpFragment(transactionId: String? = null): NavDirections =
        NavigateToPumpFragment(transactionId)
  }
}
