/*
 * Renders a tyre-change provider page with two variants chosen by tyreInfoProviderState.hasUrl.
 * With a URL, the title names the provider and the bottom button opens the provider's site.
 * Without one, generic storage text is shown and the button dials the location's phone number.
 * TyreInfoProviderScreen hands its arguments to TyreInfoProviderScreenContent, which builds the
 * scaffold, toolbar and bottom button, then passes a clipboard-copy callback down to
 * TyreInfoProviderContent for the body. Everything shown comes from a single
 * TyreInfoDetailViewData, and the composables keep no state beyond remembered lambdas and one
 * interaction source.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextWithIcon
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.utils.MiscUtils

/**
 * Only an empty AlphabetTheme is rendered, so this preview shows none of the screen's content.
 */
@Preview(apiLevel = 34)
@Composable
fun TyreInfoProviderScreenPreview() {
    AlphabetTheme { }
}

/**
 * Entry point that forwards all three arguments unchanged to the content composable.
 */
@Composable
fun TyreInfoProviderScreen(
    tyreInfoDetailViewData: TyreInfoDetailViewData,
    goBack: () -> Unit,
    goToHome: () -> Unit,
) {
    TyreInfoProviderScreenContent(
        tyreInfoDetailViewData = tyreInfoDetailViewData,
        goBack = goBack,
        goToHome = goToHome
    )
}

@Composable
fun TyreInfoProviderScreenContent(
    tyreInfoDetailViewData: TyreInfoDetailViewData,
    goBack: () -> Unit,
    goToHome: () -> Unit,
) {
    // Read once per composition here so the copy lambda below can capture it; it is also a
    // remember key, so a new clipboard manager yields a new callback.
    val clipboardManager: ClipboardManager = LocalClipboardManager.current

    AlphabetScaffold(
        modifier = Modifier.fillMaxSize(),
        true,
        topBar = {
            AlphaTopAppBar(
                actions = {
                    CommonToolbarActionItem(
                        icon = R.drawable.ic_ico_close,
                        action = goToHome
                    )
                },
                navigationAction = goBack
            )
        },
        bottomBar = {
            val context = LocalContext.current
            if (tyreInfoDetailViewData.tyreInfoProviderState.hasUrl) {
                // Keyed on context and the view data so the same lambda instance is reused across
                // recompositions and rebuilt only when either key changes; the URL is read at
                // click time from the captured view data.
                val onClick = remember(context, tyreInfoDetailViewData) {
                    {
                        MiscUtils.gotoUrl(
                            context,
                            tyreInfoDetailViewData.tyreInfoProviderViewData.providerUrl
                        )
                    }
                }
                // Only this URL variant carries a test tag; the phone-call button below has none.
                ButtonMediumPrimary(
                    title = stringResource(id = R.string.appointment_booking_nl_tyrechange_provider_notyrestorage_button),
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("APPOINTMENT_BOOKING_NL_TYRE_CHANGE_PROVIDER_PAGE_GO_TO_PARTNER_BUTTON_TEST_TAG"),
                    icon = R.drawable.ic_goto_24_white,
                )
            } else {
                val onClick = remember(context, tyreInfoDetailViewData) {
                    {
                        val location = tyreInfoDetailViewData.tyreInfoProviderViewData.location
                        // This branch is chosen by hasUrl being false, not by hasLocation, so
                        // location can be null here; in that case an empty string is handed to
                        // MiscUtils.callPhoneNumber.
                        val phoneNumber = location?.phoneNumber ?: ""
                        MiscUtils.callPhoneNumber(
                            context,
                            phoneNumber
                        )
                    }
                }
                ButtonMediumPrimary(
                    title = stringResource(id = R.string.appointment_booking_nl_tyrechange_provider_tyrestorage_button),
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    icon = R.drawable.ic_mobile_24_white,
                )
            }
        },
        backgroundColor = AlphaTheme.colors.background,
        contentPadding = PaddingValues(horizontal = 32.dp),
    ) {
        // Copies the licence number as a plain AnnotatedString with no styling; rebuilt when the
        // clipboard manager or view data changes, like the button callbacks.
        val onCopyClicked = remember(clipboardManager, tyreInfoDetailViewData) {
            {
                clipboardManager.setText(AnnotatedString(tyreInfoDetailViewData.tyreInfoProviderViewData.licenseNumber))
            }
        }
        TyreInfoProviderContent(
            tyreInfoDetailViewData = tyreInfoDetailViewData,
            onCopyClicked = onCopyClicked
        )
    }
}

@Composable
fun TyreInfoProviderContent(
    tyreInfoDetailViewData: TyreInfoDetailViewData,
    onCopyClicked: () -> Unit,
) {
    // imePadding adds bottom inset while the soft keyboard is showing so the column is not hidden
    // behind it.
    Column(
        modifier = Modifier
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_tyre_empty),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 32.dp)
                .size(80.dp)
                .testTag("APPOINTMENT_BOOKING_NL_TYRE_CHANGE_PROVIDER_PAGE_TYRE_ICON_TEST_TAG"),
            tint = AlphaTheme.colors.primary,
        )
        // Declared without initializers; each branch of the following if assigns both exactly
        // once, which Kotlin requires before the vals are read.
        val title: String
        val body: String
        if (tyreInfoDetailViewData.tyreInfoProviderState.hasUrl) {
            // The provider name is passed as the format argument to the title string, so only the
            // URL variant shows it.
            title = stringResource(
                id = R.string.appointment_booking_nl_tyrechange_provider_notyrestorage_title,
                tyreInfoDetailViewData.tyreInfoProviderViewData.providerName
            )
            body = stringResource(R.string.appointment_booking_nl_tyrechange_provider_notyrestorage_body)
        } else {
            title = stringResource(id = R.string.appointment_booking_nl_tyrechange_provider_tyrestorage_title)
            body = stringResource(R.string.appointment_booking_nl_tyrechange_provider_tyrestorage_body)
        }
        PreTextHeaderComp(
            modifier = Modifier
                .padding(top = 32.dp)
                .testTag("APPOINTMENT_BOOKING_NL_TYRE_CHANGE_PROVIDER_PAGE_PRE_TEXT_HEADER_TEST_TAG"),
            title = title,
            description = body,
        )
        // Copied to a local val so the null check below smart-casts it to non-null inside the
        // block. Both hasLocation and a non-null location are required; for example, hasLocation
        // true with a null location renders no address block at all.
        val location = tyreInfoDetailViewData.tyreInfoProviderViewData.location
        if (tyreInfoDetailViewData.tyreInfoProviderState.hasLocation && location != null) {
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag("APPOINTMENT_BOOKING_NL_TYRE_CHANGE_PROVIDER_PAGE_PROVIDER_INFO_TEST_TAG"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = location.name,
                    style = AlphaTheme.typography.h3_medium
                )
                Text(
                    text = location.address,
                    style = AlphaTheme.typography.h4_regular
                )
                Text(
                    text = location.city,
                    style = AlphaTheme.typography.h4_regular
                )
            }
        }
        // Shown in both variants, and in each it uses the notyrestorage_secondbody string with the
        // licence number as its argument. Tapping anywhere on it copies that number through
        // onCopyClicked.
        AlphabetTextWithIcon(
            modifier = Modifier
                .padding(top = 16.dp)
                // Click without ripple indication
                .composed {
                    // composed gives this modifier its own composition scope, which is needed to
                    // remember an interaction source for each element the modifier is applied to.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Passing indication null is what removes the visual press feedback, while the
                    // tap still fires onCopyClicked.
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onCopyClicked() }
                    )
                }
                .testTag("APPOINTMENT_BOOKING_NL_TYRE_CHANGE_PROVIDER_PAGE_LICENCE_PLATE_INFO_TEST_TAG"),
            text = stringResource(
                R.string.appointment_booking_nl_tyrechange_provider_notyrestorage_secondbody,
                tyreInfoDetailViewData.tyreInfoProviderViewData.licenseNumber
            ),
            trailingIcon = R.drawable.ic_copy,
        )
    }
}
