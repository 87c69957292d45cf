/*
 * Custom header view that inflates its own layout into itself and copies each assigned title into
 * the bound text view.
 */
package com.sydadex.alphaguide.redesign.lcv

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydadex.alphaguide.databinding.LcvChangeHeaderBinding

class LCVChangeHeader(context: Context) : ConstraintLayout(context) {

    var title: String = ""
        set(value) {
            field = value
            // Needs binding, so it only works once init has run.
            binding.titleText.text = value
        }

    private var binding: LcvChangeHeaderBinding

    init {
        val inflater = LayoutInflater.from(context)
        this.binding = LcvChangeHeaderBinding.inflate(inflater, this, true)
    }
}
