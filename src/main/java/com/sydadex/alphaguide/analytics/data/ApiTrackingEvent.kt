/*
 * Pairs an event name with properties whose values may be null.
 */
package com.sydadex.alphaguide.analytics.data

data class ApiTrackingEvent(val eventName: String, val eventProperties: Map<String, Any?>)
