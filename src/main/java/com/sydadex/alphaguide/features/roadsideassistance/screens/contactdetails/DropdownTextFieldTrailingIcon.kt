/*
 * Describes a dropdown's trailing icon as a function of a Composer and change flags, built from
 * the expanded state alone. Both the constructor and invoke log at SEVERE level to the [R8]
 * logger, then throw a RuntimeException carrying the same text.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import java.util.logging.Logger

// Body was stripped by the shrinker; every entry point logs and fails.
class DropdownTextFieldTrailingIcon(
    expanded: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    /**
     * expanded is neither stored nor read here, so changing its value has no effect on this class.
     */
    init {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$4\$2: void <init>(androidx.compose.runtime.MutableState)")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$4\$2: void <init>(androidx.compose.runtime.MutableState)")
    }

    /**
     * Calling this always throws, whatever composer and changed hold.
     */
    override fun invoke(composer: Composer, changed: Int) {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$4\$2: void invoke(androidx.compose.runtime.Composer,int)")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField\$2\$4\$2: void invoke(androidx.compose.runtime.Composer,int)")
    }
}
