/*
 * Intro page that the adapter puts at position 0; its button calls check(-1) on the parent
 * fragment, which is cast to LCVInteractor lazily on first click and throws if it does not
 * implement it.
 */
package com.sydadex.alphaguide.redesign.lcv

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.LcvIntroFragmentBinding
import com.sydadex.alphaguide.utils.viewBinding

class LCVIntroFragment : Fragment(R.layout.lcv_intro_fragment) {

    val binding by viewBinding(LcvIntroFragmentBinding::bind)

    private val interactor: LCVInteractor by lazy { requireParentFragment() as LCVInteractor }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.checkButton.setOnClickListener { interactor.check(-1) }
    }
}
