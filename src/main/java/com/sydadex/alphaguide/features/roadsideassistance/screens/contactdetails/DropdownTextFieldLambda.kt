/*
 * Provides a two-argument function type whose constructor and both invoke overloads each log a
 * severe-level message and then throw a RuntimeException carrying that same message. Because the
 * init block throws, constructing an instance always fails, and neither invoke is reached through
 * a new object.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

import androidx.compose.runtime.Composer

import java.util.logging.Logger

// Stub left by R8 tree shaking: every member logs and throws.
class DropdownTextFieldLambda(flag: Boolean, value: String) : (Any?, Any?) -> Any? {
    /**
     * Runs on every construction and ends in a throw, so no caller receives an instance.
     */
    init {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField$2\$4\$1: void <init>(boolean,java.lang.String)")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField$2\$4\$1: void <init>(boolean,java.lang.String)")
    }

    /**
     * Overrides the generic (Any?, Any?) -> Any? contract; it never returns a value, since it
     * always throws after logging.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField$2\$4\$1: java.lang.Object invoke(java.lang.Object,java.lang.Object)")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField$2\$4\$1: java.lang.Object invoke(java.lang.Object,java.lang.Object)")
    }

    /**
     * Typed overload taking a Composer and an Int. It is not an override, and like the generic
     * invoke it logs and then throws.
     */
    fun invoke(composer: Composer, changed: Int) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField$2\$4\$1: void invoke(androidx.compose.runtime.Composer,int)")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt\$DropdownTextField$2\$4\$1: void invoke(androidx.compose.runtime.Composer,int)")
    }
}
