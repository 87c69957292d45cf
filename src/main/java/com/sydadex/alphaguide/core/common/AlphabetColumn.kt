/*
 * Wraps caller content in a full-size, colored, vertically scrolling column. Its insets combine
 * one caller padding with only the bottom part of a second padding. The preview shows it with zero
 * padding and a sample text.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun AlphabetColumn(
  contentHolderColumnPaddings: PaddingValues,
  padding: PaddingValues,
  scrollState: ScrollState,
  contentHolderColumnArrangement: Arrangement.Vertical,
  color: Color,
  content: @Composable ColumnScope.() -> Unit
) {
  // The modifier order matters here. Background comes before padding, so the color also fills the
  // inset area. verticalScroll comes last, so the insets stay outside the scrolling viewport. For
  // example, with contentHolderColumnPaddings of 16.dp on all sides and a padding bottom of 56.dp,
  // the bottom inset is 16 + 56 = 72.dp, and the top, start and end of padding are ignored.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = color)
      .padding(contentHolderColumnPaddings)
      .padding(bottom = padding.calculateBottomPadding())
      .verticalScroll(scrollState),
    verticalArrangement = contentHolderColumnArrangement,
    horizontalAlignment = Alignment.Start,
    content = content
  )
}

@Composable
@Preview
fun AlphabetColumnPreview() {
  AlphabetColumn(
    contentHolderColumnPaddings = PaddingValues(0.dp),
    padding = PaddingValues(0.dp),
    scrollState = rememberScrollState(),
    contentHolderColumnArrangement = Arrangement.Top,
    color = Color.LightGray,
    content = {
      Text(text = "Preview")
    }
  )
}
