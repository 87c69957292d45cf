/*
 * Holds reusable composable lambdas that build a return-car action item. One lambda calls
 * AlphabetActionItem with a localized title and passes the other two lambdas as its left and right
 * icons. Because they are object fields, each lambda is a single instance shared by all its
 * callers.
 */
package com.sydadex.alphaguide.common.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme

// Shared composable lambdas for the return-car action item.
internal object `ComposableSingletons$AlphabetActionItemKt` {

    // Return-car action item with both icons and a no-op click handler
    internal val `lambda$-86015560` = @Composable {
        // The icon fields are declared below this one. Reading them here works because this body
        // runs only when composed, after the object has finished initializing.
        AlphabetActionItem(
            title = stringResource(id = R.string.return_car_intro_button_text),
            leftIcon = `lambda$1386957635`,
            rightIcon = `lambda$1396728196`,
            onClick = {
            }
        )
    }

    /**
     * Left icon: the return-car drawable at 32 dp, tinted with the theme's primary colour, with no
     * accessibility description.
     */
    internal val `lambda$1386957635` = @Composable {
        Icon(painterResource(id = R.drawable.ico_returncar_32), contentDescription = null, Modifier.size(32.dp),
            tint = AlphaTheme.colors.primary)
    }
    /**
     * Right icon: an arrow-link drawable with the same size and tint.
     */
    internal val `lambda$1396728196` = @Composable {
        Icon(painterResource(id = R.drawable.ico_arrowlink), contentDescription = null, Modifier.size(32.dp), tint = AlphaTheme.colors.primary)
    }

}
