/*
 * Builds a test screen for how tile titles wrap and hyphenate at different text sizes.
 * LineBreakFragment hosts LineBreakContent in a ComposeView. That composable keeps an editable
 * title and a font-scale factor in Compose state, shows the title in two tiles, and lays out each
 * pair of items as a row of two HomeTiles. Every tile sizes its text through scaledSp, so both the
 * typed factor and the system font scale enlarge it. The previews render the screen at a system
 * font scale of 1.5, once under a German locale, plus one tile on its own.
 */
package com.sydadex.alphaguide.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_purple
import com.sydadex.alphaguide.redesign.composeviews.AlphaBetTextInput
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.TextFieldId

class LineBreakFragment : Fragment() {
    /**
     * Three pairs, each drawn as one row, with the first string in the left tile and the second in
     * the right.
     */
    val items = listOf(
        "Book an appoinment" to "Get roadside assistance",
        "Update your mileage" to "explore map",
        "Report a damage" to "register a ride",
    )

    /**
     * The screen is built in code as a ComposeView, so no layout resource is inflated; items goes
     * to LineBreakContent unchanged, wrapped in AlphabetTheme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    LineBreakContent(items = items)
                }
            }
        }
}

/**
 * Shorthand with a factor of 1, so 16.scaledSp equals 16.sp.
 */
val Int.scaledSp: TextUnit
    @Composable get() = scaledSp(this, 1f)
@Suppress("COMPOSABLE_NAME_NOT_PACKAGE_PRIVATE")
@Composable
fun scaledSp(px: Int, scale: Float): TextUnit {
    val density = LocalDensity.current
    return (px * scale).sp
}

@Composable
fun LineBreakContent(
    items: List<Pair<String, String>>,
) {
    // Both values live in remembered state, so edits in the fields below recompose every tile that
    // reads them; title starts as the text of the two top tiles.
    var title: String by remember {mutableStateOf("Book an appointment")}
    var fontScale: Float by remember {mutableStateOf(1.0f)}

    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
    ) { _ ->
        Column(
            modifier = Modifier
                .background(AlphaTheme.colors.background)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {

            val textFieldId = TextFieldId.LICENSE_PLATE
            // Edits the shared title, and each change is written back to state and shown in this
            // field and both top tiles.
            AlphaBetTextInput(
                fieldValue = AlphabetTextFieldData(
                    id = textFieldId,
                    labelText = R.string.generic_hi,
                    text = title,
                    false,
                    false,
                    false,
                    null,
                ),
                keyboardActions = KeyboardActions(onDone = {
                }),
                onTextChanged = { fieldData ->
                    title = fieldData.text
                },
                textColor = AlphaTheme.colors.onSurface,
                labelColor = AlphaTheme.colors.onSurface,
            )

            // The field text is derived from fontScale, so input that does not parse as a float
            // resets the factor to 1 and the field to "1.0"; clearing the field, for example,
            // gives null from toFloatOrNull and hence 1f.
            AlphaBetTextInput(
                fieldValue = AlphabetTextFieldData(
                    id = textFieldId,
                    labelText = R.string.generic_hi,
                    text = fontScale.toString(),
                    false,
                    false,
                    false,
                    null,
                ),
                keyboardActions = KeyboardActions(onDone = {
                }),
                onTextChanged = { fieldData ->
                    fontScale = fieldData.text.toFloatOrNull() ?: 1f
                },
                textColor = AlphaTheme.colors.onSurface,
                labelColor = AlphaTheme.colors.onSurface,
            )


            // Two tiles of equal weight split the width left after the 16dp gap, and each tile's
            // square aspect ratio makes its height equal to that width.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top) {
                HomeTile(
                    modifier = Modifier.weight(1f),
                    title = title,
                    icon = R.drawable.ic_info_icon24,
                    cardColor = Color.Red,
                    backgroundColor = alpha_purple,
                    fontScale = fontScale,
                )
                HomeTile(
                    modifier = Modifier.weight(1f),
                    title = title,
                    icon = R.drawable.ic_info_icon24,
                    cardColor = Color.Red,
                    backgroundColor = alpha_purple,
                    fontScale = fontScale,
                )
            }

            // One row per pair follows the fixed title row, so the fragment's three pairs give
            // four rows of tiles.
            items.forEach { (left, right) ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top) {
                    HomeTile(
                        modifier = Modifier.weight(1f),
                        title = left,
                        icon = R.drawable.ic_info_icon24,
                        cardColor = Color.Red,
                        backgroundColor = alpha_purple,
                        fontScale = fontScale,
                    )
                    HomeTile(
                        modifier = Modifier.weight(1f),
                        title = right,
                        icon = R.drawable.ic_info_icon24,
                        cardColor = Color.Red,
                        backgroundColor = alpha_purple,
                        fontScale = fontScale,
                    )
                }
            }
        }
    }
}

/**
 * Square card with 16dp corners except a sharp bottom-end. The inner column is inset 8dp from the
 * bottom and clipped with an 8dp bottom-start corner before its background is drawn, so a strip of
 * cardColor shows beneath the backgroundColor panel.
 */
@Composable
fun HomeTile(
    modifier: Modifier,
    title: String,
    @DrawableRes icon: Int,
    cardColor: Color,
    backgroundColor: Color,
    fontScale: Float,

) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 16.dp, bottomEnd = 0.dp),
        backgroundColor = cardColor,
        elevation = 4.dp,
    ) {
        // SpaceBetween pushes the icon to the top and the title to the bottom of the tile.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 8.dp)
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 8.dp
                    )
                )
                .background(backgroundColor),
            verticalArrangement = Arrangement.SpaceBetween
        ) {

            // Decorative icon with no content description, tinted white and placed in the top-end
            // corner.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp)
                    .align(Alignment.End)
                    .size(42.dp),
                tint = Color.White,
            )

            // Keeps the theme's h4 style, forces white, and switches to the heading line-break
            // preset with automatic hyphenation. It also replaces the theme size with 16 times
            // fontScale, e.g. 16 * 1.5 = 24sp.
            Text(
                title,
                modifier = Modifier
                    .padding(start = 16.dp, end = 24.dp, top = 8.dp, bottom = 20.dp),
                style = AlphaTheme.typography.h4_regular.copy(
                    color = Color.White)
                    .copy(lineBreak = LineBreak.Heading, hyphens = Hyphens.Auto)
                    .copy(fontSize = scaledSp(16, fontScale))
            )
        }
    }
}

/**
 * Renders the screen at a system font scale of 1.5 with English and German titles, including a
 * long compound word, to check wrapping.
 */
@Preview(device= "id:pixel_4_xl", showSystemUi = true, showBackground = true, fontScale = 1.5f)
@Composable
fun LineBreakPreview() {
    AlphabetTheme {
        LineBreakContent(items = listOf(
            "Book an appointment" to "Termin vereinbaren",
            "Assist from site" to "Assistent zufahren",
            "Mara Beispiel" to "Mittelschiffschramme",
            "Book an appointment" to "Termin vereinbaren",
            "Assist from site" to "Assistent zufahren",
            "Mara Beispiel" to "Mittelschiffschramme",
        ))
    }
}

/**
 * Same content laid out under a German locale, which automatic hyphenation uses.
 */
@Preview(device= "id:pixel_4_xl", showSystemUi = true, showBackground = true, fontScale = 1.5f, locale = "de")
@Composable
fun LineBreakPreviewGerman() {
    AlphabetTheme {
        LineBreakContent(items = listOf(
            "Book an appointment" to "Termin vereinbaren",
            "Assist from site" to "Assistent zufahren",
            "Mara Beispiel" to "Mittelschiffschramme",
            "Book an appointment" to "Termin vereinbaren",
            "Assist from site" to "Assistent zufahren",
            "Mara Beispiel" to "Mittelschiffschramme",
        ))
    }
}

/**
 * A single tile at factor 1.0, sized only by the given modifier.
 */
@Preview()
@Composable
fun HomeTilePreview() {
    AlphabetTheme {
        HomeTile(
            modifier = Modifier,
            title = "Book an appointment",
            icon = R.drawable.ic_info_icon24,
            cardColor = Color.Red,
            backgroundColor = alpha_purple,
            fontScale = 1.0f,
        )
    }
}
