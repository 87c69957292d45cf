/*
 * Wraps the list view data as the successful list view state.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list

internal data class Success(val viewData: MaintenanceInfoListViewData) : MaintenanceInfoListViewState
