/*
 * Singleton function object that turns an already inflated fragment root view into its generated
 * view binding.
 */
package com.sydadex.alphaguide.smartpay.view

import android.view.View
import com.sydadex.alphaguide.databinding.SmartPayFragmentBinding

/**
 * Binds from View to SmartPayFragmentBinding
 */
internal object SmartPayFragmentBinder : (View) -> SmartPayFragmentBinding {
    override fun invoke(view: View) = SmartPayFragmentBinding.bind(view)
}
