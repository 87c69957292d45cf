/*
 * Shows a native Android date picker inside Compose, with Cancel and OK buttons aligned to the end
 * below it. Each date change is held in remembered state, and only OK passes it to setValue before
 * closing through setShowDialog. Cancel closes without reporting anything.
 */
package com.sydadex.alphaguide.onboarding.contract

import android.widget.DatePicker
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.viewinterop.AndroidView
import com.sydadex.alphaguide.core.common.ButtonMediumTertiary
import com.sydadex.alphaguide.R
import java.time.LocalDate

@Composable
fun DatePickerDialogContent(
	setValue: (LocalDate) -> Unit,
	setShowDialog: (Boolean) -> Unit
) {
	val pendingDate = remember { mutableStateOf<LocalDate?>(null) }
	Column(
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		AndroidView(
			factory = { context ->
				DatePicker(context)
			},
			update = { views ->
				views.setOnDateChangedListener { _, year, month, dayOfMonth ->
					// DatePicker months are zero-based
					val adjustedMonth = month + 1
					val selectedDate = LocalDate.of(year, adjustedMonth, dayOfMonth)
					// Each change is held here and only reported when OK is pressed.
					pendingDate.value = selectedDate
				}
			},
		)
		Row(modifier = Modifier.align(Alignment.End)) {
			ButtonMediumTertiary(
				title = stringResource(R.string.generic_cancel),
				decoration = TextDecoration.None,
				onClick = { setShowDialog(false) },
			)
			// If the user never changed the date, pendingDate is still null, so OK only closes
			// without calling setValue, even though the picker shows a date.
			ButtonMediumTertiary(
				title = stringResource(R.string.generic_ok),
				decoration = TextDecoration.None,
				onClick = {
					pendingDate.value?.let(setValue)
					setShowDialog(false)
				},
			)
		}
	}
}
