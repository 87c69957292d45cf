/*
 * Holds composable lambdas for a success header. One draws the checkmark icon, and another passes
 * that icon, with fixed title and subtitle text, to SuccessScreenHeader.
 */
package com.sydadex.alphaguide.common.view

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.R

// Shared composable lambdas for the success screen header.
internal object `ComposableSingletons$SuccessScreenHeaderKt` {
    internal val `lambda$101486395` = @Composable {
        SuccessScreenHeaderIcon(iconId = R.drawable.ic_success_checkmark)
    }

    internal val `lambda$-1713461846` = @Composable {
        SuccessScreenHeader(
            icon = `lambda$101486395`,
            title = "Success",
            subtitle = "You have successfully created an account",
            )
    }

    /**
     * Draws the same checkmark drawable as the first lambda, but as a separate instance.
     */
    internal val `lambda$527244593` = @Composable {
        SuccessScreenHeaderIcon(iconId = com.sydadex.alphaguide.R.drawable.ic_success_checkmark)
    }

}
