/*
 * Holds composable lambdas in nested singleton objects, each exposed as a static field through
 * @JvmField so that a caller can read a single shared instance. The first group lays out an icon
 * beside a text block and turns a string into an optional line limit. Its second lambda runs the
 * first under AlphaTheme in preview mode. The second group stacks header variants in a top-start
 * Column, changing the description length, boldness and line limit.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaDimensions
import com.sydadex.alphaguide.core.theme.AlphaTheme

@Stable
internal object ComposableSingletons {
    @Stable
    internal object AlphabetTextWithIconKt {
        /**
         * The string argument becomes the line limit through toIntOrNull, so "2" gives 2 and "abc"
         * or "" gives null. These are var fields, so code that reassigns one replaces it for every
         * reader.
         */
        @JvmField
        @Stable
        var lambda1: @Composable (String) -> Unit = { maxlines ->
            Row(
                modifier = Modifier.padding(20.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(
                    AlphaDimensions.padding4
                )

            ) {

                // Sits at the Row's top edge at 10 dp. Its gap to the text comes from the Row's
                // spacedBy(AlphaDimensions.padding4), not from padding on the image.
                Image(
                    painter = painterResource(id = R.drawable.ic_attention),
                    contentDescription = "",
                    modifier = Modifier.size(10.dp),
                )

                // Modifier.layoutId attaches "Body" to this child, so a parent layout can find it
                // among its measurables by that id.
                AlphabetWithIcon(
                    maxLine = maxlines.toIntOrNull(),
                    modifier = Modifier.layoutId("Body"),
                    text = buildAnnotatedString {
                        append("Once Validation of the active NPI is completed in the NPI Registry (NPPES), the appropriate updates to the account will be processed.")
                    }
                )
            }
        }


        /**
         * Wraps the call in AlphaTheme with isPreview = true, which the PreTextHeaderComposeKt
         * lambdas do not do.
         */
        @JvmField
        @Stable
        var lambda2: @Composable () -> Unit = {
            AlphaTheme(isPreview = true) {
                // Passes "0", which toIntOrNull turns into maxLine = 0.
                lambda1("0")
            }
        }
    }


    @Stable
    internal object PreTextHeaderComposeKt {
        /**
         * Shows one header built from a PreTextHeaderData object, then three built from separate
         * arguments.
         */
        @JvmField
        @Stable
        var lambda1: @Composable () -> Unit = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PretextHeaderComp(data = PreTextHeaderData(title = "Title", subTitle = "subTitle"))
                // PreTextHeaderComp is a different function from the PretextHeaderComp just above,
                // as the capital T shows.
                PreTextHeaderComp(
                    color = AlphaTheme.colors.onPrimary,
                    title = "title",
                    subTitle = "subTitle",
                    description = "description",
                    isBold = false,
                )

                // repeated text so the description runs past two lines
                PreTextHeaderComp(
                    color = AlphaTheme.colors.onPrimary,
                    title = "title",
                    subTitle = "subTitle",
                    description = "description with max lines 2 ".repeat(5),
                    isBold = false,
                    maxLines = 2
                )
                // The repeated string has no trailing space, so its five 41-character copies join
                // as "ellipsisdescription", 205 characters in all. It is bold and limited to 2
                // lines.
                PreTextHeaderComp(
                    color = AlphaTheme.colors.onPrimary,
                    title = "title",
                    subTitle = "subTitle",
                    description = "description with max lines 2 and ellipsis".repeat(5),
                    isBold = true,
                    maxLines = 2
                )
            }
        }


        /**
         * Has the same body as lambda1 in this object, so a change to one leaves the other showing
         * the old layout unless both are edited.
         */
        @JvmField
        @Stable
        var lambda2: @Composable () -> Unit = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PretextHeaderComp(data = PreTextHeaderData(title = "Title", subTitle = "subTitle"))
                PreTextHeaderComp(
                    color = AlphaTheme.colors.onPrimary,
                    title = "title",
                    subTitle = "subTitle",
                    description = "description",
                    isBold = false,
                )

                // repeated text so the description runs past two lines
                PreTextHeaderComp(
                    color = AlphaTheme.colors.onPrimary,
                    title = "title",
                    subTitle = "subTitle",
                    description = "description with max lines 2 ".repeat(5),
                    isBold = false,
                    maxLines = 2
                )
                // Matches the bold, two-line, 205-character case in lambda1.
                PreTextHeaderComp(
                    color = AlphaTheme.colors.onPrimary,
                    title = "title",
                    subTitle = "subTitle",
                    description = "description with max lines 2 and ellipsis".repeat(5),
                    isBold = true,
                    maxLines = 2
                )
            }
        }
    }
}
