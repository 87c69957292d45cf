/*
 * Returns the same stored fragment each time it is invoked.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.fragment.app.Fragment

class SmartPayFragmentProvider3(val fragment: Fragment):Function0<Fragment>{
    override fun invoke(): Fragment {
       return fragment
    }

}
