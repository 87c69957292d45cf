/*
 * Forwards to MiscUtils.gotoUrl; JvmName fixes the Java class name holding this function.
 */
@file:JvmName("WrongEmailAlertDialogKt")

package com.sydadex.alphaguide.fines.view

import android.content.Context
import com.sydadex.alphaguide.utils.MiscUtils

fun openExternalLink(context: Context, url: String){
    MiscUtils.gotoUrl(context, url)
}
