package com.sydadex.alphaguide.redesign.composeviews

/**
 * Which buttons the bottom sheet dialog shows.
 */
enum class ButtonActions {
    NO_ACTIONS,
    TWO_ACTIONS
}
