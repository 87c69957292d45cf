/*
 * Parent-fragment callbacks through which step fragments report check, defect or next.
 */
package com.sydadex.alphaguide.redesign.lcv

interface LCVInteractor {
    fun check(index: Int)
    fun defect(index: Int)
    fun next()
}
