/*
 * Holds composable lambdas that render SuccessScreenPreTextHeader with literal text, plus an empty
 * ColumnScope content lambda.
 */
package com.sydadex.alphaguide.common.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Shared composable lambdas for the success screen header with pre-text.
internal object `ComposableSingletons$SuccessScreenPreTextHeaderKt` {
    /**
     * Each argument's text matches its parameter name, so each rendered line shows which slot it
     * fills.
     */
    internal val `lambda$-1743110280` = @Composable {
        SuccessScreenPreTextHeader(
            preHeader = "preheader",
            header = "header",
            subTitle = "subTitle",
            )
    }

    // Empty column content
    internal val `lambda$1103510142`: @Composable ColumnScope.() -> Unit = {}
    /**
     * Makes the same call as the first lambda but is a distinct instance, so editing one leaves
     * the other unchanged.
     */
    internal val `lambda$1878607010` = @Composable {
        SuccessScreenPreTextHeader(
            preHeader = "preheader",
            header = "header",
            subTitle = "subTitle",
            )
    }


}
