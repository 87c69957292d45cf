/*
 * Builds a read-only view state once, at construction, from the session contract: the current
 * email and the GCDM-account flag.
 */
package com.sydadex.alphaguide.onboarding

import androidx.lifecycle.ViewModel
import com.sydadex.alphaguide.onboarding.domain.contract.CurrentUserSessionContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AccountCreatedViewModel(userSessionContract: CurrentUserSessionContract) : ViewModel() {

  /**
   * Empty placeholder so the flow has a value before init overwrites it.
   */
  private val _viewState: MutableStateFlow<AccountCreatedViewState> = MutableStateFlow(AccountCreatedViewState("", false))
  val viewState: StateFlow<AccountCreatedViewState> = _viewState

  init {
    _viewState.update {
      AccountCreatedViewState(
        email = userSessionContract.currentUserEmail,
        isGCDMAccount = userSessionContract.getIsUserGCDMAccount()
      )
    }
  }
}
