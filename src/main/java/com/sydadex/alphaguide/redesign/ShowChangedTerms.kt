/*
 * Launches a job that shows the terms-changed dialog and then calls checkAppStatus once
 * showSingleBlocking returns.
 */
package com.sydadex.alphaguide.redesign

import com.sydadex.alphaguide.redesign.customview.TermsChangedDialog
import com.sydadex.alphaguide.utils.scope
import kotlinx.coroutines.launch

fun Main2Activity.showChangedTerms() {
    // A null, finished or cancelled job allows a new launch, so only one such job is active at a
    // time.
    if (showChangedTermsJob?.isActive != true) {
        showChangedTermsJob = scope.launch {
            TermsChangedDialog().showSingleBlocking(supportFragmentManager)
            viewModel.checkAppStatus()
        }
    }
}
