/*
 * Abstracts PDF creation so callers can swap in another implementation.
 */
package com.sydadex.alphaguide.fines

import java.io.InputStream

interface FinePdfUtilsContract {

    @Throws(PdfCreationFailedException::class)
    fun buildPdf(fineId: String, byteStream: InputStream): String
}
