/*
 * Holds one shared composable lambda that draws the license-check success header. The header
 * combines localized title and body strings with the checkmark animation, which is read through
 * the grouping object each time the lambda runs.
 */
package com.sydadex.alphaguide.redesign

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.SuccessScreenHeader

internal object ComposableSingletonsSuccessHeader {
  internal val successHeader: @Composable () -> Unit =
      {
          SuccessScreenHeader(`ComposableSingletons$LicenseCheckSuccessFragmentKt`.checkmarkAnimation, 
              stringResource(id = R.string.licensecheck_success_title),
              stringResource(id = R.string.licensecheck_success_body), )
      }
}
