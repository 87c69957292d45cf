/*
 * Sets up the activity from the authentication status: unauthenticated users go to onboarding with
 * home selected and bars hidden, authenticated users get the main screen, and INITIALIZING is
 * ignored.
 */
package com.sydadex.alphaguide.redesign

import android.view.View
import com.sydadex.alphaguide.R
import io.emma.android.EMMA
import kotlinx.coroutines.flow.FlowCollector

class UserStatusCollector(
    private val activity: Main2Activity
) : FlowCollector<UserAuthenticationStatus> {
    override suspend fun emit(value: UserAuthenticationStatus) {
        when (value) {
            UserAuthenticationStatus.NOT_AUTHENTICATED -> {
                activity.binding.bottomNavbar.selectedItemId = R.id.nav_bar_home
                activity.binding.appbar.visibility = View.GONE
                activity.hideBottomNav()
                // Skipping navigation when onboarding is already current keeps it from being
                // pushed again.
                if (activity.navController.currentDestination?.id != R.id.onboarding_main_fragment) {
                    activity.navController.navigate(R.id.onboarding_nav_graph)
                }
            }

            UserAuthenticationStatus.AUTHENTICATED -> {
                // This sequence runs on every AUTHENTICATED value that reaches here, and the
                // upstream handledUserStatus filter stops consecutive repeats.
                activity.viewModel.logoutUserIfLegacy()
                activity.initializeMainActivity()
                activity.viewModel.onUserAuthenticated()
                activity.initHomeScreen()
                EMMA.getInstance().requestNotificationPermission()
            }

            UserAuthenticationStatus.INITIALIZING -> Unit
        }
    }
}
