/*
 * Hook for filling the hero menu; by default it leaves the menu empty.
 */
package com.sydadex.alphaguide.redesign

import android.view.Menu

interface HeroToolbarConsumer {
    fun onCreateHeroMenu(menu : Menu) {}
}
