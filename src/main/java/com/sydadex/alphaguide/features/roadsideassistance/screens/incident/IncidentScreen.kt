/*
 * Renders the second step of a three-step roadside-assistance flow, where the user picks one
 * incident category and may add a comment. IncidentScreen reads the incident screen data from
 * SharedViewModel and passes it down to StepTwoContent. Selections and comment edits go back to
 * the view model through callbacks rather than being stored here. The only state kept locally is
 * the comment text and an error flag. IncidentButton draws each category and reflects the
 * selection and error state.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.incident

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_cloudy_grey
import com.sydadex.alphaguide.core.theme.alpha_icons_pink
import com.sydadex.alphaguide.core.theme.alpha_red
import com.sydadex.alphaguide.features.roadsideassistance.SharedViewModel
import com.sydadex.alphaguide.features.roadsideassistance.data.models.Incident
import com.sydadex.alphaguide.features.roadsideassistance.utils.CommentTextInput
import com.sydadex.alphaguide.features.roadsideassistance.utils.IndicatorItem
import com.sydadex.alphaguide.features.roadsideassistance.utils.IndicatorState
import com.sydadex.alphaguide.features.roadsideassistance.utils.ScreenTitle
import com.sydadex.alphaguide.features.roadsideassistance.utils.SnackbarData
import com.sydadex.alphaguide.features.roadsideassistance.utils.SnackbarScaffold
import com.sydadex.alphaguide.features.roadsideassistance.utils.TopAppBar
import com.sydadex.alphaguide.features.roadsideassistance.utils.defaultPadding

import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.SizeMode

@Composable
fun IncidentScreen(
    viewModel: SharedViewModel,
    onNext: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // collectAsState subscribes to the view model's screen data, so any update to the incidents,
    // selection, comment or error recomposes the screen.
    val screenData by viewModel.incidentScreenData.collectAsState()

    // Keyed on the view model's comment, so whenever that stored comment changes, the local text
    // state is rebuilt from it; between changes, the field edits this local state directly.
    val commentTextState = remember(screenData.comment) { mutableStateOf(screenData.comment) }
    // Not keyed, so the flag outlives recompositions. It is set only by a rejected Next press and
    // cleared only by picking an incident.
    val isError = remember { mutableStateOf(false) }

    // With no error the snackbar data is null. With an error message, its action re-requests the
    // incident categories from the view model.
    val snackbarData = screenData.error?.run {
        SnackbarData(text = this) { viewModel.getIncidentCategories() }
    }

    // Invoked at click time, so it checks the selection from the latest screen data. The comment
    // is optional and never checked.
    val validateInput: (() -> Boolean) = {
        screenData.selectedIncident != null
    }

    SnackbarScaffold(
        modifier = modifier.fillMaxSize(),
        data = snackbarData,
        topBar = { TopBar(onBack, onClose) },
        bottomBar = {
            ButtonMediumPrimary(
                stringResource(R.string.generic_next),
                {
                    // Only continue once an incident is selected, otherwise flag the buttons as erroneous
                    if (validateInput()) {
                        onNext()
                    } else {
                        // Turns every incident button's border red until the user selects an
                        // incident.
                        isError.value = true
                    }
                },
                modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp)
            )
        }
    ) {
        // The scaffold's content padding (it) is applied to the content below so the list is not
        // hidden behind the top and bottom bars.
        val incidents = screenData.incidents
        val selectedIncident = screenData.selectedIncident

        StepTwoContent(
            incidents = incidents,
            selectedIncident = selectedIncident,
            commentTextState = commentTextState,
            isError = isError.value,
            onSelectIncident = {
                isError.value = false
                viewModel.updateSelectedIncident(it)
            },
            onSaveComment = {
                viewModel.updateIncidentComment(commentTextState.value)
            },
            modifier = Modifier
                .padding(it)
        )

    }

}

@Composable
fun TopBar(
    onBack: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopAppBar(
            onBack = onBack,
            onClose = onClose
        )

        // The step indicator is fixed for this screen: step 1 done, step 2 current and step 3 not
        // yet done.
        Row(
            modifier = Modifier.padding(start = 32.dp, top = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            IndicatorItem(text = "1.", indicatorState = IndicatorState.IS_DONE)
            IndicatorItem(text = "2.", indicatorState = IndicatorState.IS_CURRENT)
            IndicatorItem(text = "3.", indicatorState = IndicatorState.IS_NOT_DONE)
        }
    }
}

@Composable
fun StepTwoContent(
    incidents: List<Incident>,
    selectedIncident: Incident?,
    commentTextState: MutableState<String>,
    isError: Boolean,
    onSelectIncident: (Incident) -> Unit,
    onSaveComment: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Everything is placed in a single item, so the LazyColumn acts only as a scrollable
    // container; the whole block is composed at once rather than lazily.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = defaultPadding,
    ) {

        item {

            // <editor-fold desc="Title and subtitle text">
            ScreenTitle(
                modifier = Modifier.padding(top = 10.dp),
                subtitle = stringResource(R.string.roadassistance_carissue_title),
            )

            Text(
                text = stringResource(R.string.roadassistance_carissue_body),
                modifier = Modifier
                    .padding(top = 16.dp),
                style = MaterialTheme.typography.h5.copy(lineHeight = 24.sp)
            )

            // </editor-fold>

            // <editor-fold desc="Incidents buttons">

            FlowRow(
                modifier = Modifier.padding(top = 24.dp),
                mainAxisSize = SizeMode.Expand,
                crossAxisSpacing = 12.dp,
                mainAxisSpacing = 16.dp,
            ) {
                // Selection is matched with ==, so which button looks selected depends on
                // Incident's equality. The error flag is passed to every button, not just one.
                incidents.forEach {
                    IncidentButton(
                        text = it.label,
                        isSelected = it == selectedIncident,
                        onClick = { onSelectIncident.invoke(it) },
                        isError = isError
                    )
                }
            }
            // </editor-fold>

            // <editor-fold desc="comment">

            CommentTextInput(
                modifier = Modifier.padding(top = 32.dp),
                title = stringResource(
                    R.string.roadassistance_carissue_addcoments_title
                ),
                hint = stringResource(
                    R.string.roadassistance_carissue_addcoments_hint
                ),
                textState = commentTextState,
                onChange = onSaveComment
            )

            // </editor-fold>
        }

    }
}

/**
 * The border colour is chosen in priority order: red when isError is set, pink when selected,
 * otherwise grey. For example, with isError false and isSelected true the border is pink, with a
 * pink background and white bold text. An error overrides the selection colour only on the border.
 */
@Composable
fun IncidentButton(
    text: String,
    isError: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = if (isSelected) alpha_icons_pink
            else Color.White,
        ),
        border = BorderStroke(
            1.dp,
            if (isError) alpha_red
            else if (isSelected) alpha_icons_pink
            else alpha_cloudy_grey
        )
    ) {
        // Text colour and weight follow the selection alone, so the label stays readable on the
        // pink fill. The error state does not change the text.
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    vertical = 4.dp,
                ),
            style = MaterialTheme.typography.h5.copy(
                color = if (isSelected) Color.White else alpha_black,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        )
    }
}
