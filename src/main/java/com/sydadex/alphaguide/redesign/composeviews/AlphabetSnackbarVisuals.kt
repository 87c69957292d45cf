/*
 * Describes a Material 3 snackbar that, besides the standard message, action label, dismiss flag
 * and duration, carries optional left and right drawable icons with one shared tint and click
 * callbacks.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.DrawableRes
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.ui.graphics.Color

/**
 * Dismiss action defaults on and duration short; the three callbacks default to no-ops.
 */
data class AlphabetSnackbarVisuals(
    override val message: String,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = true,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    @DrawableRes val leftIcon: Int? = null,
    @DrawableRes val rightIcon: Int? = null,
    val iconTint: Color,
    val action: () -> Unit = {},
    val leftIconAction: () -> Unit = {},
    val rightIconAction: () -> Unit = {},
) : SnackbarVisuals
