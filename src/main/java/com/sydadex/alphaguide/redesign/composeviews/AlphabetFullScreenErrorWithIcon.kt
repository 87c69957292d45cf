/*
 * Shows a full-screen error state: an info icon, a centered title and description, and one
 * secondary button that runs the given action. AlphabetFullScreenErrorWithIcon picks whether to
 * wrap the layout in AlphabetScaffold with a top app bar or to draw it directly. In both cases the
 * layout itself comes from AlphabetFullScreenErrorWithIconContent.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue

/**
 * buttonTextId is passed straight through as the button's title string, not looked up as a
 * resource. onBack is used only when useScaffold is true.
 */
@Composable
fun AlphabetFullScreenErrorWithIcon(
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
    buttonTextId: String,
    action: () -> Unit,
    onBack: (() -> Unit)? = {},
    useScaffold: Boolean = false
) {
    if (useScaffold) {
        // The caller's modifier goes to the scaffold and the content gets a fresh Modifier, so
        // fillMaxSize and the caller's settings are not applied twice. A null onBack becomes an
        // empty lambda for navigationAction.
        AlphabetScaffold(
            modifier = modifier
                .fillMaxSize(),
            backgroundColor = AlphaTheme.colors.background,
            contentPadding = PaddingValues(horizontal = 32.dp),
            topBar = { AlphaTopAppBar(navigationAction = onBack ?: {}) },
            content = { AlphabetFullScreenErrorWithIconContent(Modifier, title, description, buttonTextId, action) }
        )
    } else {
        // Without the scaffold there is no top bar or 32dp side padding, and onBack is ignored.
        AlphabetFullScreenErrorWithIconContent(modifier, title, description, buttonTextId, action)
    }
}

@Composable
fun AlphabetFullScreenErrorWithIconContent(
    modifier: Modifier,
    title: String,
    description: String,
    buttonTextId: String,
    action: () -> Unit,
) {
    // The 128dp top padding shifts the whole column down before it fills the remaining space.
    Box(
        modifier
            .fillMaxSize()
            .padding(top = 128.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // spacedBy puts 16dp between children and centers the group vertically. Title and button
        // add their own 16dp top padding, so the gap above each is 32dp. An empty title or
        // description still takes a slot and its spacing.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_info_48),
                contentDescription = "info icon",
                modifier = Modifier.size(48.dp),
                tint = alpha_blue
            )

            Text(
                text = title,
                modifier = Modifier.padding(top = 16.dp),
                textAlign = TextAlign.Center,
                color = alpha_black,
                style = AlphaTheme.typography.h3_medium,
            )

            Text(
                text = description,
                textAlign = TextAlign.Center,
                color = alpha_black,
                style = AlphaTheme.typography.h5_regular,
            )

            // wrapContentWidth sizes the button to its text; the height stays fixed at 40dp.
            ButtonMediumSecondary(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .wrapContentWidth()
                    .height(40.dp),
                title = buttonTextId,
                onClick = action
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
internal fun AlphabetFullScreenErrorWithIconPreview() {
    AlphabetTheme {
        // useScaffold defaults to false, so the preview shows the layout without a top bar.
        AlphabetFullScreenErrorWithIcon(
            title = "Something went wrong",
            description = "Please try again later.",
            buttonTextId = "Retry",
            action = {}
        )
    }
}
