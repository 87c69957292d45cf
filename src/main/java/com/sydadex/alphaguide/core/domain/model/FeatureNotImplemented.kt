package com.sydadex.alphaguide.core.domain.model

/**
 * This feature is not implemented
 */
object FeatureNotImplemented : Throwable(message = "Feature not implemented")
