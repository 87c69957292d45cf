/*
 * Supplies the preview values true then false, so a preview bound to it renders once for each
 * value.
 */
package com.sydadex.alphaguide.core.poc

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence

public class SampleThemeModeProvider : PreviewParameterProvider<Boolean> {
   override val values: Sequence<Boolean>

   init {
      this.values = sequenceOf(true, false)
   }
}
