/*
 * Immutable value types for one point-of-interest location: coordinates, title and address held as
 * strings, plus a nested Attributes record grouping contact, billing and optional provider,
 * connection and link details.
 */
package com.sydadex.alphaguide.aladinservice.model

data class PoiLocationModel(
    val lat: String,
    val lng: String,
    val title: String,
    val street: String,
    val zip: String,
    val city: String,
    val attributes: Attributes,
) {
    /**
     * Only the last four fields are nullable, so only advantages, provider, connections and link
     * can be absent.
     */
    data class Attributes(
        val phone: String,
        val brand: String,
        val opening_hours: String,
        val billing_model: String,
        val preferred: Boolean,
        val advantages: List<String>?,
        val provider: Provider?,
        val connections: List<Connection>?,
        val link: Link?,
    )

    data class Provider(
        val id: String,
        val name: String,
        val dataProvider: String
    )

    data class Connection(
        val power: String,
        val phase: String,
        val amount: String,
        val type: String
    )

    data class Link(
        val url: String,
        val text: String
    )
}
