/*
 * Describes the row content for one language option as a function of a RowScope, a Composer and
 * change flags, built from a single Language. Construction logs at SEVERE level to the [R8] logger
 * and then throws a RuntimeException with the same text, and invoke does the same. As a result, no
 * row content is ever emitted.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import java.util.logging.Logger

// Body was stripped by the shrinker; every entry point logs and fails.
class DropdownTextFieldMenuItemContent(option: Language) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * option is a constructor parameter, not a property, and this block never reads it before
     * throwing.
     */
    init {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$7\$1\$2: void <init>(com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.Language)")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$7\$1\$2: void <init>(com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.Language)")
    }

    /**
     * rowScope, composer and changed are all ignored, and the body logs and throws whatever values
     * they hold.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$7\$1\$2: void invoke(androidx.compose.foundation.layout.RowScope,androidx.compose.runtime.Composer,int)")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$7\$1\$2: void invoke(androidx.compose.foundation.layout.RowScope,androidx.compose.runtime.Composer,int)")
    }
}
