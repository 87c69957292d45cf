/*
 * Sealed list view state, so implementers such as Success and Error share its package.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list

internal sealed interface MaintenanceInfoListViewState
