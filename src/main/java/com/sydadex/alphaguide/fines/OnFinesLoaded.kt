/*
 * Wraps FinesViewModel.onFinesLoaded as a one-argument function object bound to one view model.
 * invoke forwards each fines list to that instance.
 */
package com.sydadex.alphaguide.fines

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnFinesLoaded(finesViewModel: FinesViewModel) : FunctionReferenceImpl(
    1,
    finesViewModel,
    FinesViewModel::class.java,
    "onFinesLoaded",
    "onFinesLoaded(Ljava/util/List;)V",
    0
), (List<FineEntity>) -> Unit {
    override fun invoke(fines: List<FineEntity>) = (receiver as FinesViewModel).onFinesLoaded(fines)
}
