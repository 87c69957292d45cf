/*
 * Shows a point-of-interest search dialog: PoiSearchDialog wraps the content in a Dialog,
 * SetDialogContent stacks a close icon, a header and the search field, and SearchTextFieldCompose
 * keeps the typed text and passes it to searchForTyreHotels. Visibility belongs to the caller.
 * Every close path (dismiss request, close icon, search icon, keyboard search action) calls
 * setShowDialog(false) and does not hide the dialog itself. SetPoiSearchDialogContent builds the
 * data with PoiSearchDialogData.createSearchDialogData and passes the caller's flag and callbacks
 * straight through.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp

import kotlinx.coroutines.delay

@Composable
fun PoiSearchDialog(
    data: PoiSearchDialogData,
    showDialog: Boolean,
    setShowDialog: (Boolean) -> Unit,
    searchForTyreHotels: (String) -> Unit,
) {
    // Nothing is emitted while the flag is false, so the dialog only disappears once the caller
    // turns its state off and passes the new value back in. A back press or outside tap reaches
    // onDismissRequest.
    if (showDialog) {
        Dialog(
            onDismissRequest = { setShowDialog(false) }
        ) {
            // Custom content of the dialog
            SetDialogContent(setShowDialog, data, searchForTyreHotels)
        }
    }
}

@Composable
fun SetDialogContent(
    setShowDialog: (Boolean) -> Unit,
    searchDialogData: PoiSearchDialogData,
    searchForTyreHotels: (String) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = alpha_white
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column {
                // Clicking the close icon hides the dialog without running a search. Alignment.End
                // pushes the icon to the right edge of the Column.
                Icon(painter = painterResource(R.drawable.ic_ico_close),
                    tint = alpha_blue,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .align(Alignment.End)
                        .size(32.dp)
                        .background(color = alpha_white)
                        .clickable {
                            setShowDialog(false)
                        })
                // The same 32 is used for start, top and end. No bottom padding is given, so the
                // text field's own 20 dp padding provides the gap below the header.
                val dp = 32
                // Title and preText in the data are resource ids, resolved to strings here.
                PretextHeaderComp(
                    modifier = Modifier.padding(
                        start = dp.dp,
                        top = dp.dp,
                        end = dp.dp
                    ),
                    data = PreTextHeaderData(
                        stringResource(searchDialogData.title), stringResource(searchDialogData.preText))
                )
                SearchTextFieldCompose(
                    setShowDialog, searchDialogData, searchForTyreHotels)
            }
        }
    }
}

@Composable
fun SearchTextFieldCompose(
    setShowDialog: (Boolean) -> Unit,
    searchDialogData: PoiSearchDialogData,
    searchForTyreHotels: (String) -> Unit,
) {
    // This state lives only while the field is composed. PoiSearchDialog drops the whole Dialog
    // when hidden, so each reopening starts from an empty string.
    val searchText = remember { mutableStateOf("") }
    val requester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // The modifier ties the field to requester. When the delayed focus request below succeeds,
    // onFocusChanged opens the software keyboard. The keyboard controller can be null, hence the
    // safe call.
    val modifier = Modifier
        .background(color = alpha_white)
        .padding(20.dp)
        .focusRequester(requester)
        .onFocusChanged {
            if (it.isFocused) {
                keyboard?.show()
            }
        }
    TextField(
        modifier = modifier,
        value = searchText.value,
        onValueChange = { searchText.value = it },
        placeholder = { Text(text = stringResource(searchDialogData.placeHolder)) },
        trailingIcon = {
            Icon(painter = painterResource(searchDialogData.searchIcon),
                modifier = Modifier
                    .size(32.dp)
                    .background(color = alpha_white)
                    .clickable {
                        // The icon and the keyboard search action both run the search first and
                        // then close. Whatever text is current is passed on, including an empty
                        // string.
                        searchForTyreHotels(searchText.value)
                        setShowDialog(false)
                    },
                tint = alpha_blue,
                contentDescription = null
            )
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            searchForTyreHotels(searchText.value)
            setShowDialog(false)
        }),
        maxLines = 1,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            focusedIndicatorColor = alpha_blue,
            unfocusedIndicatorColor = alpha_light_grey
        )
    )
    // Give the dialog a moment to show before focusing the field
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time the field enters composition, which means once
        // per opening of the dialog.
        delay(100)
        requester.requestFocus()
    }
}


@Composable
fun SetPoiSearchDialogContent(
    showDialog: Boolean,
    setShowDialog: (Boolean) -> Unit,
    searchForTyreHotels: (String) -> Unit,
) {
    // The data is not remembered, so it is rebuilt on every recomposition of this function.
    val searchDialogData = PoiSearchDialogData.createSearchDialogData()
    PoiSearchDialog(searchDialogData,
        showDialog = showDialog,
        setShowDialog = setShowDialog,
        searchForTyreHotels = searchForTyreHotels)
}

/**
 * The preview forces the dialog open and passes no-op callbacks, so the close and search actions
 * do nothing there.
 */
@Preview
@Composable
fun SetPoiSearchDialogContentPreview(){
    AlphabetTheme {
        PoiSearchDialog(
            data = PoiSearchDialogData.createSearchDialogData(),
            showDialog = true,
            setShowDialog = {},
            searchForTyreHotels = {})
    }
}
