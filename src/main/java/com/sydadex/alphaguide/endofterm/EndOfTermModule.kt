/*
 * Registers a Koin factory, so each injection request gets a new EndOfTermViewModel.
 */
package com.sydadex.alphaguide.endofterm

import org.koin.dsl.module

val endOfTermModule = module {
    factory { EndOfTermViewModel() }
}
