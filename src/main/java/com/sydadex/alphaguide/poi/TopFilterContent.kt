package com.sydadex.alphaguide.poi

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.poi.composables.FilterButtons

/**
 * Content of the top filter bar.
 *
 * Observes [PoiViewModel.topFilterViewData] and renders the filter buttons. Renders nothing
 * while the data is null.
 *
 * Side effect: each composition with data hands a copy of the selected filters to the presenter.
 */
internal class TopFilterContent(private val fragment: Poi2Fragment) {
    @Composable
    operator fun invoke() {
        // Null until the LiveData holds a value; the early return then skips both the presenter
        // call and the buttons.
        val data = fragment.viewModel.topFilterViewData.observeAsState().value
        if (data == null) return

        // Runs on every composition with data, so the presenter can get the same selection
        // repeatedly; it receives a copy, not data.selectedFilters.
        fragment.presenter.onLoadSelectedSubCategories(
            ArrayList(data.selectedFilters)
        )
        FilterButtons(
            modifier = Modifier.padding(top = 70.dp),
            selectedFilters = data.selectedFilters,
            filterList = data.filterList,
            onQuickFilterClick = { filter -> fragment.viewModel.onTopFilterClicked(filter) }
        )
    }
}
