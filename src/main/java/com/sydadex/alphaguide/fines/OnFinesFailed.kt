/*
 * Wraps FinesViewModel.onFinesFailed as a one-argument function object bound to one view model.
 * invoke casts the stored receiver back and forwards each failure to it.
 */
package com.sydadex.alphaguide.fines

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnFinesFailed(finesViewModel: FinesViewModel) : FunctionReferenceImpl(
    1,
    finesViewModel,
    FinesViewModel::class.java,
    "onFinesFailed",
    "onFinesFailed(Lcom/sydadex/alphaguide/fines/FinesFailure;)V",
    0
), (FinesFailure) -> Unit {
    override fun invoke(failure: FinesFailure) = (receiver as FinesViewModel).onFinesFailed(failure)
}
