/*
 * Koin factory that builds a fresh LCVViewModel from two injected dependencies on each request.
 */
package com.sydadex.alphaguide.redesign.lcv

import org.koin.dsl.module

val lcvModule = module {
    factory { LCVViewModel(get(), get()) }

}
