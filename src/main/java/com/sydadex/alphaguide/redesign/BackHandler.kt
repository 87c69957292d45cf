package com.sydadex.alphaguide.redesign

interface BackHandler {

    /**
     * If the subtree has back logic process it and return true, otherwise return false
     * to give the parent trees a chance to handle it.
     */
    fun onBackPressed(): Boolean
}
