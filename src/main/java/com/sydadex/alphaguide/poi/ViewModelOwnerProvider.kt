package com.sydadex.alphaguide.poi

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of the view model store.
 */
internal class ViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Scopes the view model to this fragment's store, not the activity's.
     */
    override fun invoke(): Fragment = fragment
}
