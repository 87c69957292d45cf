/*
 * Pairs an incident category code with its label, as listed by getIncidents.
 */
package com.sydadex.alphaguide.features.roadsideassistance.data.models

data class Incident(val code: String, val label: String)
