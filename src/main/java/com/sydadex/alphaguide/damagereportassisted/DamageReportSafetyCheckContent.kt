/*
 * Renders the safety check step of the assisted damage report inside a column that the caller
 * supplies. It shows a header with a title and subtitle, then three icon rows: a flat tyre, a
 * cracked windscreen and an unsure case. Each row takes its title and description from string
 * resources. The rows appear in the same vertical order as the calls.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp

@Composable
internal fun SafetyCheckContent(columnScope: ColumnScope) {
    // Makes the passed column scope the receiver for this block, so the calls inside run as if
    // written directly in the caller's Column.
    with(columnScope)
    {
        val subtitle = stringResource(R.string.damagereport_safetycheck_subtitle)
        PreTextHeaderComp(
            title = stringResource(R.string.damagereport_safetycheck_title),
            subTitle = subtitle
        )
        // Each row pairs one drawable with a title and description string.
        SafetyCheckRowInfoItem(
            icon = R.drawable.ic_tyre,
            title = stringResource(R.string.damagereportassisted_safetycheck_flattyre_title),
            description = stringResource(R.string.damagereportassisted_safetycheck_flattyre_description),
        )
        SafetyCheckRowInfoItem(
            icon = R.drawable.ic_windshield,
            title = stringResource(R.string.damagereportassisted_safetycheck_crackedwindscreen_title),
            description = stringResource(R.string.damagereportassisted_safetycheck_crackedwindscreen_description),
        )
        SafetyCheckRowInfoItem(
            icon = R.drawable.ic_ico_delivery,
            title = stringResource(R.string.damagereportassisted_safetycheck_notsure_title),
            description = stringResource(R.string.damagereportassisted_safetycheck_notsure_description),
        )
    }
}
