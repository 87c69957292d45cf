/*
 * Holds one content item: a title, body, image URI and link.
 */
package com.sydadex.alphaguide.aladinservice.model

data class GenericContentModel(
    val title: String,
    val body: String,
    val imageURI: String,
    val link: String
)
