package com.sydadex.alphaguide.poi

import android.view.View
import com.sydadex.alphaguide.databinding.D2PoiFragmentBinding

/**
 * Binds the POI fragment's root view to its generated [D2PoiFragmentBinding].
 */
internal object Poi2FragmentBinding : (View) -> D2PoiFragmentBinding {
    /**
     * Being a (View) -> binding function, this object can be passed wherever a binding factory
     * function is expected.
     */
    override fun invoke(view: View) = D2PoiFragmentBinding.bind(view)
}
