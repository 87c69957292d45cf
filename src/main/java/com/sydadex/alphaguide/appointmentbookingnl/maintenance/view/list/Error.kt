/*
 * Wraps a MaintenanceInfoError as the failure case of the list view state.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list

internal data class Error(val error: MaintenanceInfoError) : MaintenanceInfoListViewState
