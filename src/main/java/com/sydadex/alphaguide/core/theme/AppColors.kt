/*
 * Defines the app's color set, with one light and one dark instance and a mapping to Material
 * Colors. Optional roles fall back along a chain of earlier parameters, and nested color groups
 * default from isLight. defaultColors picks between the two instances, and the material property
 * hands the matching roles to Material components.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
data class AppColors(
    val isLight: Boolean,
    val primary: Color,
    val onPrimary: Color,
    val primaryVariant: Color = primary,
    val onPrimaryVariant: Color = onPrimary,
    val secondary: Color = primaryVariant,
    val onSecondary: Color = onPrimaryVariant,

    val secondaryVariant: Color = primaryVariant,
    val onSecondaryVariant: Color = onPrimaryVariant,
    val background: Color,
    val onBackground: Color,
    val onBackgroundVariant: Color,
    val lineOnBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val onSurfaceVariant: Color,
    val lineOnSurface: Color,
    val lineOnSurfaceVariant: Color,
    val error: Color,
    val onError: Color,
    val loading: LoadingColors = LoadingColors.defaultColors(!isLight),
    val poiColors: PoiColors = PoiColors.defaultColors(!isLight),
    val gradient: GradientColors = GradientColors.defaultColors(!isLight),
    val dialogColors: DialogColors = DialogColors.defaultColors(!isLight),
    val infoBoxError: Color
) {
    /**
     * Built once per instance from the constructor values; the on-variant, line and infoBoxError
     * colors and nested groups have no Material slot and are left out.
     */
    val material = Colors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        secondaryVariant = secondaryVariant,
        background = background,
        surface = surface,
        error = error,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onBackground = onBackground,
        onSurface = onSurface,
        onError = onError,
        isLight = isLight,
    )

    companion object {
        // false returns defaultLightColors and true returns defaultDarkColors, the shared
        // top-level instances.
        fun defaultColors(darkTheme: Boolean): AppColors =
            if (darkTheme) defaultDarkColors else defaultLightColors
    }
}

/**
 * Leaves every defaulted parameter unset, so secondary roles repeat primary and onPrimary and
 * nested groups receive false.
 */
val defaultLightColors = AppColors(
    isLight = true,
    primary = ColorPalette.alpha_blue_800,
    onPrimary = Color.White,
    background = Color.White,
    onBackground = ColorPalette.alpha_grey_900,
    onBackgroundVariant = ColorPalette.alpha_grey_600,
    lineOnBackground = ColorPalette.alpha_grey_300,
    surface = ColorPalette.alpha_grey_100,
    onSurface = ColorPalette.alpha_grey_900,
    onSurfaceVariant = ColorPalette.alpha_grey_600,
    lineOnSurface = ColorPalette.alpha_grey_300,
    lineOnSurfaceVariant = ColorPalette.alpha_grey_400,
    error = ColorPalette.alpha_red_800,
    onError = Color.White,
    infoBoxError = ColorPalette.light_yellow_100
)

/**
 * Same fallbacks as the light set, but nested groups receive true.
 */
val defaultDarkColors = AppColors(
    isLight = false,
    primary = ColorPalette.alpha_dark_blue_600,
    onPrimary = Color.White,
    background = ColorPalette.alpha_grey_1100,
    onBackground = Color.White,
    onBackgroundVariant = ColorPalette.alpha_grey_400,
    lineOnBackground = ColorPalette.alpha_grey_600,
    surface = ColorPalette.alpha_grey_1000,
    onSurface = ColorPalette.alpha_grey_100,
    onSurfaceVariant = ColorPalette.alpha_grey_500,
    lineOnSurface = ColorPalette.alpha_grey_600,
    lineOnSurfaceVariant = ColorPalette.alpha_grey_900,
    error = ColorPalette.alpha_coral_red_800,
    onError = Color.White,
    infoBoxError = ColorPalette.alpha_coral_red_800
)
