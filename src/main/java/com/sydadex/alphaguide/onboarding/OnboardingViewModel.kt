/*
 * Clears user data through one action that just calls the logout use case's onUserLogOut.
 */
package com.sydadex.alphaguide.onboarding

import androidx.lifecycle.ViewModel

import com.sydadex.alphaguide.onboarding.domain.contract.UserLogoutUseCase

class OnboardingViewModel(private val userLogoutUseCase: UserLogoutUseCase) : ViewModel() {
    fun clearUserData() {
        userLogoutUseCase.onUserLogOut()
    }
}
