/*
 * An Exception that carries only a message and passes on no cause.
 */
package com.sydadex.alphaguide.fines

class PdfCreationFailedException(message: String) : Exception(message)
