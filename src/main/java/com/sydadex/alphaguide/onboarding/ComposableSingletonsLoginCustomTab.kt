/*
 * Keeps ready-made composable lambdas for a generic error dialog. The title and body look up their
 * string resources each time they compose. A third lambda draws nothing.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.common.AlertDialogTitle

object ComposableSingletonsLoginCustomTab {
    val errorDialogTitle: @Composable () -> Unit = {
        AlertDialogTitle(stringResource(R.string.generic_something_wrong))
    }
    val errorDialogText: @Composable () -> Unit = {
        AlertDialogText(stringResource(R.string.generic_tryagain_body))
    }
    /**
     * Invoking it composes nothing, so it can fill a slot that takes a composable without adding
     * any UI.
     */
    val emptySlot: @Composable () -> Unit = {}
}
