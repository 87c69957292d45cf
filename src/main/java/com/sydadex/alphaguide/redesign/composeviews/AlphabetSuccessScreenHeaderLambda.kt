/*
 * Builds a success screen header from a login illustration and two string resources, one used as
 * the header and one as the subtitle.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.SuccessScreenHeader

@Composable
internal fun AlphabetSuccessScreenHeaderLambda() {
    SuccessScreenHeader(
        {
            Image(
                painter = painterResource(id = R.drawable.ic_successfull_login_guide_app),
                contentDescription = null
            )
        },
        header = stringResource(id = R.string.uam_login_successfull_header_subtitle),
        subTitle = stringResource(id = R.string.uam_login_scan_qrcode_header_subtitle)
    )
}
