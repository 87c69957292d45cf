/*
 * Keeps composable lambdas as object fields so each is built once, on first use, and shared: a
 * filled-in FullScreenView sample, a 1 dp spacer, a close icon tinted with the theme's onSurface
 * color, and two empty slots. Any of them can be passed wherever a composable parameter of the
 * matching type is expected.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme

internal object ComposableSingletonsAlphabetFullScreenKt {
    /**
     * The sample sets shouldShowDefault to false and alpha to 0.8f, and leaves content empty.
     */
    val fullScreenViewSample: @Composable () -> Unit =
        {
            FullScreenView(
                modifier = Modifier,
                title = "title",
                subTitle = "subTitle",
                icon = R.drawable.ic_new_car,
                body = "body",
                buttonText = "buttonText",
                backgroundImage = R.drawable.car_delivery_details_bg,
                shouldShowDefault = false,
                alpha = 0.8f,
                onButtonClick = { },
                content = {

                }
            )
        }

    val spacer: @Composable () -> Unit = {
        Spacer(
            modifier = Modifier.size(1.dp)
        )
    }

    /**
     * A null contentDescription leaves the icon without a spoken label for accessibility services.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_ico_close),
            contentDescription = null,
            tint = AlphaTheme.colors.onSurface
        )
    }

    val emptySlot: @Composable () -> Unit = {

    }

    /**
     * Differs from emptySlot only by its ColumnScope receiver, so it fits parameters that require
     * that receiver.
     */
    val emptyColumn: @Composable ColumnScope.() -> Unit = {

    }
}
