/*
 * Holds string resource ids for a success screen and the callback its button runs.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.StringRes

data class SuccessScreenData(
    @StringRes val title: Int,
    @StringRes val subTitle: Int,
    @StringRes val body: Int,
    @StringRes val buttonText: Int,
    val onButtonClicked: () -> Unit
)
