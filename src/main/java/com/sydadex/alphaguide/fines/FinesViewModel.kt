package com.sydadex.alphaguide.fines

/**
 * A new FinePresentationMapper is created for every fine converted.
 */
fun FineEntity.toPresentation() = FinePresentationMapper().toPresentation(this)
