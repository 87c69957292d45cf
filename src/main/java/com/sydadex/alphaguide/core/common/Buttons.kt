/*
 * Provides the app's shared Compose buttons. Public wrappers fix the colours, shapes and heights,
 * then delegate to private builders: AlphabetButton for filled primary buttons, ButtonMedium and
 * ButtonSmall for text-only tertiary buttons, and ButtonOutline for secondary buttons. In every
 * builder the showIcon flag makes the underlying Material button disabled, so taps are ignored. In
 * AlphabetButton, showIcon also layers ButtonAnimation behind the label. Enabled and disabled
 * colours are worked out from the parameters on each composition, so changing enabled or showIcon
 * restyles the button on the next recomposition.
 */
package com.sydadex.alphaguide.core.common

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.modifiers.conditional
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_button_light_blue
import com.sydadex.alphaguide.core.theme.alpha_dark_blue
import com.sydadex.alphaguide.core.theme.alpha_dark_grey
import com.sydadex.alphaguide.core.theme.alpha_white
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.logging.Logger

/**
 * Builds a filled button as a Box whose clipped background colour animates, with a transparent
 * Material Button laid over it. Only the Box fill is seen as the button colour. The Button's own
 * colours matter only for its content, and the Button supplies the click handling and the 56 dp
 * height.
 */
@Composable
private fun AlphabetButton(
    title: String,
    onClick: () -> Unit,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    contentColor: Color,
    shape: Shape = RoundedCornerShape(0.dp),
    enabled: Boolean = true,
    showIcon: Boolean = false,
    animationColors: List<Color>,
    animated: Boolean = false,
    iconColor: Color = contentColorFor(backgroundColor),
    disabledBackgroundColor: Color = backgroundColor.copy(alpha = 0.5f),
    disabledContentColor: Color
) {
    var isEnabled = remember { mutableStateOf(true) }
    // The icon colour is dimmed to ContentAlpha.disabled only when the button background equals
    // the theme surface colour. On any other background the full iconColor is used as the disabled
    // content colour.
    val disabledIconColor = if (backgroundColor == AlphaTheme.colors.surface) {
        iconColor.copy(alpha = ContentAlpha.disabled)
    } else {
        iconColor
    }

    isEnabled.value = enabled

    // A 150 ms linear tween runs whenever enabled flips, for example fading from backgroundColor
    // to disabledBackgroundColor. On first composition the state starts at its target, so the
    // button does not fade in.
    val background =
        animateColorAsState(
            if (isEnabled.value) backgroundColor
            else disabledBackgroundColor,
            tween(150, easing = LinearEasing)
        )

    // Clipping comes before the background so the fill, and the animation drawn inside, follow the
    // rounded corners of shape.
    Box(
        modifier = modifier
            .clip(shape)
            .background(background.value)
    ) {
        // Composed before the Button, so the Button and its label sit on top of the sweeping
        // colours. The 56 dp height matches the Button so the sweep fills the whole face.
        if (showIcon) {
            ButtonAnimation(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                animationColors
            )
        }
        // Zero elevation in every state keeps a shadow from appearing around the transparent
        // Button over the Box.
        val elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        )
        // Both background colours are transparent so that the Box's animated fill shows through in
        // either state.
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = iconColor,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = disabledIconColor,
        )
        // Clicks are blocked while showIcon is true even if enabled is true. The icon tint and
        // text colour below follow only enabled, so a busy button keeps its normal label colour.
        Button(
            onClick = onClick,
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth(),
            enabled = !showIcon && enabled,
            elevation = elevation,
            shape = shape,
            colors = buttonColors
        ) {
            // Optional leading icon with a null content description. The title text alone is
            // announced.
            if (icon != null) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    tint = if (enabled) contentColor else disabledContentColor
                )
            }
            Text(
                text = title,
                color = if (enabled) contentColor else disabledContentColor
            )
        }
    }
}

/**
 * Filled button in backgroundColor, which defaults to the theme primary, with white content. When
 * disabled it shows dark grey with white text. While showIcon is true it sweeps blue, then dark
 * blue, behind the label. It uses 5 dp corners by default.
 */
@Composable
fun ButtonMediumPrimary(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    shape: Shape = RoundedCornerShape(5.dp),
    enabled: Boolean = true,
    showIcon: Boolean = false,
    animated: Boolean = false,
    backgroundColor: Color = AlphaTheme.colors.primary
) {
    val animationColors = listOf(
        alpha_blue,
        alpha_dark_blue,
    )

    AlphabetButton(
        title = title,
        onClick = onClick,
        backgroundColor = backgroundColor,
        modifier = modifier,
        icon = icon,
        contentColor = alpha_white,
        shape = shape,
        enabled = enabled,
        showIcon = showIcon,
        animationColors = animationColors,
        animated = animated,
        disabledBackgroundColor = alpha_dark_grey,
        disabledContentColor = alpha_white
    )
}

/**
 * Variant for dark screens: a white fill with black text. Disabled, it is white at 60% alpha with
 * dark grey text, and the busy sweep goes white, then light blue. It takes no icon parameter, so
 * AlphabetButton gets its null default.
 */
@Composable
fun ButtonMediumPrimaryOnDark(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(5.dp),
    enabled: Boolean = true,
    showIcon: Boolean = false,
    animated: Boolean = false,
) {
    val animationColors = listOf(
        alpha_white,
        alpha_button_light_blue,
    )

    AlphabetButton(
        title = title,
        onClick = onClick,
        backgroundColor = alpha_white,
        modifier = modifier,
        contentColor = alpha_black,
        shape = shape,
        enabled = enabled,
        showIcon = showIcon,
        animationColors = animationColors,
        animated = animated,
        disabledBackgroundColor = alpha_white.copy(alpha = 0.6f),
        disabledContentColor = alpha_dark_grey
    )
}

/**
 * Outlined button whose height comes from size: Medium, the default, gives 56 dp and Small gives
 * 32 dp. The positional arguments after icon line up with ButtonOutline's own parameter order.
 */
@Composable
fun ButtonMediumSecondary(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit,
    contentColor: Color = AlphaTheme.colors.onBackground,
    iconColor: Color = AlphaTheme.colors.onBackground,
    enabled: Boolean = true,
    showIcon: Boolean = false,
    fillWidth: Boolean = true,
    size: ButtonOutlineSize = ButtonOutlineSize.Medium
) {
    ButtonOutline(
        modifier,
        title,
        icon = icon,
        onClick,
        contentColor,
        enabled,
        showIcon,
        iconColor = iconColor,
        fillWidth = fillWidth,
        size = size
    )
}

/**
 * Same as ButtonMediumSecondary except that the size is fixed to Small, so the button is always 32
 * dp high.
 */
@Composable
fun ButtonSmallSecondary(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit,
    contentColor: Color = AlphaTheme.colors.onBackground,
    iconColor: Color = AlphaTheme.colors.onBackground,
    enabled: Boolean = true,
    showIcon: Boolean = false,
    fillWidth: Boolean = true,
) {
    ButtonOutline(
        modifier,
        title,
        icon = icon,
        onClick,
        contentColor,
        enabled,
        showIcon,
        iconColor = iconColor,
        fillWidth = fillWidth,
        size = ButtonOutlineSize.Small
    )
}


/**
 * Plain 56 dp Material button with optional text decoration. Unlike AlphabetButton, its background
 * comes from ButtonColors and switches to disabledBackgroundColor without animation.
 */
@Composable
private fun ButtonMedium(
    title: String,
    decoration: TextDecoration? = TextDecoration.None,
    onClick: () -> Unit,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(0.dp),
    enabled: Boolean = true,
    showIcon: Boolean = false,
    contentColor: Color = contentColorFor(backgroundColor),
    disabledBackgroundColor: Color = backgroundColor.copy(alpha = 0.5f),
    fillWidth: Boolean = true
) {
    // Only enabled dims the text. When showIcon alone disables the button, the text keeps full
    // contentColor, because the Text below sets its colour explicitly.
    val textColor =
        if (!enabled) contentColor.copy(alpha = ContentAlpha.disabled)
        else contentColor

    // showIcon blocks clicks in the same way as in AlphabetButton.
    val isEnabled = enabled && !showIcon

    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp
    )
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledBackgroundColor = disabledBackgroundColor,
        disabledContentColor = textColor
    )

    // The fixed 56 dp height is chained after the caller's modifier, and fillMaxWidth is applied
    // through conditional with fillWidth.
    val buttonModifier = modifier
        .height(56.dp)
        .conditional(fillWidth) { fillMaxWidth() }

    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = isEnabled,
        elevation = elevation,
        shape = shape,
        colors = buttonColors
    ) {
        Text(
            text = title,
            color = textColor,
            textDecoration = decoration
        )
    }
}

/**
 * Tertiary style: the fill is forced to Color.Transparent. The caller's backgroundColor is passed
 * positionally into ButtonMedium's ninth parameter, contentColor, so it becomes the text colour.
 * With the defaults this gives underlined primary-coloured text with no fill, and a surface colour
 * at 20% alpha when disabled.
 */
@Composable
fun ButtonMediumTertiary(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AlphaTheme.colors.primary,
    title: String,
    decoration: TextDecoration? = TextDecoration.Underline,
    onClick: () -> Unit,
    enabled: Boolean = true,
    showIcon: Boolean = false,
    fillWidth: Boolean = false
) {
    ButtonMedium(
        title = title,
        decoration = decoration,
        onClick = onClick,
        backgroundColor = Color.Transparent,
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        enabled = enabled,
        showIcon = showIcon,
        backgroundColor,
        disabledBackgroundColor = AlphaTheme.colors.surface.copy(alpha = 0.2f),
        fillWidth = fillWidth
    )
}

/**
 * Outlined button whose 1 dp border uses the same colour as the text, so the border and the label
 * dim together. The height is 32 dp for Small and 56 dp for any other size.
 */
@Composable
private fun ButtonOutline(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit,
    contentColor: Color,
    enabled: Boolean,
    showIcon: Boolean,
    shape: Shape = RoundedCornerShape(5.dp),
    iconColor: Color = contentColor,
    fillWidth: Boolean,
    size: ButtonOutlineSize
) {
    // Unlike ButtonMedium, both disabled and busy (showIcon) states dim the text and the border
    // here, because color follows isEnabled rather than enabled.
    val isEnabled = !showIcon && enabled
    // The disabled icon keeps iconColor's hue and only drops its alpha, so a custom icon colour
    // stays recognisable when dimmed.
    val disabledIconColor = iconColor.copy(alpha = ContentAlpha.disabled)
    val color =
        if (isEnabled) contentColor
        else contentColor.copy(alpha = ContentAlpha.disabled)

    CompositionLocalProvider {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier
                .height(if (size == ButtonOutlineSize.Small) 32.dp else 56.dp)
                .conditional(fillWidth) { fillMaxWidth() },
            enabled = isEnabled,
            shape = shape,
            border = BorderStroke(1.dp, color),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent,
                contentColor = contentColor,
                disabledContentColor = color
            )
        ) {
            if (icon != null) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    tint = if (isEnabled) iconColor else disabledIconColor
                )
            }
            Text(
                text = title,
                color = color
            )
        }
    }
}

/**
 * 32 dp counterpart of ButtonMedium. Here the width modifier comes before the fixed height, and
 * padding(0.dp) adds no space.
 */
@Composable
private fun ButtonSmall(
    modifier: Modifier = Modifier,
    title: String,
    decoration: TextDecoration? = TextDecoration.None,
    onClick: () -> Unit,
    backgroundColor: Color,
    shape: Shape = RoundedCornerShape(0.dp),
    enabled: Boolean = true,
    showIcon: Boolean = false,
    contentColor: Color = contentColorFor(backgroundColor),
    disabledBackgroundColor: Color = backgroundColor.copy(alpha = 0.5f),
    fillWidth: Boolean = true
) {
    val textColor =
        if (!enabled) contentColor.copy(alpha = ContentAlpha.disabled)
        else contentColor

    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp
    )
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledBackgroundColor = disabledBackgroundColor,
        disabledContentColor = textColor
    )

    val buttonModifier = modifier
        .conditional(fillWidth) { fillMaxWidth() }
        .height(32.dp)
        .padding(0.dp)

    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = !showIcon && enabled,
        elevation = elevation,
        shape = shape,
        colors = buttonColors
    ) {
        Text(
            text = title,
            color = textColor,
            textDecoration = decoration
        )
    }
}

/**
 * Small tertiary style: a transparent fill, with the caller's backgroundColor passed explicitly as
 * contentColor so it colours the underlined text. The disabled fill is the surface colour at 20%
 * alpha, and the width stays content-sized unless fillWidth is true.
 */
@Composable
fun ButtonSmallTertiary(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AlphaTheme.colors.primary,
    title: String,
    decoration: TextDecoration? = TextDecoration.Underline,
    onClick: () -> Unit,
    enabled: Boolean = true,
    showIcon: Boolean = false,
    fillWidth: Boolean = false
) {
    ButtonSmall(
        modifier = modifier,
        title = title,
        decoration = decoration,
        onClick = onClick,
        backgroundColor = Color.Transparent,
        enabled = enabled,
        showIcon = showIcon,
        contentColor = backgroundColor,
        disabledBackgroundColor = AlphaTheme.colors.surface.copy(alpha = 0.2f),
        fillWidth = fillWidth
    )
}

/**
 * Endless two-colour sweep. The LaunchedEffect is keyed on restart, and the body flips restart at
 * its end, so each pass ends by starting a new effect for as long as the composable stays
 * composed. Both Animatables are remembered, so their progress survives recompositions between
 * passes.
 */
@Composable
fun ButtonAnimation(modifier: Modifier, animationColor: List<Color>) {
    val restart = remember { mutableStateOf(false) }

    val scoreAnimate = remember { Animatable(0f) }
    val reverseAnimate = remember { Animatable(0f) }
    // Sweeps the first color across, then the second one over it, then starts again
    LaunchedEffect(restart.value) {
        // The first sweep runs in a child coroutine so that the 2000 ms delay counts down
        // alongside it. Timeline per pass: from 0 to 2 s color1 grows to full width, from 2 to 4 s
        // color2 grows over it, and at 4 s both reset.
        launch {
            scoreAnimate.animateTo(1f, tween(2000))
        }
        delay(2000)
        launch {
            reverseAnimate.animateTo(1f, tween(2000))
        }
        delay(2000)
        // Both widths snap back to zero before the key changes, so the next pass starts from an
        // empty canvas instead of a fully covered one.
        scoreAnimate.snapTo(0f)
        reverseAnimate.snapTo(0f)
        // Changing the key makes LaunchedEffect cancel this coroutine, which has already finished
        // its steps, and launch the body again.
        restart.value = !restart.value
    }

    // Falls back to theme colours when the list has fewer than two entries. An empty list gives
    // secondary, then primary.
    val color1 = animationColor.getOrNull(0) ?: AlphaTheme.colors.secondary
    val color2 = animationColor.getOrNull(1) ?: AlphaTheme.colors.primary

    // Each rectangle starts at the left edge and spans the canvas width times its animated
    // fraction. On a 300 px wide canvas at 0.5 that is 150 px. color2 is drawn second, so it
    // covers color1 as it grows.
    Canvas(
        modifier = modifier,
        onDraw = {
            this.drawRect(
                color1,
                Offset(x = 0f, y = 0f),
                size = Size(this.size.width * scoreAnimate.value, this.size.height)
            )
            this.drawRect(
                color2,
                Offset(x = 0f, y = 0f),
                size = Size(this.size.width * reverseAnimate.value, this.size.height)
            )

        }
    )
}

/**
 * Floating action button with fully rounded corners, since RoundedCornerShape(50) takes a
 * percentage, filled with the theme onPrimary colour. The drawable is shown through Image without
 * a tint, so its own colours appear.
 */
@Composable
fun IconButtonWithShape(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(50)
    val floatingActionButtonColor = AlphaTheme.colors.onPrimary

    FloatingActionButton(
        onClick = { onClick() },
        modifier = modifier,
        shape = shape,
        backgroundColor = floatingActionButtonColor
    ) {
        Image(
            painterResource(icon),
            contentDescription = "Floaing Button"
        )
    }
}

/**
 * Shows only the word Enabled on a Surface. DisabledButtons and LoadingButtons below follow the
 * same pattern with their own labels.
 */
@Composable
internal fun EnabledButtons() {
    Surface {
        Text(text = "Enabled")
    }
}

@Composable
internal fun DisabledButtons() {
    Surface {
        Text(text = "Disabled")
    }
}

@Composable
internal fun LoadingButtons() {
    Surface {
        Text(text = "Loading")
    }
}

@Preview
@Composable
private fun FloatingActionButton() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void FloatingActionButton(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void FloatingActionButton(androidx.compose.runtime.Composer,int)")
}

@Preview
@Composable
private fun PreviewButtonTertiary() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewButtonTertiary(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewButtonTertiary(androidx.compose.runtime.Composer,int)")
}

@Preview
@Composable
private fun PreviewButtonsEnabled() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewButtonsEnabled(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewButtonsEnabled(androidx.compose.runtime.Composer,int)")
}

@Preview
@Composable
private fun PreviewDisabledButtons() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewDisabledButtons(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewDisabledButtons(androidx.compose.runtime.Composer,int)")
}

@Preview
@Composable
private fun PreviewLoadingButtons() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewLoadingButtons(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewLoadingButtons(androidx.compose.runtime.Composer,int)")
}

@Preview
@Composable
private fun PreviewPrimaryButtonStatesOnDarkBackground() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewPrimaryButtonStatesOnDarkBackground(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewPrimaryButtonStatesOnDarkBackground(androidx.compose.runtime.Composer,int)")
}

@Preview
@Composable
private fun PreviewPrimaryButtonStatesOnLightBackground() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewPrimaryButtonStatesOnLightBackground(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewPrimaryButtonStatesOnLightBackground(androidx.compose.runtime.Composer,int)")
}

@Preview
@Composable
private fun PreviewSecondaryButtonStatesOnDarkBackground() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewSecondaryButtonStatesOnDarkBackground(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewSecondaryButtonStatesOnDarkBackground(androidx.compose.runtime.Composer,int)")
}

@Preview
@Composable
private fun PreviewSecondaryButtonStatesOnLightBackground() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewSecondaryButtonStatesOnLightBackground(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.ButtonsKt: void PreviewSecondaryButtonStatesOnLightBackground(androidx.compose.runtime.Composer,int)")
}
