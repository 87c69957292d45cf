/*
 * Supplies reusable composable lambdas for the report success screen, covering placeholder slot
 * content, the animated checkmark header and a preview of the whole screen.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.SuccessScreenHeaderIconWithAnimation
import com.sydadex.alphaguide.core.utils.StringWrapper

// Shared composable lambdas for the report success screen and its preview.
internal object `ComposableSingletons$MileageUpdateReportSuccessScreenKt` {

	 @JvmField
	 val emptyColumnContent : @Composable ColumnScope.() -> Unit = @Composable {  }

	 @JvmField
	 val spacer : @Composable () -> Unit = @Composable {
		 Spacer(modifier = Modifier.size(1.dp))
	 }

	 @JvmField
	 val successScreenContentPreview : @Composable () -> Unit = @Composable {
		 // Passes a fixed StringWrapper label and a no-op back-to-home callback, so the preview
		 // renders the success content without navigating anywhere.
		 MileageUpdateReportSuccessScreenContent(
			 onBackToHomeClick = {},
			 mileageUpdateValue = StringWrapper("123456 KM")
		 )
	 }

	 @JvmField
	 val checkmarkAnimationHeader : @Composable () -> Unit = @Composable {
		 SuccessScreenHeaderIconWithAnimation(
				animationResourceId = R.raw.animation_checkmark
		 )
	 }
}
