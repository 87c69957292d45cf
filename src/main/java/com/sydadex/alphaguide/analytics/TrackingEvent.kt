/*
 * Holds an analytics event as a name plus a parameter map, with value equality over both fields.
 */
package com.sydadex.alphaguide.analytics

open class TrackingEvent @JvmOverloads constructor(
    val name: String,
    val parameters: Map<String, Any> = emptyMap()
) {

    override fun hashCode(): Int = name.hashCode() * 31 + parameters.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals a base instance with the same
        // fields.
        if (javaClass != other?.javaClass) return false

        other as TrackingEvent

        if (name != other.name) return false
        if (parameters != other.parameters) return false

        return true
    }
}
