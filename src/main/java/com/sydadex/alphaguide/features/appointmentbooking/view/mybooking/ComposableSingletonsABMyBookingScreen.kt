/*
 * Keeps two reusable lazy list item lambdas: one fills the item's space and centres a loading
 * spinner, the other shows the empty tile.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.mybooking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sydadex.alphaguide.redesign.composeviews.AlphabetLoadingSpinner

@Suppress("ObjectLiteralToLambda", "ClassName")
object ComposableSingletonsABMyBookingScreen {
    // Full-size loading item with a centered spinner
    internal val loadingItem: @Composable  LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            AlphabetLoadingSpinner()
        }
    }
    /**
     * The LazyItemScope receiver lets EmptyTile be passed directly as a lazy list item's content.
     */
    internal val emptyTileItem: @Composable  LazyItemScope.() -> Unit  = {
        EmptyTile()
    }
}
