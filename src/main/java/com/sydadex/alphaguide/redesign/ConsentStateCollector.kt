/*
 * Shows the consent dialog when the consent flow emits false, unless the current destination is
 * the onboarding screen.
 */
package com.sydadex.alphaguide.redesign

import com.sydadex.alphaguide.R
import kotlinx.coroutines.flow.FlowCollector

class ConsentStateCollector(
    private val activity: Main2Activity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value && activity.navController.currentDestination?.id != R.id.onboarding_main_fragment) {
            val existingDialogFragment = activity.supportFragmentManager.findFragmentByTag("ConsentDialogFragment")
            // Looking up the tag first stops a second dialog from stacking when false is emitted
            // again while one is still shown.
            if (existingDialogFragment != null) {
                return
            }
            val dialogFragment = ConsentDialogFragment()
            dialogFragment.show(activity.supportFragmentManager, "ConsentDialogFragment")
        }
    }
}
