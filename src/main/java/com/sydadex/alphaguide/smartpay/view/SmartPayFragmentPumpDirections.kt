/*
 * Builds the navigation actions that leave the SmartPay pump screen. Each nested data class pairs
 * a destination action id with the arguments it packs into a Bundle, and the companion functions
 * are what callers use to create them. The private constructor stops the outer class from being
 * instantiated. Every read of `arguments` builds a new Bundle.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.smartpay.domain.FuelTransactionStatusEntity
import java.io.Serializable

class SmartPayFragmentPumpDirections private constructor() {
  public data class NavigateToSmartPayFragment(
    public val selectedStation: SmartPayStationItemData? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToSmartPayFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The argument's class decides how it is stored: Parcelable is checked first, then
        // Serializable. If the class is neither, the Bundle is returned empty. A null station is
        // still written under the key, as a null value.
        if (Parcelable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
          result.putParcelable("selectedStation", this.selectedStation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
          result.putSerializable("selectedStation", this.selectedStation as Serializable?)
        }
        return result
      }
  }

  public data class NavigateToSmartPayOverView(
    public val stateStatusEntity: FuelTransactionStatusEntity? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToSmartPayOverView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FuelTransactionStatusEntity::class.java)) {
          // The key is the dotted name "state.statusEntity", so the receiving screen must read
          // exactly this string.
          result.putParcelable("state.statusEntity", this.stateStatusEntity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FuelTransactionStatusEntity::class.java)) {
          result.putSerializable("state.statusEntity", this.stateStatusEntity as Serializable?)
        }
        return result
      }
  }

  public data class NavigateToFuelCard(
    public val shouldHideRemoveButton: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToFuelCard

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is always written, so the destination gets false when the caller passes
        // nothing.
        result.putBoolean("shouldHideRemoveButton", this.shouldHideRemoveButton)
        return result
      }
  }

  public companion object {
    public fun navigateToSmartPayFragment(selectedStation: SmartPayStationItemData? = null):
        NavDirections = NavigateToSmartPayFragment(selectedStation)

    public fun navigateToSmartPayOverView(stateStatusEntity: FuelTransactionStatusEntity? = null):
        NavDirections = NavigateToSmartPayOverView(stateStatusEntity)

    /**
     * All three factories return the NavDirections interface rather than the concrete class, so
     * callers only see the action id and arguments.
     */
    public fun navigateToFuelCard(shouldHideRemoveButton: Boolean = false): NavDirections =
        NavigateToFuelCard(shouldHideRemoveButton)
  }
}
