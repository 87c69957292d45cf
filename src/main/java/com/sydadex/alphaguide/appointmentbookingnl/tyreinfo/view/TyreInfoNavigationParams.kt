/*
 * Holds the argument key shared by the route declaration and the navigation call.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

object TyreInfoNavigationParams {
    const val PROVIDER_VIEW_DATA_PARAM = "providerViewDataAsGson"
}
