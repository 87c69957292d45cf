/*
 * Holds shared composable lambdas for the mileage last-read screen: a thin rounded accent bar in
 * the theme's primary color, plus three preview setups. Each preview starts from
 * MileageUpdateLastReadViewData.empty() and overrides only the fields it needs. It then renders
 * either the loading composable or the full content with no-op callbacks. The two full-content
 * previews differ only in error, so they show the screen without and with the no-internet dialog.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.theme.AlphaTheme

// Shared composable lambdas for the last-read screen: the accent bar and the preview contents.
internal object `ComposableSingletons$MileageUpdateLastReadScreenKt` {

	@JvmField
	val accentBar: @Composable () -> Unit = @Composable {
			// The bar is 4 dp wide and 58 dp tall; clip comes before background so the primary
			// color is painted inside the 8 dp rounded corners rather than as a plain rectangle.
			Box(
						 modifier = Modifier
															.size(((4)).dp, ((58)).dp)
															.clip(RoundedCornerShape(((8)).dp))
															.background(AlphaTheme.colors.primary)
			)
	}

   @JvmField
   val loadingContentPreview: @Composable () -> Unit = @Composable {
		  var data = MileageUpdateLastReadViewData.empty()
		  // data is reassigned through copy, so empty() supplies every other field while
		  // formattedValue is replaced and allowedKeys becomes an empty list.
		  data = data.copy(formattedValue = "000000",
		  								  allowedKeys = listOf())
		  MileageUpdateLastReadingContentLoading(data = data)
	}

   @JvmField
   val contentPreview: @Composable () -> Unit = @Composable {
		  val data = MileageUpdateLastReadViewData.empty().copy(formattedValue = "000456")
		  MileageUpdateLastReadingContent(
				modifier = Modifier,
				onValueChange = { },
				onOpenCamera = { },
				onUnitClick = { },
				onBackClick = { },
				onConfirmationButtonClick = { },
				onAlreadySubmittedButtonClick = { },
				onErrorDialogDismissRequested = { },
				error = null,
				onErrorSeenByUser = { },
				onNavigateToReportSuccessScreen = { },
				data = data,
				gotBackFromCamera = false
		  )
	}

   @JvmField
   val noInternetContentPreview: @Composable () -> Unit = @Composable {
		  val data = MileageUpdateLastReadViewData.empty().copy(
				 formattedValue = "000456"
		  )
		  // Identical to contentPreview except that error is NoInternetErrorDialog instead of
		  // null.
		  MileageUpdateLastReadingContent(
				modifier = Modifier,
				onValueChange = { },
				onOpenCamera = { },
				onUnitClick = { },
				onBackClick = { },
				onConfirmationButtonClick = { },
				onAlreadySubmittedButtonClick = { },
				onErrorDialogDismissRequested = { },
				error = MileageUpdateError.NoInternetErrorDialog,
				onErrorSeenByUser = { },
				onNavigateToReportSuccessScreen = { },
				data = data,
				gotBackFromCamera = false
		  )
	}
}
