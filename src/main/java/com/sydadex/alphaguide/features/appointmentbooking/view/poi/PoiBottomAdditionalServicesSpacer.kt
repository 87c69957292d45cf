/*
 * Emits a 1 dp square Spacer as an object usable wherever a @Composable () -> Unit is expected.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PoiBottomAdditionalServicesSpacer : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Spacer(Modifier.size(1.dp))
    }
}
