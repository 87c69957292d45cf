/*
 * Holds success screen texts and a show flag that defaults to true.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

data class SuccessScreenViewData(
    val showSuccessScreen: Boolean = true,
    val successBodyText: String = "",
    val operatorTitleText: String = "",
)
