package com.sydadex.alphaguide.fines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue

@Composable
fun FinesEmptyView() {
    Column(
        modifier = Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_fines_empty),
            contentDescription = null,
            tint = alpha_blue
        )
        // This adds to the 24dp spacedBy gaps, so icon to title is 24 + 24 + 24 = 72dp, while
        // title to body stays 24dp.
        Spacer(modifier = Modifier.size(24.dp))
        Text(
            text = stringResource(id = R.string.fines_overview_empty_view_title),
            color = alpha_black,
            style = AlphaTheme.typography.h0_regular,
        )
        Text(
            text = stringResource(id = R.string.fines_overview_empty_view_body),
            color = alpha_black,
            style = AlphaTheme.typography.body
        )
    }
}

@Preview(showBackground = true, device = Devices.NEXUS_5)
@Composable
fun FinesEmptyViewPreview() {
    AlphabetTheme {
        FinesEmptyView()
    }
}
