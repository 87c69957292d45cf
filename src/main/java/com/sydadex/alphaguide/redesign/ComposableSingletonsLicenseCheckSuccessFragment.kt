/*
 * Gathers the shared composables under one object so that callers reach them through a single
 * name. Each field points to the same lambda instance that its source object holds.
 */
package com.sydadex.alphaguide.redesign

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$LicenseCheckSuccessFragmentKt` {
    internal val spacer: @Composable () -> Unit = ComposableSingletonsSpacer.spacer

    internal val closeIcon: @Composable () -> Unit = ComposableSingletonsCloseIcon.closeIcon

    internal val checkmarkAnimation: @Composable () -> Unit = ComposableSingletonsCheckmarkAnimation.checkmarkAnimation

    internal val successHeader: @Composable () -> Unit = ComposableSingletonsSuccessHeader.successHeader
}
