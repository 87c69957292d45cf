/*
 * Shows a list of booking options as tappable rows, each with an icon, a label and a divider below
 * it, with a close icon drawn over the top-right corner of the list. Tapping a row runs that
 * item's own onClick, and tapping the close icon calls the onClose passed into CompleteOptionList.
 * The preview builds the rows with menuList, passing a no-op lambda for each of the six actions.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.mybooking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey

import java.util.ArrayList

@Composable
fun CompleteOptionList(menuList: ArrayList<ABMenuItem>, onClose: () -> Unit) {
    val listState = rememberLazyListState()
    // remember has no key, so the first list instance passed in is kept across recompositions, and
    // a different list passed later is not shown.
    val remMenuList = remember { menuList }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, bottom = 32.dp),
            listState
        ) {
            // This empty entry has no content, so it takes index 0 of listState and the menu rows
            // start at index 1.
            item { }
            items(remMenuList) { menu ->
                MyBookingOptionItem(menu)
            }
        }
        // Drawn after the list so it stays on top of it
        MyBookingOptionsCloseButton { onClose() }
    }
}

@Composable
fun MyBookingOptionsCloseButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // padding comes before size and clickable, so only the 32dp icon itself responds to taps,
        // not the space around it.
        Icon(
            painter = painterResource(id = R.drawable.ic_ico_close),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp, bottom = 20.dp)
                .size(32.dp)
                .clickable { onClick() },
            tint = alpha_blue
        )
    }
}

@Composable
fun MyBookingOptionItem(menu: ABMenuItem) {
    // The click is set on the whole Column, so the top padding and the divider are part of the tap
    // area too.
    Column(
        modifier = Modifier
            .clickable {
                menu.onClick()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // menu.icon and menu.name are used as resource ids, for a drawable and a string.
            Icon(
                painter = painterResource(id = menu.icon),
                contentDescription = "",
                modifier = Modifier.padding(end = 4.dp),
                tint = alpha_blue
            )
            Text(
                text = stringResource(id = menu.name),
                style = AlphaTheme.typography.h4_regular
            )
        }
        // With the Row's 24dp top padding, this gives 24dp of space above and below each label.
        Divider(
            modifier = Modifier
                .padding(top = 24.dp),
            color = alpha_light_grey,
            thickness = 1.dp
        )
    }
}

@Preview
@Composable
fun OptionsPreview() {
    // Every action is an empty lambda, so tapping a row in the preview does nothing.
    val items = menuList(
        modifyBookingAction = {},
        addToCalendarAction = {},
        shareBookingAction = {},
        callWorkshopAction = {},
        directionAction = {},
        removeFromListAction = {}
    )
    CompleteOptionList(menuList = items, onClose = {})
}
