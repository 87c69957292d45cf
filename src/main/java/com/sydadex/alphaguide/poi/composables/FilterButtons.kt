/*
 * Renders a horizontally scrolling row of point-of-interest category filter buttons. FilterButtons
 * holds the scroll state and emits one FilterButton per entry of filterList, highlighted when the
 * entry is in selectedFilters. Taps go straight to onQuickFilterClick, so the caller owns the
 * selection and must pass an updated list back to see a change. FilterButton picks its icon
 * through mapIconsWithId, and the row animates toward the first selected category whenever that
 * changes.
 */
package com.sydadex.alphaguide.poi.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_cloudy_grey
import com.sydadex.alphaguide.core.theme.alpha_coral_pink
import com.sydadex.alphaguide.poi.PoiCategory

import kotlinx.coroutines.launch

@Composable
fun FilterButtons(
    modifier: Modifier,
    selectedFilters: List<PoiCategory>,
    filterList: List<PoiCategory>,
    onQuickFilterClick: (PoiCategory) -> Unit
) {
    // Keyed on filterList, so a new or unequal list creates a fresh state and the row starts again
    // at its first item.
    val lazyListState = remember(filterList) {
        LazyListState()
    }
    val coroutineScope = rememberCoroutineScope()
    // Scroll the row to the first selected filter whenever it changes
    LaunchedEffect(selectedFilters.firstOrNull()) {
        // The effect is keyed only on the first selected item, so adding or removing later
        // selections does not scroll; clearing the selection restarts the effect, but the empty
        // check skips scrolling.
        if (selectedFilters.isNotEmpty()) coroutineScope.launch {
            lazyListState.animateScrollToItem(
                filterList.indexOf(
                    selectedFilters.first()
                )
            )
        }
    }
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = 32.dp),
    ) {
        // Selection is checked per item with contains, a linear scan of selectedFilters.
        items(filterList) { filter ->
            FilterButton(
                selected = selectedFilters.contains(filter),
                filter = filter,
                onClick = onQuickFilterClick
            )
        }
    }
}

@Composable
fun FilterButton(
    selected: Boolean,
    filter: PoiCategory,
    onClick: (PoiCategory) -> Unit
) {
    val buttonTextColor = MaterialTheme.colors.onPrimary
    // A selected button gets a coral pink border and content, for example an icon and title in
    // coral pink; an unselected one gets a grey border with black content.
    val backgroundColor = if (selected) alpha_coral_pink else alpha_cloudy_grey
    val textColor = if (selected) alpha_coral_pink else alpha_black
    // The container color is the theme's onPrimary whether selected or not, so only the border,
    // icon and text mark the selection.
    Button(
        onClick = { onClick(filter) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
            .height(50.dp),
        elevation = ButtonDefaults.elevation(0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonTextColor,
        ),
        shape = RoundedCornerShape(10),
        border = BorderStroke(
            1.dp,
            backgroundColor
        ),
    ) {
        Row(
            modifier = Modifier
                .height(50.dp)
                .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val imageSource = mapIconsWithId(filter.id)
            // Zero from mapIconsWithId means no icon, so the Icon is left out and the title starts
            // at the row's edge.
            if (imageSource != 0) Icon(
                painter = painterResource(id = imageSource),
                contentDescription = null,
                modifier = Modifier.padding(
                    end = 4.dp
                ),
                tint = textColor
            )
            // Only the first character is title-cased, so a title "fuel" shows as "Fuel"; an empty
            // title stays empty.
            Text(
                text = filter.title
                    .replaceFirstChar { it.titlecase() },
                color = textColor,
                style = MaterialTheme.typography.h5
            )
        }
    }
}

/**
 * Maps a category id to a drawable resource, with two ids sharing an icon in two cases; any
 * unlisted id gives 0, which FilterButton treats as no icon.
 */
fun mapIconsWithId(id: String): Int = when (id) {
    "fuel" -> R.drawable.ic_fuel_icon_shell
    "shellrecharge" -> R.drawable.ic_ico_recharge_32
    "charging" -> R.drawable.ic_ico_charging
    "rental" -> R.drawable.ico_car
    "uuv", "license-check" -> R.drawable.ic_ico_uuvpartner
    "carwash" -> R.drawable.ic_car_wash_icon
    "tyre" -> R.drawable.ico_tyre
    "repair", "garage" -> R.drawable.ic_repair
    "glass" -> R.drawable.ic_glass_icon
    else -> 0
}
