/*
 * Wraps an existing fragment as a function returning that same instance.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.fragment.app.Fragment

class SmartPayFragmentProvider1(val fragment: Fragment):Function0<Fragment>{
    override fun invoke(): Fragment {
        return fragment
    }

}
