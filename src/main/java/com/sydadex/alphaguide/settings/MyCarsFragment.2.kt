package com.sydadex.alphaguide.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.car.Car
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_medium_grey

@Composable
fun CarItem(
    car: Car,
    editable: Boolean,
    onCheckedChange: (Boolean, String) -> Unit
) {
    // Local copy of the checked flag so a tap updates the checkbox at once. remember keeps it
    // across recompositions, so it would otherwise ignore later changes to car.isChecked.
    val state = remember { mutableStateOf(car.isChecked) }
    // Resyncs the local flag whenever car.isChecked changes, overwriting any local toggle.
    LaunchedEffect(car.isChecked) {
        state.value = car.isChecked
    }

    Row(
        verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier
            .clickable {
                // A row tap toggles the same flag as the checkbox. It does nothing in the cases
                // where no checkbox is drawn.
                if (editable && !car.isFromContract) {
                    state.value = !state.value
                    // A car without a license number reports an empty string as its key.
                    onCheckedChange(state.value, car.licenseNumber ?: "")
                }
            }
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_mobility_car),
            contentDescription = null,
            tint = alpha_medium_grey,
            modifier = Modifier.size(40.dp)
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = car.make ?: "",
                color = Color(0xFF9B9B9B),
                style = AlphaTheme.typography.body
            )
            Text(
                text = car.licenseNumber ?: "",
                color = Color(0xFF9B9B9B),
                style = AlphaTheme.typography.body
            )
        }
        // Contract cars never get a checkbox, even when the list is editable.
        if (!car.isFromContract) {
            if (editable) {
                Checkbox(
                    checked = state.value,
                    onCheckedChange = {
                        state.value = it
                        onCheckedChange(state.value, car.licenseNumber ?: "")
                    },
                    enabled = true,
                    colors = CheckboxDefaults.colors(checkedColor = alpha_blue),
                    modifier = Modifier.size(40.dp)
                )
            }
        }
    }
}
