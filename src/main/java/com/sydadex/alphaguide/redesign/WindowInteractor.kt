/*
 * Window-level UI actions that a screen can ask its host to perform.
 */
package com.sydadex.alphaguide.redesign

interface WindowInteractor {
    fun showHeroMenu()
    fun hideHeroMenu()
    fun toggleLightStatusBar(light: Boolean)
}
