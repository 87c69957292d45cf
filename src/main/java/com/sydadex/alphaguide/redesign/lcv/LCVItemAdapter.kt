package com.sydadex.alphaguide.redesign.lcv

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Adapter providing the fragments for each step of the lcv child
 * @param[size] count of fragments
 */
class LCVItemAdapter(val size: Int, f: Fragment) : FragmentStateAdapter(f) {

    override fun getItemCount(): Int = size

    /**
     * Item pages are shifted by one, so position 3 shows item 2; size counts the intro page too.
     */
    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            return LCVIntroFragment()
        } else {
            return LCVItemFragment.instance(position - 1)
        }
    }

}
