/*
 * Declares a Nexus 5X preview whose darkTheme flag comes from SampleThemeModeProvider. The preview
 * tool therefore renders it twice, first with true and then with false.
 */
@file:JvmName("SampleThemeModeProviderKt")

package com.sydadex.alphaguide.core.poc

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import java.util.logging.Logger

/**
 * showBackground draws a background behind the preview, and the device id sets the screen size it
 * renders at.
 */
@Preview(device = "id:Nexus 5X", showBackground = true)
@Composable
public fun ThemeTestPreview(@PreviewParameter(SampleThemeModeProvider::class) darkTheme: Boolean) {
   Logger.getLogger("[R8]")
      .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.poc.SampleThemeModeProviderKt: void ThemeTestPreview(boolean,androidx.compose.runtime.Composer,int)")
   throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.poc.SampleThemeModeProviderKt: void ThemeTestPreview(boolean,androidx.compose.runtime.Composer,int)")
}
