/*
 * Holds fixed composable lambdas, each stored in a field of one object. Each field is initialized
 * once with the object, so reading it always yields the same lambda instance. Most entries draw
 * either an IconButton with a no-op click handler and empty content, differing only in the enabled
 * flag, or a Text label with a set padding. Two entries lay out a Column of button calls in their
 * default, disabled and isHovering states. No entry holds state or depends on call order.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by the button previews.
object `ComposableSingletons$ButtonsKt` {
    /**
     * Enabled IconButton with an empty content lambda, so nothing is drawn inside it, and clicking
     * it does nothing because onClick is empty.
     */
    internal val `lambda$_403713048`: @Composable () -> Unit = {
        IconButton(
            onClick = {},
            modifier = Modifier,
            enabled = true
        ) {}
    }

    /**
     * Stacks six secondary buttons 16dp apart inside 8dp padding, aligned to the start edge: three
     * medium buttons, then three small ones. Each size is shown plain, with enabled = false and
     * with isHovering = true, so the three states sit side by side. Parameters left out take the
     * button functions' own defaults.
     */
    internal val `lambda$467720266`: @Composable () -> Unit = {
        Column(
            Modifier.padding(8.dp),
            Arrangement.spacedBy(16.dp),
            Alignment.Start,
            content = {
                ButtonMediumSecondary(
                    text = "Secondary button",
                    onClick = {},
                )

                ButtonMediumSecondary(
                    text = "Secondary button disabled",
                    onClick = {},
                    enabled = false
                )

                ButtonMediumSecondary(
                    text = "Secondary button pressed/animation",
                    onClick = {},
                    isHovering = true
                )

                ButtonSmallSecondary(
                    text = "Secondary button",
                    onClick = {},
                )

                ButtonSmallSecondary(
                    text = "Secondary button disabled",
                    onClick = {},
                    enabled = false
                )

                ButtonSmallSecondary(
                    text = "Secondary button pressed/animation",
                    onClick = {},
                    isHovering = true
                )
            }
        )
    }

    /**
     * Disabled version of the enabled IconButton entries; with enabled = false the button does not
     * invoke its onClick handler.
     */
    internal val `lambda$_1324898833`: @Composable () -> Unit = {
        IconButton(
            onClick = {},
            modifier = Modifier,
            enabled = false
        ) {}
    }

    /**
     * Same content as the other enabled IconButton entries, but held in a separate field.
     */
    internal val `lambda$_265741372`: @Composable () -> Unit = {
        IconButton(
            onClick = {},
            modifier = Modifier,
            enabled = true
        ) {}
    }

    /**
     * Label with zero padding, unlike the 8dp labels below; Modifier.padding(0.dp) lays the text
     * out as if no padding were given.
     */
    internal val `lambda$_1895515812`: @Composable () -> Unit = {
        Text(
            "Fill",
            Modifier.padding(0.dp)
        )
    }

    internal val `lambda$_1447772426`: @Composable () -> Unit = {
        IconButton(
            onClick = {},
            modifier = Modifier,
            enabled = false
        ) {}
    }

    /**
     * Same content as the zero-padding "Fill" entry above, held as its own instance.
     */
    internal val `lambda$_1314232872`: @Composable () -> Unit = {
        Text(
            "Fill",
            Modifier.padding(0.dp)
        )
    }

    /**
     * Padding of 8dp on every side adds 16dp to the label's measured width and 16dp to its height.
     */
    internal val `lambda$_1949359636`: @Composable () -> Unit = {
        Text(
            "Primary button",
            Modifier.padding(8.dp)
        )
    }

    internal val `lambda$1408570524`: @Composable () -> Unit = {
        IconButton(
            onClick = {},
            modifier = Modifier,
            enabled = true
        ) {}
    }

    internal val `lambda$1265445496`: @Composable () -> Unit = {
        Text(
            "Text only",
            Modifier.padding(8.dp)
        )
    }

    internal val `lambda$1446700558`: @Composable () -> Unit = {
        Text(
            "Fill, Bor",
            Modifier.padding(8.dp)
        )
    }

    internal val `lambda$1922091655`: @Composable () -> Unit = {
        Text(
            "Primary button",
            Modifier.padding(8.dp)
        )
    }

    internal val `lambda$_565038473`: @Composable () -> Unit = {
        IconButton(
            onClick = {},
            modifier = Modifier,
            enabled = false
        ) {}
    }

    internal val `lambda$1886438571`: @Composable () -> Unit = {
        Text(
            "Bor",
            Modifier.padding(8.dp)
        )
    }

    internal val `lambda$_549359352`: @Composable () -> Unit = {
        IconButton(
            onClick = {},
            modifier = Modifier,
            enabled = true
        ) {}
    }

    /**
     * Primary-button column over a gray background at alpha 0.2. Padding comes before background
     * in the modifier chain, so the 8dp margin stays outside the tinted area. Unlike the secondary
     * column, it shows only the medium size, in the same three states.
     */
    internal val `lambda$44668218`: @Composable () -> Unit = {
        Column(
            Modifier.padding(8.dp).background(Color.Gray.copy(alpha = 0.2f)),
            Arrangement.spacedBy(16.dp),
            Alignment.Start, // Gán horizontalAlignment ở đây
            content = {
                ButtonMediumPrimary(
                    text = "Primary button",
                    onClick = {},
                )

                ButtonMediumPrimary(
                    text = "Primary button disabled",
                    onClick = {},
                    enabled = false
                )

                ButtonMediumPrimary(
                    text = "Primary button pressed/animation",
                    onClick = {},
                    isHovering = true
                )
            }
        )
    }
}
