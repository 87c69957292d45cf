/*
 * Adapts a given fragment to a function that always returns it.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.fragment.app.Fragment

class SmartPayFragmentProvider2(val fragment: Fragment):Function0<Fragment>{
    override fun invoke(): Fragment {
        return fragment
    }

}
