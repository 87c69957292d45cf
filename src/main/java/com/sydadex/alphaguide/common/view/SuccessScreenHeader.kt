/*
 * Builds the top block of a success screen: an icon slot stacked above either a header and
 * subtitle pair or any composable content, left-aligned with a 48dp gap between them. Two icon
 * builders fill the slot, a tinted drawable or a Lottie animation from a raw resource. Both are
 * 80dp with 40dp top padding, so either one sits in the same place. The previews render the
 * drawable variant inside AlphabetTheme.
 */
package com.sydadex.alphaguide.common.view

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme

@Composable
fun SuccessScreenHeader(
    icon: @Composable () -> Unit,
    header: String,
    subTitle: String,
) {
	Column(
		modifier = Modifier,
		verticalArrangement = Arrangement.spacedBy(4.dp * 12),
		horizontalAlignment = Alignment.Start,
	) {
		icon()
		SuccessScreenPreTextHeader(
			header = header,
			subTitle = subTitle
		)
	}
}

/**
 * Same layout and spacing as the string overload, but any composable can take the place of the
 * text.
 */
@Composable
fun SuccessScreenHeader(
	icon: @Composable () -> Unit,
	content: @Composable () -> Unit
) {
	Column(
		modifier = Modifier,
		verticalArrangement = Arrangement.spacedBy(4.dp * 12),
		horizontalAlignment = Alignment.Start,
	) {
		icon()
		content()
	}
}

@Composable
fun SuccessScreenHeaderIcon(
	@DrawableRes iconRes: Int,
	tint: Color = AlphaTheme.colors.onSurface
) {
	Icon(
		modifier = Modifier
			.padding(top = 40.dp)
			.size(80.dp),
		painter = painterResource(id = iconRes),
		contentDescription = null,
		tint = tint
	)
}

@Composable
fun SuccessScreenHeaderIconWithAnimation(
	@RawRes rawRes: Int
) {
	// composition.value stays null until the raw resource is parsed, so nothing is drawn at first.
	val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
	LottieAnimation(
		modifier = Modifier
			.padding(top = 40.dp)
			.size(80.dp),
		composition = composition.value,
		speed = 1f
	)
}

@Preview(
	showBackground = true,
	backgroundColor = 0xFFFFFFFF,
	device = "id:pixel_4",
	apiLevel = 33
)
@Composable
fun SuccessScreenHeaderIconPreview() {
	AlphabetTheme {
		SuccessScreenHeaderIcon(
			iconRes = R.drawable.ic_done_24dp,
			tint = AlphaTheme.colors.primary
		)
	}
}

@Preview(
	showBackground = true,
	backgroundColor = 0xFFFFFFFF,
	device = "id:pixel_4",
	apiLevel = 33
)
@Composable
fun SuccessScreenHeaderPreview() {
	AlphabetTheme {
		SuccessScreenHeader(
			icon = {
				SuccessScreenHeaderIcon(
					iconRes = R.drawable.ic_done_24dp,
					tint = AlphaTheme.colors.primary
				)
			},
			header = "Success",
			subTitle = "body"
		)
	}
}
