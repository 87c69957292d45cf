/*
 * Holds reusable composable lambdas: icon contents that each paint one drawable tinted with
 * alpha_blue, and RowScope contents that line those icons up as IconButtons in a fixed
 * left-to-right order. Each row lambda reads this object's icon vals when it composes, so the
 * icons are shared by reference rather than rebuilt per call. Because they are vals of an object,
 * each lambda is created once on first access, and the same instance is handed out on every
 * recomposition.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue

// Shared icon contents and icon-button rows used by AlphaTopAppBar
object `ComposableSingletons$AlphaTopAppBarKt` {
    /**
     * Empty RowScope content: composing it emits nothing, so a row slot given this value stays
     * blank.
     */
    internal val `lambda$1037178027`: @Composable (RowScope.() -> Unit) = 
        {
        }

    /**
     * A null contentDescription marks the icon as decorative to accessibility services; every icon
     * lambda below follows the same pattern, differing only in the drawable.
     */
    internal val `lambda$-1839507394`: @Composable (() -> Unit) = 
        {
        	Icon(
        		painter = painterResource(id = R.drawable.ic_home_black),
        		contentDescription = null,
                tint = alpha_blue
        	)
        }

    internal val `lambda$-841724953`: @Composable (() -> Unit) = 
        {
        	Icon(
        		painter = painterResource(id = R.drawable.ic_calendar_light),
        		contentDescription = null,
                tint = alpha_blue
        	)
        }

    internal val `lambda$1037801670`: @Composable (() -> Unit) = 
        {
        	Icon(
        		painter = painterResource(id = R.drawable.ic_ico_menu_dots_gray_vertical),
        		contentDescription = null,
                tint = alpha_blue
        	)
        }

    /**
     * Three buttons in the order home, calendar, vertical dots; inside RowScope the call order
     * here is the on-screen order.
     */
    internal val `lambda$1891036506`: @Composable (RowScope.() -> Unit) = 
        {
        	IconButton(onClick = {}, content = `lambda$-1839507394`)
        	IconButton(onClick = {}, content = `lambda$-841724953`)
        	IconButton(onClick = {}, content = `lambda$1037801670`)
        }

    internal val `lambda$1887487679`: @Composable (() -> Unit) = 
        {
        	Icon(
        		painter = painterResource(id = R.drawable.ic_ico_close),
        		contentDescription = null,
                tint = alpha_blue
        	)
        }

    internal val `lambda$-1409697176`: @Composable (() -> Unit) = 
        {
        	Icon(
        		painter = painterResource(id = R.drawable.ic_home_black),
        		contentDescription = null,
                tint = alpha_blue
        	)
        }

    internal val `lambda$469829447`: @Composable (() -> Unit) = 
        {
        	Icon(
        		painter = painterResource(id = R.drawable.ic_arrow_down_blue),
        		contentDescription = null,
                tint = alpha_blue
        	)
        }

    /**
     * Close, home, arrow-down row. It uses its own home icon val, even though that val matches
     * lambda$-1839507394, so changing one home icon leaves the other row's icon as it was.
     */
    internal val `lambda$1323064283`: @Composable (RowScope.() -> Unit) = 
        {
        	IconButton(onClick = {}, content = `lambda$1887487679`)
        	IconButton(onClick = {}, content = `lambda$-1409697176`)
        	IconButton(onClick = {}, content = `lambda$469829447`)
        }

    internal val `lambda$1319515456`: @Composable (() -> Unit) = 
        {
        	Icon(
        		painter = painterResource(id = R.drawable.ic_home_black),
        		contentDescription = null,
                tint = alpha_blue
        	)
        }

    internal val `lambda$-1977669399`: @Composable (() -> Unit) = 
        {
        	Icon(
        		painter = painterResource(id = R.drawable.ic_calendar_light),
        		contentDescription = null,
                tint = alpha_blue
        	)
        }

    internal val `lambda$-98142776`: @Composable (() -> Unit) = 
        {
        	Icon(
        		painter = painterResource(id = R.drawable.ic_ico_menu_dots_gray_vertical),
        		contentDescription = null,
                tint = alpha_blue
        	)
        }

    /**
     * Same icons in the same order as lambda$1891036506, but built from separate vals, so an edit
     * to one row must be repeated in the other to keep them alike.
     */
    internal val `lambda$755092060`: @Composable (RowScope.() -> Unit) = 
        {
        	IconButton(onClick = {}, content = `lambda$1319515456`)
        	IconButton(onClick = {}, content = `lambda$-1977669399`)
        	IconButton(onClick = {}, content = `lambda$-98142776`)
        }

    internal val `lambda$-1706301433`: @Composable (() -> Unit) = 
        {
        	Icon(
        		painter = painterResource(id = R.drawable.ic_ico_close),
        		contentDescription = null,
                tint = alpha_blue
        	)
        }

    internal val `lambda$-1825721026`: @Composable (() -> Unit) = 
        {
        	Icon(
        		painter = painterResource(id = R.drawable.ic_arrow_down_blue),
        		contentDescription = null,
                tint = alpha_blue
        	)
        }

    /**
     * Two-button row, close then arrow down, without the home button that lambda$1323064283 places
     * between them.
     */
    internal val `lambda$1208512629`: @Composable (RowScope.() -> Unit) = 
        {
        	IconButton(onClick = {}, content = `lambda$-1706301433`)
        	IconButton(onClick = {}, content = `lambda$-1825721026`)
        }

}
