/*
 * Keeps one shared instance each of a close icon and a 1 dp spacer for the station-list screen.
 * Each is created once through composableLambdaInstance with its own fixed integer key and cast to
 * (Composer, Int) -> Unit. Callers can then pass the field wherever a composable slot is expected.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$SmartPayFragmentStationListKt` {
  internal val closeIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(-723694867,
      false, @Composable {
    Icon(painter = painterResource(R.drawable.ic_ico_close), contentDescription = null,  tint =
        alpha_blue)
  }) as Function2<Composer, Int, Unit>

  internal val spacer: Function2<Composer, Int, Unit> = composableLambdaInstance(1098347610,
      false, @Composable {
    // Renders nothing visible and only takes up 1 dp in each direction.
    Spacer(modifier = Modifier.size(1.dp))
  }) as Function2<Composer, Int, Unit>
}
