/*
 * Holds the composable lambdas for the profile screen. themeLambda wraps everything in the app
 * theme, makes the status bar transparent and draws a transparent top bar. The bar's action button
 * opens SettingsActivity, and its content is settingsIconLambda. carDeliveryStatusLambda shows
 * CarDeliveryStatus with a do-nothing callback.
 */
package com.sydadex.alphaguide.redesign.profile

import android.content.Intent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_dark_grey
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar
import com.sydadex.alphaguide.settings.SettingsActivity
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * A 1dp spacer (no longer passed to the bar, whose title is a plain string that stays empty).
 */
internal val spacerLambda: @Composable () -> Unit = {
    Spacer(Modifier.size(1.dp))
}

/**
 * The icon is white over a translucent dark grey disc, and the test tag lets UI tests find it.
 */
internal val settingsIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_ico_settings),
        contentDescription = null,
        tint = alpha_white,
        modifier = Modifier
            .drawBehind {
                // The circle is centred in the icon's area and isn't clipped. Its 24dp radius
                // gives a 48dp disc, twice the default 24dp icon size; at density 2 that is a 48px
                // radius.
                drawCircle(
                    color = alpha_dark_grey.copy(alpha = 0.4f),
                    radius = 24.dp.toPx()
                )
            }
            .testTag("PROFILE_PAGE_TOP_BAR_SETTINGS_ICON_TEST_TAG")
    )
}

/**
 * The context is read during composition so the click handler can start the activity later.
 */
internal val themeLambda: @Composable () -> Unit = {
    val context = LocalContext.current
    AlphabetTheme {
        TransparentStatusBar(rememberSystemUiController(), false)
        // statusBarsPadding keeps the transparent bar's content below the now transparent status
        // bar.
        AlphaTopAppBar(
            modifier = Modifier.statusBarsPadding(),
            backgroundColor = Color.Transparent,
            actions = {
                IconButton(
                    onClick = {
                        context.startActivity(Intent(context, SettingsActivity::class.java))
                    },
                    content = settingsIconLambda
                )
            }
        )
    }
}

/**
 * The empty lambda means the component's callback has no effect here.
 */
internal val carDeliveryStatusLambda: @Composable () -> Unit = {
    CarDeliveryStatus {}
}
