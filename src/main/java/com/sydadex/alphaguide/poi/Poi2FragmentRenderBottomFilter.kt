/*
 * Draws the bottom filter panel in Compose from the view model's bottomFilterViewData LiveData: an
 * uppercase section header above the filter buttons. Button clicks go straight to the caller's
 * onBottomFilterClick, so this code keeps no selection state of its own and shows whatever
 * selection the view data holds.
 */
package com.sydadex.alphaguide.poi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.poi.composables.FilterButtons

/**
 * Composable function which renders the bottom filter
 * @param onBottomFilterClick callback to be invoked when a filter button is clicked
 */
@Composable
internal fun Poi2Fragment.RenderBottomFilter(onBottomFilterClick: (PoiCategory) -> Unit) {
    // observeAsState yields null while the LiveData holds no value, and then nothing is drawn;
    // each new value recomposes the panel.
    viewModel.bottomFilterViewData.observeAsState().value?.let { viewData ->
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.poi_header_subtitle).uppercase(),
                modifier = Modifier.padding(top = 20.dp, start = 36.dp, bottom = 16.dp),
                color = alpha_light_grey,
                style = MaterialTheme.typography.subtitle2
            )

            // selectedFilters and filterList are passed through unchanged from the latest view
            // data.
            FilterButtons(
                modifier = Modifier.padding(top = 8.dp),
                selectedFilters = viewData.selectedFilters,
                filterList = viewData.filterList,
                onQuickFilterClick = onBottomFilterClick
            )
        }
    }
}
