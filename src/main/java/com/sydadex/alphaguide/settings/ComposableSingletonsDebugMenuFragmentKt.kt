/*
 * Holds fixed Compose snackbar contents for the debug menu. Each one ignores its Snackbar argument
 * and shows an AlphabetSnackBar with a constant "cleared" message.
 */
package com.sydadex.alphaguide.settings

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackBar
import com.google.android.material.snackbar.Snackbar

internal object `ComposableSingletons$DebugMenuFragmentKt` {
  internal val upcomingContractClearedSnackbar: @Composable (Snackbar) -> Unit =
      { _ ->
        AlphabetSnackBar(message = "Upcoming contract cleared")
      }

  internal val carDeliveryStatusClearedSnackbar: @Composable (Snackbar) -> Unit =
      { _ ->
        AlphabetSnackBar(message = "Cached car delivery status cleared")
      }
}
