/*
 * Describes a language dropdown's menu body as a function of a ColumnScope, a Composer and change
 * flags. It is built from the list of languages, the selected-language state, the expanded state
 * and a selection callback. A static click handler in the companion takes two states, the clicked
 * language and the callback. Construction, invoke and the click handler each log at SEVERE level
 * to the [R8] logger and then throw a RuntimeException with the same text. None of them returns
 * normally, and no shown code calls the selection callback.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import java.util.logging.Logger

// Body was stripped by the shrinker; every entry point logs and fails.
class DropdownTextFieldMenuContent(
    languageList: List<Language>,
    selectedLanguage: MutableState<Language>,
    expanded: MutableState<Boolean>,
    onLanguageSelected: Function1<Language, Unit>
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The four constructor inputs are plain parameters, not properties, and this block reads none
     * of them before throwing, so they are dropped.
     */
    init {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$7: void <init>(java.util.List,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,kotlin.jvm.functions.Function1)")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$7: void <init>(java.util.List,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,kotlin.jvm.functions.Function1)")
    }

    /**
     * columnScope, composer and changed are all ignored, and the call ends in the throw below
     * rather than emitting any menu items.
     */
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$7: void invoke(androidx.compose.foundation.layout.ColumnScope,androidx.compose.runtime.Composer,int)")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$7: void invoke(androidx.compose.foundation.layout.ColumnScope,androidx.compose.runtime.Composer,int)")
    }

    companion object {
        @JvmStatic
        fun onLanguageClick(
            mutableState: MutableState<*>,
            language: Language,
            mutableState2: MutableState<*>,
            onLanguageSelected: Function1<*, *>
        ): Unit {
            Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$7: kotlin.Unit invoke\$lambda\$2\$lambda\$1\$lambda\$0(androidx.compose.runtime.MutableState,com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.Language,androidx.compose.runtime.MutableState,kotlin.jvm.functions.Function1)")
            // The declared Unit return is never produced, because this line always throws after
            // the SEVERE record is written.
            throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$7: kotlin.Unit invoke\$lambda\$2\$lambda\$1\$lambda\$0(androidx.compose.runtime.MutableState,com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.Language,androidx.compose.runtime.MutableState,kotlin.jvm.functions.Function1)")
        }
    }
}
