package com.sydadex.alphaguide.fines

/**
 * Creates a new mapper on every call and delegates the whole conversion to it.
 */
fun FineDetailsEntity.toPresentation() : Fine {
    return FinePresentationMapper().toPresentation(this)
}
