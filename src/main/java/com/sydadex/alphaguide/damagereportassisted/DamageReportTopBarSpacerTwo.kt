/*
 * Emits an empty 1dp square spacer, the same size as DamageReportTopBarSpacerOne, to add a fixed
 * gap.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DamageReportTopBarSpacerTwo() {
    Spacer(modifier = Modifier.size(1.dp))
}
