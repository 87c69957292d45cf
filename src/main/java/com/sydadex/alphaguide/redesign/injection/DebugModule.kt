/*
 * Declares a Koin module that registers no definitions.
 */
package com.sydadex.alphaguide.redesign.injection

import org.koin.dsl.module

val debugModule = module {
}
