/*
 * Navigation events for the tyre screen: a typed info popup or the no-internet popup.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman

sealed class TyreManNavigation {

    data class ShowPopUp(val popupType: InfoPopup) : TyreManNavigation()

    object NoInternetPopup : TyreManNavigation()
}
