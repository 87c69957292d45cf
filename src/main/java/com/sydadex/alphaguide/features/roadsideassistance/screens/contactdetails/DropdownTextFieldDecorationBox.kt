/*
 * Describes a function object in the shape of a composable lambda with a content slot, followed by
 * a Composer and change flags. It is built from five inputs for a language dropdown: the
 * selected-language state, an interaction source, an enabled flag, an error message and the
 * expanded state. None of these inputs is kept as a property. Construction logs at SEVERE level
 * and then throws, so no instance can exist to call invoke on.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import java.util.logging.Logger

// Body was stripped by the shrinker; every entry point logs and fails.
class DropdownTextFieldDecorationBox(
    selectedLanguage: MutableState<Language>,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    errorMessage: String,
    expanded: MutableState<Boolean>
) : Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    /**
     * Runs on every construction and never completes normally. It first writes the text at SEVERE
     * level to the logger named [R8], then throws a RuntimeException carrying identical text, so a
     * log record remains even if a caller catches the exception.
     */
    init {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$4: void <init>(androidx.compose.runtime.MutableState,androidx.compose.foundation.interaction.MutableInteractionSource,boolean,java.lang.String,androidx.compose.runtime.MutableState)")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$4: void <init>(androidx.compose.runtime.MutableState,androidx.compose.foundation.interaction.MutableInteractionSource,boolean,java.lang.String,androidx.compose.runtime.MutableState)")
    }

    /**
     * The content lambda innerTextField is never called, because the body always logs and throws.
     */
    override fun invoke(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$4: void invoke(kotlin.jvm.functions.Function2,androidx.compose.runtime.Composer,int)")
        // RuntimeException is unchecked, so the Function3 signature needs no declaration, and the
        // failure propagates straight to whoever invokes the slot.
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$4: void invoke(kotlin.jvm.functions.Function2,androidx.compose.runtime.Composer,int)")
    }
}
