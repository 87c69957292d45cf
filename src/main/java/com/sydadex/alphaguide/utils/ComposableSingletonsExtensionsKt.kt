/*
 * Holds composable lambdas for alert dialog title and message slots, each showing a localized
 * string that is read when it is composed. Keeping them as vals on an object creates each lambda
 * once, so every dialog reuses the same instance.
 */
package com.sydadex.alphaguide.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.common.AlertDialogTitle

internal object ComposableSingletonsExtensionsKt {
    internal val networkUnavailableTitle: @Composable () -> Unit = {
        AlertDialogTitle(stringResource(R.string.generic_network_unavailable_title))
    }

    internal val somethingWrongTitle: @Composable () -> Unit = {
        AlertDialogTitle(stringResource(R.string.generic_something_wrong))
    }

    internal val networkUnavailableMessage: @Composable () -> Unit = {
        AlertDialogText(stringResource(R.string.generic_network_unavailable_message))
    }
}
