package com.sydadex.alphaguide.redesign.features.model

/**
 * Error kind of the features screen (FeaturesViewState.errorType). No code sets or reads a value
 * yet, so it has no entries.
 */
enum class FeaturesErrorType
