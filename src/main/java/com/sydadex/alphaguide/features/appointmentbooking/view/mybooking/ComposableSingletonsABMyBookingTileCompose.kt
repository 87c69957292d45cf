/*
 * Holds one receiver-less composable lambda showing the empty tile, usable outside any lazy item
 * scope.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.mybooking

import androidx.compose.runtime.Composable

@Suppress("ObjectLiteralToLambda", "ClassName")
object ComposableSingletonsABMyBookingTileCompose {
    internal val emptyTile: @Composable () -> Unit = {
        EmptyTile()
    }
}
