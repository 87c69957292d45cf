/*
 * Holds one GDPR text entry, a title and a body, both nullable.
 */
package com.sydadex.alphaguide.data

data class GDPRItem(
    val title: String?,
    val body: String?
)
