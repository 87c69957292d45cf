/*
 * Builds the same colored, padded, scrolling column as AlphabetColumn, but places a fixed 24.dp
 * spacer above the content. The caller's arrangement moves to an inner column, so the gap stays at
 * the top whatever arrangement is passed.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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
fun AlphabetColumnWithTopMargin(
  contentHolderColumnPaddings: PaddingValues,
  padding: PaddingValues,
  scrollState: ScrollState,
  contentHolderColumnArrangement: Arrangement.Vertical,
  color: Color,
  content: @Composable ColumnScope.() -> Unit
) {
  // The outer arrangement is fixed at Top so the spacer always comes first. As in AlphabetColumn,
  // only the bottom of padding is used, and the scroll sits inside the insets.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = color)
      .padding(contentHolderColumnPaddings)
      .padding(bottom = padding.calculateBottomPadding())
      .verticalScroll(scrollState),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Spacer(modifier = Modifier.height(24.dp))

    // Inside the scrolling parent the available height is unbounded, so fillMaxSize fills the
    // width and the inner column takes its content height. The caller's arrangement then applies
    // within that height.
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = contentHolderColumnArrangement,
      horizontalAlignment = Alignment.Start,
      content = content
    )
  }
}

@Composable
@Preview
fun AlphabetColumnWithTopMarginPreview() {
  AlphabetColumnWithTopMargin(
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
