/*
 * Renders one list entry as a title above a description, both drawn in the same colour, with an
 * optional light-grey line underneath. The caller's modifier applies only to the outer column, so
 * the item's width and outer spacing are set from outside, while the gaps inside the item stay
 * fixed.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_light_grey

@Composable
fun AlphabetListItem(
    modifier: Modifier = Modifier,
    title: String,
    desc: String,
    color: Color = alpha_black,
    showDivider: Boolean = true
) {
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            color = color,
            style = AlphaTheme.typography.h4_regular
        )

        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = desc,
            color = color,
            style = AlphaTheme.typography.h4_light
        )

        // The divider is on by default, so pass false for the last entry to avoid a trailing line.
        // Its 16dp top padding is the gap between the description and the line.
        if(showDivider)
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = alpha_light_grey
            )

    }

}

@Preview
@Composable
fun AlphabetListItemPreview() {

}
