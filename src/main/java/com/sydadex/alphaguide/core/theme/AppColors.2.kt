package com.sydadex.alphaguide.core.theme

import androidx.compose.ui.graphics.Color

/**
 * Toolbar and borderless card backgrounds use Alpha_black from Colors.kt, not ColorPalette. White
 * toolbar and actionable text sit on them.
 */
val defaultLightColors = AppColors(
    isLight = true,
    colorPrimary = ColorPalette.alpha_blue_800,
    colorAccent = Color.White,
    textColorPrimary = ColorPalette.alpha_dark_blue_600,
    textColorActionable = Color.White,
    textColorToolbar = Color.White,
    toolbarBackgroundColor = Alpha_black,
    textColorGuideCardDepartment = ColorPalette.alpha_grey_600,
    textColorGuideCardGuideTitle = ColorPalette.alpha_grey_300,
    textColorGuideCardGuideDetail = ColorPalette.alpha_blue_400,
    backgroundColorGuideCardWithBoundaries = Color.White,
    backgroundColorGuideCardWithoutBoundaries = Alpha_black,
    backgroundColorActionableButtonNavigation = ColorPalette.alpha_grey_600,
    textColorTitleGuideBoundaryWithoutBoundaries = ColorPalette.alpha_grey_500,
    textColorGuideDescriptionGuideDetail = ColorPalette.alpha_coral_red_800,
    textColorGuideDetailGoalTitle = Color.White,
    backgroundColorGuideDetailGoalBackground = ColorPalette.light_yellow_100
)

/**
 * Guide detail text, description, goal title and goal background are identical to the light set.
 * Those elements look the same in either mode.
 */
val defaultDarkColors = AppColors(
    isLight = false,
    colorPrimary = ColorPalette.alpha_dark_blue_600,
    colorAccent = ColorPalette.alpha_green_800,
    textColorPrimary = ColorPalette.alpha_blue_800,
    textColorActionable = ColorPalette.alpha_grey_600,
    textColorToolbar = ColorPalette.alpha_grey_1100,
    toolbarBackgroundColor = ColorPalette.alpha_grey_200,
    textColorGuideCardDepartment = ColorPalette.alpha_grey_400,
    textColorGuideCardGuideTitle = ColorPalette.alpha_grey_100,
    textColorGuideCardGuideDetail = ColorPalette.alpha_blue_400,
    backgroundColorGuideCardWithBoundaries = ColorPalette.alpha_grey_1200,
    backgroundColorGuideCardWithoutBoundaries = Alpha_white,
    backgroundColorActionableButtonNavigation = ColorPalette.alpha_grey_400,
    textColorTitleGuideBoundaryWithoutBoundaries = ColorPalette.alpha_grey_1000,
    textColorGuideDescriptionGuideDetail = ColorPalette.alpha_coral_red_800,
    textColorGuideDetailGoalTitle = Color.White,
    backgroundColorGuideDetailGoalBackground = ColorPalette.light_yellow_100
)
