/*
 * Shows a header and body text passed in as Intent extras, and closes with a fade when the
 * background is tapped. Callers should build the launching Intent with buildIntent, which writes
 * the same private keys that onCreate reads. Both sides must keep using these keys.
 */
package com.sydadex.alphaguide.forms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.base.BaseActivity
import com.sydadex.alphaguide.databinding.ActivityFormInfoBinding

class FormInfoActivity : BaseActivity() {

    lateinit var binding: ActivityFormInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormInfoBinding.inflate(getLayoutInflater())
        val view: View = binding.getRoot()
        setContentView(view)

        // A missing extra gives null here, and the TextView then shows empty text.
        binding.formInfoTitle.setText(intent.getStringExtra(HEADER_KEY_FORM_INFO_ACTIVITY))
        binding.formInfoText.setText(intent.getStringExtra(BODY_KEY_FORM_INFO_ACTIVITY))
        binding.formInfoBackground.setOnClickListener{ close() }
    }

    private fun close() {
        finish()
        // Called right after finish so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    companion object {
        private const val HEADER_KEY_FORM_INFO_ACTIVITY = "header_key_form_info_activity"
        private const val BODY_KEY_FORM_INFO_ACTIVITY = "body_key_form_info_activity"
        fun buildIntent(context: Context?, header: String?, body: String?): Intent {
            return Intent(context, FormInfoActivity::class.java).apply {
                putExtra(HEADER_KEY_FORM_INFO_ACTIVITY, header)
                putExtra(BODY_KEY_FORM_INFO_ACTIVITY, body)
            }
        }
    }

}
