/*
 * Builds the navigation requests for the actions that leave the profile screen. Most companion
 * factories wrap a single action id in ActionOnlyNavDirections, which carries no arguments. Two of
 * them return data classes that pair an action id with one value, packed into a Bundle under a
 * fixed key.
 */
package com.sydadex.alphaguide.redesign.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * factories.
 */
class MyProfileFragmentDirections private constructor() {
  data class ActionToConnectContractFragment(
    public val popTo: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_connectContractFragment

    /**
     * A new Bundle is built on every read, storing popTo under the key "popTo", which the
     * destination must read with the same key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("popTo", this.popTo)
        return result
      }
  }

  /**
   * Calling actionToCardDetailsFragment() with no argument sends the Bundle entry card =
   * "servicecard".
   */
  data class ActionToCardDetailsFragment(
    public val card: String = "servicecard",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_CardDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("card", this.card)
        return result
      }
  }

  public companion object {
    public fun actionMyProfileToContracts(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myProfile_to_contracts)

    public fun actionMyprofilefragmentToContractsMgmtFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myprofilefragment_to_contractsMgmtFragment)

    public fun actionMyprofilefragmentToContractServicesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myprofilefragment_to_contractServicesFragment)

    public fun actionMyprofilefragmentToTyreManagement(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myprofilefragment_to_tyreManagement)

    public fun actionMyprofilefragmentToContractVehicleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myprofilefragment_to_contractVehicleFragment)

    public fun actionToConnectContractFragment(popTo: Int): NavDirections =
        ActionToConnectContractFragment(popTo)

    public fun actionToCardDetailsFragment(card: String = "servicecard"): NavDirections =
        ActionToCardDetailsFragment(card)

    public fun actionToInsuranceCardActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_InsuranceCardActivity)

    public fun actionToCarDelivery(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_car_delivery)
  }
}
