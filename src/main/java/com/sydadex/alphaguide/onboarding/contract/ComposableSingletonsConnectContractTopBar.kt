/*
 * Holds a shared composable lambda that draws a 1 dp spacer, the same placeholder the bottom sheet
 * singleton object provides.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsConnectContractTopBar {
  @JvmStatic
  val emptySpacer: @Composable () -> Unit = {
    Spacer(modifier = Modifier.size(1.dp))
  }
}
