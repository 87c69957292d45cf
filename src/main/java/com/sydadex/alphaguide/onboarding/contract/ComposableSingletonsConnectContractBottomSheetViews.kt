/*
 * Holds one shared composable lambda that draws a 1 dp spacer, so callers reuse a single instance
 * as an empty placeholder.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsConnectContractBottomSheetViews {
  @JvmStatic
  val emptySpacer: @Composable () -> Unit = {
    Spacer(modifier = Modifier.size(1.dp))
  }
}
