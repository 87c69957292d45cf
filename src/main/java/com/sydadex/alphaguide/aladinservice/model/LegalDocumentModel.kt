package com.sydadex.alphaguide.aladinservice.model

import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * One section of a legal document. Serializable because the lists are stored to file and passed
 * in Intents; observable because legal_document_item binds title and body.
 */
class LegalDocumentModel(
    val title: String?,
    val body: String?
) : BaseObservable(), Serializable
