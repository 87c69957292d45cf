/*
 * Builds the navigation action from the cards list to the details screen, packing the card name
 * into a Bundle under the "card" key.
 */
package com.sydadex.alphaguide.redesign.profile

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class Cards2FragmentDirections private constructor() {
  private data class ActionContractsCardsToDetailsFragment(
    public val card: String = "servicecard"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_contractsCards_to_DetailsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // A new Bundle is built each time arguments is read.
        result.putString("card", this.card)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionContractsCardsToDetailsFragment(card: String = "servicecard"): NavDirections =
        ActionContractsCardsToDetailsFragment(card)
  }
}
