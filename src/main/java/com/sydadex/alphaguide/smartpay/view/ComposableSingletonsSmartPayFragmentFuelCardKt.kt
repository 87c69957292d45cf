/*
 * Holds two shared composable lambdas for the fuel-card screen: a 1 dp spacer and a close icon
 * tinted alpha_blue. Each is built once as an object field through composableLambdaInstance and
 * cast to the (Composer, Int) -> Unit form. Callers reuse that single instance rather than
 * creating a new lambda on each composition.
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
internal object `ComposableSingletons$SmartPayFragmentFuelCardKt` {
  internal val spacer: Function2<Composer, Int, Unit> = composableLambdaInstance(-900240627,
      false, @Composable {
    Spacer(modifier = Modifier.size(1.dp))
  }) as Function2<Composer, Int, Unit>

  internal val closeIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(2124055712, false,
      @Composable {
    // With a null contentDescription, accessibility services treat this icon as decorative.
    Icon(painter = painterResource(R.drawable.ic_ico_close), contentDescription = null,  tint =
        alpha_blue)
  }) as Function2<Composer, Int, Unit>
}
