package com.sydadex.alphaguide.redesign.features.domain.usecase

/**
 * Single shared Throwable with no message; its stack trace is recorded once.
 */
object HasCorruptedRidesException : Throwable()
