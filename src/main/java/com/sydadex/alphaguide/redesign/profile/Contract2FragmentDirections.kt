/*
 * Provides the navigation directions for the contract screen. The private constructor leaves only
 * the companion factory, which returns a management-screen action without arguments.
 */
package com.sydadex.alphaguide.redesign.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.sydadex.alphaguide.R

class Contract2FragmentDirections private constructor() {
  companion object {
    fun actionContractsFragmentToContractsMgmtFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contractsFragment_to_contractsMgmtFragment)
  }
}
