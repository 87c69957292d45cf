/*
 * Holds the data for one selectable entry: display text, optional left and right drawable icons,
 * an optional account type, and the callback to run.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.DrawableRes
import com.sydadex.alphaguide.core.utils.StringWrapper
import com.sydadex.alphaguide.onboarding.CreateAccountType

/**
 * The icons and account type default to null, so callers must pass only the title and the action;
 * data-class equality compares the action lambda by reference.
 */
data class AlphaBottomSheetAction(
    val title: StringWrapper, // for text
    @DrawableRes val icon: Int? = null, // for icon left
    @DrawableRes val rightIcon: Int? = null, // for icon right
    val actionType: CreateAccountType? = null,
    val action: () -> Unit,
)
