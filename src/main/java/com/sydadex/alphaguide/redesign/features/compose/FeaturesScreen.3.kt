package com.sydadex.alphaguide.redesign.features.compose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.features.model.InAppServiceData

// In-app service composables of the features screen:
// the block, its horizontally scrolling menu, and a single row with its items.
@Composable
fun InAppServiceBlock(list: List<InAppServiceData>, onItemClick: (Int) -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BlockTitle(R.string.home_heroactions_header_title)
        InAppServiceMenu(list) { index -> onItemClick(index) }
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
fun InAppServiceMenu(list: List<InAppServiceData>, onItemClick: (Int) -> Unit) {
    // The first column starts 32dp in (16 menu padding plus 16 row padding), and neighbouring
    // columns sit 32dp apart (16 spacing plus 16 row padding).
    Row(
        modifier = Modifier
            .padding(start = 16.dp)
            .horizontalScroll(rememberScrollState())
            .testTag("HOME_PAGE_IN_APP_SERVICE_MENU_TEST_TAG"),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // An empty list leaves an empty row, but the title and bottom spacer still show.
        list.forEach { item ->
            InAppServiceRow(item) { index -> onItemClick(index) }
        }
    }
}

@Composable
fun InAppServiceRow(data: InAppServiceData, onItemClick: (Int) -> Unit) {
    Column(
        modifier = Modifier.padding(start = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each entry stacks at most two items; a null item is skipped and the clicked index is
        // passed up unchanged.
        data.firstFeatureItem?.let { item ->
            InAppServiceItem(item) { index -> onItemClick(index) }
        }
        // The 8dp gap is added even when one or both items are null.
        Spacer(Modifier.height(8.dp))
        data.secondFeatureItem?.let { item ->
            InAppServiceItem(item) { index -> onItemClick(index) }
        }
    }
}
