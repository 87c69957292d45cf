package com.sydadex.alphaguide.redesign

import androidx.compose.runtime.Composable

/**
 * Gathers the singleton lambdas in one place. The success header reads its checkmark icon from
 * here.
 */
internal object `ComposableSingletons$LicenseCheckSuccessFragmentKt` {
    internal val `lambda$-2092168587`: @Composable () -> Unit = ComposableSingletonsSpacer.`lambda_-2092168587`

    internal val `lambda$-208246200`: @Composable () -> Unit = ComposableSingletonsCloseIcon.`lambda_-208246200`

    internal val `lambda$1562969629`: @Composable () -> Unit = ComposableSingletonsCheckmarkAnimation.`lambda_1562969629`

    internal val `lambda$1831293518`: @Composable () -> Unit = ComposableSingletonsSuccessHeader.`lambda_1831293518`
}
