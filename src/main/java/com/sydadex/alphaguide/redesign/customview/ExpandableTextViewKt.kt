/*
 * Lets data-binding layouts set contentText through the view's fading setter.
 */
@file:JvmName("ExpandableTextViewKt")

package com.sydadex.alphaguide.redesign.customview

import androidx.databinding.BindingAdapter

@BindingAdapter("contentText")
fun ExpandableTextView.bindContentText(value: String?) {
    contentText = value
}
