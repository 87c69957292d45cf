/*
 * Declares the callbacks a host exposes to its fragments: tab navigation, toolbar and bottom-bar
 * visibility, top notifications and slide offsets.
 */
package com.sydadex.alphaguide.redesign

import android.view.Menu
import android.view.View
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

interface FragmentInteractor : WindowInteractor {

    val heroMenu: Menu?
    val deepLinkIntentData: String?

    fun showTopNotification(view: View, duration: Long = 7000L)
    fun hideToolbar(hide: Boolean)
    fun fadeTopBar(animOut: Boolean)
    fun navigateAcrossTabs(@IdRes destTab: Int, destination: NavDirections)
    fun setNavBarSelection(navResId: Int)
    fun hideBottomNavigation()
    fun showBottomNavigation()
    fun onSlide(slideOffset: Float)
    fun showHeroBackButton(show: Boolean)
}
