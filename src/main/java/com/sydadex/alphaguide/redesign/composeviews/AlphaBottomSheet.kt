/*
 * Draws a white bottom-sheet panel: a header row with a title, an optional subtitle and an
 * optional close icon, then body text, then a secondary button. Both overloads build the same
 * layout. One takes string resource ids and resolves them. The other takes ready strings and can
 * replace the button with a fixed spacer. Neither keeps any state; the caller supplies the click
 * callbacks, and the preview renders the string overload inside the app theme.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.utils.isNotNullOrEmpty

@Deprecated("Use AlphaBottomSheet with string parameters instead, Integers doesn't work if the loco contains" +
    "formatting")
@Composable
fun AlphaBottomSheet(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int? = null,
    @StringRes bodyRes: Int,
    @StringRes buttonTextRes: Int,
    @DrawableRes closeIcon: Int? = R.drawable.ic_ico_close,
    @DrawableRes buttonIcon: Int? = null,
    buttonAction: () -> Unit,
    onCloseClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(alpha_white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null subtitleRes becomes an empty string, so the header always gets a non-null
            // subtitle. The lookup sits inside the Row content, so it is resolved again on each
            // recomposition.
            val subtitle = if (subtitleRes != null) stringResource(subtitleRes) else ""
            // weight(1f) gives the header all the row width left over after the close icon. The
            // end padding drops to 8dp when the icon is shown so the text sits near it; otherwise
            // it is 32dp to match the start padding.
            PretextHeaderComp(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 32.dp,
                        top = 32.dp,
                        end = if (closeIcon != null) 8.dp else 32.dp,
                        bottom = 0.dp
                    )
                    .weight(1f),
                data = PreTextHeaderData(stringResource(titleRes), subtitle)
            )
            if (closeIcon != null) {
                // clickable comes before padding, so the 12dp padding lies inside the tappable
                // area and the touch target is larger than the drawn icon.
                Icon(
                    painter = painterResource(id = closeIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = onCloseClick)
                        .padding(top = 12.dp, end = 12.dp),
                    tint = AlphaTheme.colors.primary
                )
            }
        }
        // The body is indented 32dp on both sides to line up with the header text above it.
        Text(
            text = stringResource(bodyRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp),
            color = AlphaTheme.colors.onSurface,
            style = AlphaTheme.typography.body
        )
        // In this overload the button is always drawn, whether or not buttonIcon is null.
        ButtonMediumSecondary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            title = stringResource(buttonTextRes),
            icon = buttonIcon,
            onClick = buttonAction
        )
    }
}

/**
 * The defaults let a caller pass only title and body. subtitle and buttonText default to an empty
 * string, which this code treats the same as null.
 */
@Composable
fun AlphaBottomSheet(
    modifier:Modifier = Modifier,
    title:String,
    subtitle:String? = "",
    body:String,
    buttonText:String? = "",
    closeIcon: Int? = R.drawable.ic_ico_close,
    buttonIcon: Int? = null,
    onButtonClick: () -> Unit = {},
    onCloseClick:() -> Unit = {},
){
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(alpha_white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PretextHeaderComp(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 32.dp,
                        top = 32.dp,
                        end = if (closeIcon != null) 8.dp else 32.dp,
                        bottom = 0.dp
                    )
                    .weight(1f),
                data = PreTextHeaderData(title, if(subtitle.isNotNullOrEmpty()) subtitle!! else "")
            )
            if (closeIcon != null) {
                Icon(
                    painter = painterResource(id = closeIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = onCloseClick)
                        .padding(top = 12.dp, end = 12.dp),
                    tint = AlphaTheme.colors.primary
                )
            }
        }
        Text(
            text = body,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp),
            color = AlphaTheme.colors.onSurface,
            style = AlphaTheme.typography.body
        )
        // A null or empty buttonText hides the button entirely. For example, buttonText = "" draws
        // the spacer below instead of a button padded 32dp on every side.
        if(buttonText.isNotNullOrEmpty()){
            ButtonMediumSecondary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                title = buttonText!!,
                icon = buttonIcon,
                onClick = onButtonClick
            )
        }else{
            // The spacer is 48dp square, but inside the Column only its 48dp height matters. It
            // keeps bottom space under the body when there is no button.
            Spacer(modifier = Modifier.size(48.dp))
        }
    }
}

@Composable
@Preview(showBackground = true)
fun RemoveCardDialogPreview() {
    AlphabetTheme {
        // Only the strings are set here, so the preview shows the default close icon and both
        // click callbacks do nothing.
        AlphaBottomSheet(
            title = "Title",
            subtitle = "Subtitle",
            body = "Body",
            buttonText = "Button"
        )
    }
}
