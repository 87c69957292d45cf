/*
 * Shared Jetpack Compose pieces for the roadside assistance screens: ready-made icon and empty
 * slot lambdas, a full-screen status view on a gradient, text inputs, buttons, a step indicator, a
 * top bar and a scaffold that shows a retryable snackbar. Text inputs do not hold their own text;
 * they read and write a MutableState<String> owned by the caller, then call an optional change
 * callback. The pieces build on each other: RequestStatusContent and CallButtonBottomBar reuse
 * InfoText, CallButtonBottomBar wraps CallButton, TopAppBar renders ScreenTitle, and TextInput
 * hands its decoration to textInputDecoration. Colors come from the app theme constants, and text
 * styles come from the surrounding MaterialTheme typography.
 */
package com.sydadex.alphaguide.features.roadsideassistance.utils

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_icons_pink
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.core.theme.alpha_main_btn
import com.sydadex.alphaguide.core.theme.alpha_medium_grey
import com.sydadex.alphaguide.core.theme.alpha_red
import com.sydadex.alphaguide.core.theme.alpha_white

/**
 * Renders nothing; it can fill a required composable slot when no content is wanted there.
 */
val emptyComposable1: @Composable () -> Unit = {}

val emptyComposable2: @Composable () -> Unit = {}

val emptyComposable3: @Composable () -> Unit = {}

/**
 * The icon lambdas pass a null contentDescription, so accessibility services treat these icons as
 * decorative.
 */
val arrowBackIconAlphaBlue: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_ico_arrowback),
        contentDescription = null,
        tint = alpha_blue
    )
}

val closeIconAlphaBlue: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_ico_close),
        contentDescription = null,
        tint = alpha_blue
    )
}

val closeIconWhite: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_ico_close),
        contentDescription = null,
        tint = Color.White
    )
}

/**
 * The style parameter applies only to the description. The title always uses h1, recolored white
 * and sized to 32sp.
 */
@Composable
fun RequestStatusContent(
    title: String,
    description: String,
    gradient: Brush,
    icon: @Composable () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.h5
) {
    // The gradient background is added after the caller's modifier, so any padding in that
    // modifier also shrinks the painted gradient area.
    Column(
        modifier.background(
            brush = gradient,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Arrangement.End in a full-width row pushes the only child, the close button, to the
        // right edge. The top padding of 36dp keeps it below the top of the screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 36.dp, end = 20.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(onClick = onClose) {
                Icon(
                    painter = painterResource(R.drawable.ic_close_white),
                    contentDescription = null
                )
            }
        }
        // fillMaxSize with CenterStart centres the text column vertically in the space left below
        // the close row.
        Box(
            modifier = Modifier
                .padding(32.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.CenterStart

        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                icon()
                Text(
                    text = title,
                    style = MaterialTheme.typography.h1.copy(
                        color = Color.White,
                        fontSize = 32.sp
                    ),
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .padding(top = 32.dp)
                )
                InfoText(description, Color.White, style)
                // This spacer makes the centred column 200dp taller than its visible content, so
                // the icon and text sit about 100dp above true centre.
                Spacer(modifier = Modifier.size(200.dp))
            }
        }
    }
}

/**
 * Only the start, end and bottom sides are padded; the top padding stays 0dp.
 */
val defaultPadding =
    PaddingValues(
        start = 32.dp,
        end = 32.dp,
        bottom = 32.dp
    )

/**
 * Each list holds two colour stops, the form that Compose Brush gradient factories such as
 * Brush.verticalGradient accept.
 */
val inProgressColors = listOf(
    Color(0xFF18296C),
    Color(0xFF864E71)
)

val errorColors = listOf(
    Color(0xFFDD4040),
    Color(0xFFFF706E)
)

val completedColors = listOf(
    Color(0xFF006AEA),
    Color(0xFF5FD4E4)
)

@Composable
fun CommentTextInput(
    title: String,
    hint: String,
    textState: MutableState<String>,
    modifier: Modifier = Modifier,
    onChange: () -> Unit = {}
) {
    // This is null when no software keyboard controller is available; the safe call in onDone then
    // does nothing.
    val keyboard = LocalSoftwareKeyboardController.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.h5
        )
        TextField(
            value = textState.value,
            placeholder = {
                Text(
                    text = hint,
                    style = MaterialTheme.typography.h4.copy(
                        color = alpha_medium_grey
                    )
                )
            },
            textStyle = MaterialTheme.typography.h4,
            onValueChange = remember(textState, onChange) {
                { textState.value = it; onChange() }
            },
            modifier = Modifier
                .padding(top = 24.dp)
                .height(120.dp)
                .fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = remember(keyboard) { { keyboard?.hide() } }
            ),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = alpha_main_btn,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}

/**
 * The default actions and navigationIcon lambdas capture onClose and onBack. If a caller passes
 * its own actions or navigationIcon, the matching callback is never used.
 */
@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onClose: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {
        IconButton(onClick = onClose) {
            Icon(
                painter = painterResource(R.drawable.ic_close_grey),
                contentDescription = null
            )
        }
    },
    navigationIcon: @Composable () -> Unit = {
        IconButton(onClick = onBack) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = null,
                tint = MaterialTheme.colors.primaryVariant
            )
        }
    }
) {
    // The fully qualified name selects Material's TopAppBar and not this function of the same
    // name. An unqualified call here would resolve to this function itself.
    androidx.compose.material.TopAppBar(
        modifier = modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        title = { ScreenTitle() },
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = Color.White,
        elevation = 0.dp
    )
}

@Composable
fun CallButtonBottomBar(
    phoneNumber: String,
    onCallClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = alpha_black
) {
    // The color parameter affects only the info text: Color.White stays white, and every other
    // value becomes alpha_medium_grey. For example, the default alpha_black gives grey text. The
    // call button keeps its own blue style.
    Column(
        modifier = modifier.padding(
            start = 32.dp,
            end = 32.dp,
            bottom = 36.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InfoText(
            stringResource(R.string.roadassistance_requestreceived_number_body),
            if (color == Color.White) Color.White else alpha_medium_grey
        )
        CallButton(
            modifier = Modifier.padding(top = 16.dp),
            phoneNumber = phoneNumber,
            onClick = onCallClick
        )
    }
}

/**
 * Shows one step of a progress row: a label or check icon above a 64dp-wide, 3dp-thick bar.
 */
@Composable
fun IndicatorItem(
    text: String,
    indicatorState: IndicatorState
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A finished step shows the red check icon in place of its label text.
        if (indicatorState == IndicatorState.IS_DONE) {
            Icon(
                painter = painterResource(R.drawable.ic_validate),
                modifier = Modifier.padding(vertical = 8.dp),
                tint = alpha_red,
                contentDescription = null
            )
        } else {
            Text(
                text = text,
                modifier = Modifier.padding(
                    top = 8.dp,
                    bottom = 5.dp
                ),
                style = MaterialTheme.typography.h6.copy(
                    color = when (indicatorState) {
                        IndicatorState.IS_CURRENT -> alpha_icons_pink
                        IndicatorState.IS_DONE -> alpha_icons_pink
                        IndicatorState.IS_NOT_DONE -> alpha_medium_grey
                    },
                )
            )
        }
        Row(
            modifier = Modifier.width(64.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = when (indicatorState) {
                    IndicatorState.IS_CURRENT -> alpha_light_grey
                    IndicatorState.IS_DONE -> alpha_icons_pink
                    IndicatorState.IS_NOT_DONE -> alpha_light_grey
                },
                thickness = 3.dp
            )
        }
    }
}

@Composable
fun ScreenTitle(
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.h2,
    subtitle: String = ""
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header string is always shown in h5. The style parameter applies only to the
        // optional subtitle.
        Text(
            text = stringResource(R.string.roadassistance_header_subtitle),
            style = MaterialTheme.typography.h5
        )
        // With the default empty subtitle, only the header line renders.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                style = style
            )
        }
    }
}

@Composable
fun CallButton(
    phoneNumber: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Button lays out its content in a row, so the icon, spacer and label sit side by side. Zero
    // default elevation gives a flat button.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = alpha_blue),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_call),
            contentDescription = null,
            tint = Color.White
        )
        Spacer(modifier = Modifier.size(16.dp))
        // The label is the localized call text followed by ": " and the number. For example, a
        // phone number of 123 gives "<call text>: 123".
        Text(
            text = stringResource(R.string.roadassistance_requestreceived_call_button) + ": $phoneNumber",
            style = MaterialTheme.typography.h4.copy(
                alpha_white
            )
        )
        // This trailing spacer matches the 16dp gap after the icon, so the label has equal space
        // on both sides.
        Spacer(modifier = Modifier.size(16.dp))
    }
}

@Composable
fun InfoText(
    text: String,
    color: Color,
    style: TextStyle = MaterialTheme.typography.h5
) {
    // The built-in 24dp top padding spaces stacked InfoText calls 24dp apart. The line height is
    // always 24sp, whatever the passed style says.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        style = style.copy(
            color = color,
            lineHeight = 24.sp
        )
    )
}

@Composable
fun TransparentButton(
    text: String,
    onClick: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent)
    ) {
        // The second copy replaces the colour set by the first, so the label always uses color,
        // the same colour as the 1dp border.
        Text(
            text = text,
            style = MaterialTheme.typography.h4.copy(
                alpha_white
            ).copy(
                color = color
            )
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextInput(
    title: String,
    textState: MutableState<String>,
    keyboardActions: KeyboardActions,
    modifier: Modifier = Modifier,
    onChange: (() -> Unit)? = null,
    showHint: Boolean = false,
    isError: Boolean = false,
    transformation: VisualTransformation = VisualTransformation.None,
    options: KeyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
        imeAction = ImeAction.Next
    ),
) {
    // Remembered once per composition and shared by the indicator line, the BasicTextField and the
    // decoration box. Focus changes reported by the field therefore drive both the underline
    // colour and the label position.
    val interactionSource = remember { MutableInteractionSource() }
    // These colours are used only by the indicator line below: the underline is blue while focused
    // and grey otherwise. The decoration box builds its own colours.
    val colors = TextFieldDefaults.textFieldColors(
        focusedIndicatorColor = alpha_blue,
        unfocusedIndicatorColor = alpha_medium_grey
    )

    // indicatorLine is an extension declared inside TextFieldDefaults, so it can only be called
    // within this with(TextFieldDefaults) scope. Height and width are chained onto the result.
    val decoratedModifier = with(TextFieldDefaults) {
        modifier
            .indicatorLine(
                enabled = true,
                isError = isError,
                interactionSource = interactionSource,
                colors =  colors
            )
    }
        .height(TextFieldDefaults.MinHeight)
        .fillMaxWidth()

    // BasicTextField combined with a Material decoration box gives a Material-looking field with
    // an underline drawn by a modifier and a transparent background.
    BasicTextField(
        modifier = decoratedModifier,
        value = textState.value,
        onValueChange = remember(textState, onChange) {
            { textState.value = it; onChange?.invoke() }
        },
        textStyle = MaterialTheme.typography.h4,
        keyboardOptions = options,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = transformation,
        interactionSource = interactionSource,
        decorationBox = @Composable { innerTextField ->
            textInputDecoration(
                innerTextField,
                textState,
                transformation,
                interactionSource,
                isError,
                showHint,
                title
            )
        }
    )
}

/**
 * Decoration box of TextInput: the title is the label, and also the placeholder when showHint is
 * set.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun textInputDecoration(
    innerTextField: @Composable () -> Unit,
    textState: MutableState<String>,
    transformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    isError: Boolean,
    showHint: Boolean,
    title: String
) {
    // The current value is passed so the decoration box can tell when the field is empty when it
    // places the label and placeholder.
    TextFieldDefaults.TextFieldDecorationBox(
        value = textState.value,
        innerTextField = innerTextField,
        enabled = true,
        singleLine = true,
        visualTransformation = transformation,
        interactionSource = interactionSource,
        isError = isError,
        label = { Text(text = title) },
        placeholder = if (showHint) {
            { Text(text = title) }
        } else null,
        colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent)
    )
}

@Composable
fun SnackbarScaffold(
    modifier: Modifier = Modifier,
    data: SnackbarData? = null,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // The scaffold state is remembered with the composition, so one snackbar host outlives
    // recompositions.
    val state = rememberScaffoldState()
    // The retry label is read here because stringResource is composable and cannot be called
    // inside the LaunchedEffect coroutine.
    val retryText = stringResource(R.string.generic_button_tryagain)
    // The effect restarts whenever data changes. Restarting cancels the previous coroutine and so
    // the snackbar it was showing. Passing null clears the snackbar and shows nothing new. An
    // equal data value does not restart the effect.
    LaunchedEffect(data) {
        data?.let {
            // With an Indefinite duration, showSnackbar suspends until the snackbar is dismissed
            // or its retry action is pressed.
            when (state.snackbarHostState.showSnackbar(it.text, retryText, SnackbarDuration.Indefinite)) {
                SnackbarResult.Dismissed -> {}
                // Only pressing retry runs the data's action. A dismissal does nothing.
                SnackbarResult.ActionPerformed -> it.action.invoke()
            }
        }
    }
    // fillMaxSize is appended to the caller's modifier, so the scaffold always fills its available
    // space.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        scaffoldState = state,
        topBar = topBar,
        bottomBar = bottomBar,
        content = content
    )
}

/**
 * Copies only the size, weight and font family of h5, leaving colour unset so it comes from the
 * text's base style. It must be called from a composable because MaterialTheme.typography reads
 * the current composition.
 */
@Composable
fun labelSpanStyle() = SpanStyle(
    fontSize = MaterialTheme.typography.h5.fontSize,
    fontWeight = MaterialTheme.typography.h5.fontWeight,
    fontFamily = MaterialTheme.typography.h5.fontFamily
)
