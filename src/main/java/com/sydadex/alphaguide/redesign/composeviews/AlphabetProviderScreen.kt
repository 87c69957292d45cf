/*
 * Renders a provider information screen from one ProviderScreenViewData: a tinted icon, a header
 * with title and description, and an optional tappable text row with a copy icon.
 * AlphabetProviderScreenContent takes every resource, text and test tag from that single data
 * object, filling the title with the provider name and the second body with body2Data. The preview
 * builds sample data and tags and passes them in with a no-op click handler.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.modifiers.noRippleClickable
import com.sydadex.alphaguide.core.theme.AlphaTheme

/**
 * onTextClicked defaults to a no-op, so callers whose data has no second body can leave it out.
 */
@Composable
fun AlphabetProviderScreenContent(
    providerScreenData: ProviderScreenViewData,
    onTextClicked: () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Icon(
            painter = painterResource(providerScreenData.icon),
            contentDescription = providerScreenData.contentDescription,
            modifier =
            Modifier
                .padding(top = 40.dp)
                .size(80.dp)
                .testTag(providerScreenData.providerScreenTestTags.iconTestTag),
            tint = AlphaTheme.colors.primary
        )
        // Passing providerName as a format argument fills the placeholder in the title resource,
        // while the description resource is read without arguments.
        PreTextHeaderComp(
            modifier =
            Modifier
                .padding(top = 48.dp)
                .testTag(providerScreenData.providerScreenTestTags.preTextHeaderTestTag),
            title = stringResource(providerScreenData.title, providerScreenData.providerName),
            description = stringResource(providerScreenData.body)
        )

        // When secondBody is null the clickable row is not composed at all, so onTextClicked is
        // never attached and no node carries the secondBodyTestTag.
        providerScreenData.secondBody?.let {
            AlphabetTextWithIcon(
                modifier =
                Modifier
                    .padding(top = 16.dp)
                    .noRippleClickable(onClick = onTextClicked)
                    .testTag(providerScreenData.providerScreenTestTags.secondBodyTestTag),
                text = stringResource(it, providerScreenData.body2Data),
                trailingIcon = R.drawable.ic_copy
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AlphabetProviderScreenPreview() {
    val providerScreenTestTags =
        ProviderScreenTestTags(
            iconTestTag = "DAMAGE_REPORT_WEB_PROVIDER_PAGE_TYRE_ICON_TEST_TAG",
            preTextHeaderTestTag = "DAMAGE_REPORT_WEB_PROVIDER_PAGE_PRE_TEXT_HEADER_TEST_TAG",
            secondBodyTestTag =
            "DAMAGE_REPORT_WEB_PROVIDER_PAGE_LICENCE_PLATE_INFO_TEST_TAG",
            headerTestTag =
            "DAMAGE_REPORT_WEB_PROVIDER_PAGE_PROVIDER_INFO_TEST_TAG"
        )

    // Setting secondBody here makes the preview also show the optional copy row.
    AlphabetProviderScreenContent(
        providerScreenData =
        ProviderScreenViewData(
            icon = R.drawable.ic_damagereportweb,
            contentDescription = "Provider Icon",
            providerName = "Provider Name",
            body2Data = "123456789",
            body = R.string.damagereportweb_description,
            title = R.string.damagereportweb_header,
            secondBody = R.string.damagereportweb_body2,
            providerScreenTestTags = providerScreenTestTags
        ),
        onTextClicked = {}
    )
}
