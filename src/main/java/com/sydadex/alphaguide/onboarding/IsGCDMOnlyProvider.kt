/*
 * Feeds Compose previews the values false and then true, so each annotated preview renders once
 * for each case.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class IsGCDMOnlyProvider : PreviewParameterProvider<Boolean> {
    override val values = sequenceOf(false, true)
}
