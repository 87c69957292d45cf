/*
 * Draws a labelled, multi-line text field with an underline indicator and a line of error text
 * beneath it. AlphaBetTextInput builds the label, with an extra styled suffix for mandatory
 * fields. It watches press and focus through one MutableInteractionSource that it shares with the
 * inner field. It then draws BasicInputField either plainly or with soft-keyboard input and
 * selection colours switched off. The field keeps no text state of its own: it shows
 * fieldValue.text, and each edit goes out through onTextChanged as a copy of the data, so the
 * caller must pass that copy back in for the edit to appear.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.modifiers.conditional
import com.sydadex.alphaguide.core.modifiers.noRippleClickable
import com.sydadex.alphaguide.core.theme.AlphaColors
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.utils.toMandatoryField

/**
 * Stateless wrapper. Everything shown (text, label resource, mandatory flag, error state and test
 * tag) comes from fieldValue, and isFocusedChanged picks which of the two field setups below is
 * drawn.
 */
@Suppress("DEPRECATION")
@Composable
fun AlphaBetTextInput(
    fieldValue: AlphabetTextFieldData,
    keyboardActions: KeyboardActions,
    modifier: Modifier = Modifier,
    onTextChanged: (data: AlphabetTextFieldData) -> Unit = {},
    shouldShowError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        imeAction = ImeAction.Next
    ),
    readOnly: Boolean = false,
    textColor: Color = AlphaTheme.colors.onSurface,
    labelColor: Color = AlphaTheme.colors.onSurfaceVariant,
    indicatorColor: Color = AlphaTheme.colors.primary,
    onPressed: () -> Unit = {},
    isFocusedChanged: Boolean = false,
    redOnlyClickCallback: () -> Unit = {},
    onFocusChange: (Boolean) -> Unit = {}) {
    val context = LocalContext.current
    // This one source also goes to BasicTextField, indicatorLine and the decoration box, so the
    // pressed and focused states collected here are those of the inner field. remember keeps the
    // same source across recompositions.
    val source = remember { MutableInteractionSource() }

    val isPressed = source.collectIsPressedAsState()
    // Keyed on the pressed value, so onPressed is called once each time the pressed state
    // becomes true, not on every recomposition.
    LaunchedEffect(key1 = isPressed.value) {
        if (isPressed.value) {
            onPressed()
        }
    }

    val labelString = stringResource(id = fieldValue.labelText)
    val isFocused = source.collectIsFocusedAsState()
    // A LaunchedEffect runs when it first enters composition as well as on each key change. So
    // onFocusChange is called once at the start with the initial focus value, then again on every
    // change of focus.
    LaunchedEffect(key1 = isFocused.value, block = {
        onFocusChange(isFocused.value)
    })

    // The label text comes first. For a mandatory field, the suffix from
    // "".toMandatoryField(context) is appended in labelColor with the h6_light size, weight and
    // family. A field that is not mandatory gets the plain label only.
    val textFieldLabel = buildAnnotatedString {
        append(labelString)
        if (fieldValue.isMandatory) {
            withStyle(
                style = SpanStyle(
                    color = labelColor,
                    fontSize = AlphaTheme.typography.h6_light.fontSize,
                    fontWeight = AlphaTheme.typography.h6_light.fontWeight,
                    fontFamily = AlphaTheme.typography.h6_light.fontFamily
                )
            ) {
                append("".toMandatoryField(context))
            }

        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // When the flag is set, no soft keyboard can attach, because LocalTextInputService is
        // null. Selection handles and highlight are transparent, and taps on the outer modifier go
        // to redOnlyClickCallback without a ripple. readOnlyClickable is true in this branch, so
        // BasicInputField also hides the cursor and adds the same click handler to its inner
        // parts.
        if (isFocusedChanged) {
            // No soft keyboard and no visible text selection; the field only reacts to clicks
            CompositionLocalProvider(LocalTextInputService provides null) {
                CompositionLocalProvider(
                    LocalTextSelectionColors provides TextSelectionColors(
                        handleColor = Color.Transparent,
                        backgroundColor = Color.Transparent
                    )
                ) {
                    BasicInputField(
                        data = fieldValue,
                        modifier = modifier.noRippleClickable(onClick = redOnlyClickCallback),
                        readOnly = readOnly,
                        shouldShowError = shouldShowError,
                        source = source,
                        indicatorColor = indicatorColor,
                        textColor = textColor,
                        labelColor = labelColor,
                        onTextChanged = onTextChanged,
                        transformation = visualTransformation,
                        options = keyboardOptions,
                        actions = keyboardActions,
                        labelText = textFieldLabel,
                        readOnlyClickable = true,
                        redOnlyClickCallback
                    )
                }
            }
        } else {
            // Normal editing path: the caller's modifier is used unchanged and readOnlyClickable
            // is false, so the cursor is visible and no click handlers are added.
            BasicInputField(
                data = fieldValue,
                modifier = modifier,
                readOnly = readOnly,
                shouldShowError = shouldShowError,
                source = source,
                indicatorColor = indicatorColor,
                textColor = textColor,
                labelColor = labelColor,
                onTextChanged = onTextChanged,
                transformation = visualTransformation,
                options = keyboardOptions,
                actions = keyboardActions,
                labelText = textFieldLabel,
                readOnlyClickable = false,
                redOnlyClickCallback
            )
        }
        // Error text appears only when both the caller asks for errors and the data reports one.
        // For example, hasError true with shouldShowError false gives an empty string. The Text
        // below is always composed, just with empty text when there is no error.
        val error = if (shouldShowError && fieldValue.hasError) {
            stringResource(id = fieldValue.errorText())
        } else {
            ""
        }
        Text(
            text = error,
            color = AlphaTheme.colors.error,
            style = AlphaTheme.typography.h5_regular
        )
    }
}

/**
 * Wraps BasicTextField in the Material TextFieldDecorationBox. The underline comes from
 * indicatorLine, which reads focus from the shared source. In readOnlyClickable mode, several
 * layers forward taps to redOnlyClickCallback.
 */
@Suppress("DEPRECATION")
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BasicInputField(
    data: AlphabetTextFieldData,
    modifier: Modifier,
    readOnly: Boolean,
    shouldShowError: Boolean,
    source: MutableInteractionSource,
    indicatorColor: Color,
    textColor: Color,
    labelColor: Color,
    onTextChanged: (data: AlphabetTextFieldData) -> Unit,
    transformation: VisualTransformation,
    options: KeyboardOptions,
    actions: KeyboardActions,
    labelText: AnnotatedString,
    readOnlyClickable: Boolean = false,
    redOnlyClickCallback: () -> Unit,
) {
    val value = data.text
    TextFieldDefaults.run {

        // Only text is replaced in the copy. Every other field of data, such as the label, flags
        // and tag, is carried over unchanged.
        BasicTextField(
            value = value,
            onValueChange = { text -> onTextChanged(data.copy(text = text)) },
            modifier = modifier
                .testTag(data.testTag)
                .background(AlphaTheme.colors.surface)
                .fillMaxWidth()
                .indicatorLine(
                    enabled = !readOnly,
                    isError = shouldShowError && data.hasError,
                    interactionSource = source,
                    colors = textFieldColors(
                        textColor = textColor,
                        cursorColor = if (readOnlyClickable) Color.Transparent else AlphaTheme.colors.primary,
                        focusedIndicatorColor = indicatorColor,
                        unfocusedIndicatorColor = alpha_light_grey,
                        placeholderColor = labelColor
                    )
                )
                .padding(top = 16.dp)
                .conditional(readOnlyClickable) {
                    this.noRippleClickable {
                        redOnlyClickCallback()
                    }
                },
            enabled = true,
            readOnly = readOnly,
            textStyle = AlphaTheme.typography.h4_regular.copy(color = textColor),
            keyboardOptions = options,
            keyboardActions = actions,
            singleLine = false,
            visualTransformation = transformation,
            interactionSource = source,
            cursorBrush = SolidColor(
                 if (readOnlyClickable) Color.Transparent else if(data.text.isEmpty()) alpha_blue else alpha_black
            ),
            decorationBox = @Composable { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value,
                    innerTextField = {
                        Box(modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 4.dp).conditional(readOnlyClickable) {
                            this.noRippleClickable {
                                redOnlyClickCallback()
                            }
                        }) {
                            innerTextField()
                        }
                    },
                    enabled = true,
                    singleLine = false,
                    visualTransformation = transformation,
                    interactionSource = source,
                    isError = false,
                    label = {
                        Text(
                            text = labelText,
                            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 0.dp).conditional(readOnlyClickable) {
                                this.noRippleClickable {
                                    redOnlyClickCallback()
                                }
                            }, color = labelColor)
                    },
                    colors = textFieldColors(backgroundColor = AlphaColors.background),
                    contentPadding = textFieldWithLabelPadding(
                        start = 0.dp,
                        end = 0.dp,
                        top = 0.dp,
                        bottom = 0.dp
                    )
                )

            }
        )
    }
}

/**
 * Preview with an empty AlphabetTheme body, so only the themed background is drawn.
 */
@Composable
@Preview(showBackground = true, device ="id:Nexus 5")
fun AlphabetTextFieldPreview() {
    AlphabetTheme {
    }
}

@Composable
@Preview(showBackground = true, device ="id:Nexus 5")
fun AlphabetTextFieldPreviewDarkTheme() {
    // Same empty preview, but AlphabetTheme gets true as its first argument.
    AlphabetTheme(true) {
    }
}
