/*
 * Immutable incident screen state: incident list, selection, comment, loading flag and optional
 * error, each defaulting to empty or absent.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.incident

import com.sydadex.alphaguide.features.roadsideassistance.data.models.Incident

data class IncidentScreenData(
    val incidents: List<Incident> = emptyList(),
    val selectedIncident: Incident? = null,
    val comment: String = "",
    val isLoading: Boolean = false,
    val error: String? = null
)
