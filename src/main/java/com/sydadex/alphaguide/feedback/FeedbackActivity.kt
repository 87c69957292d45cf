/*
 * Hosts the feedback flow in one container, showing the form fragment first and swapping in the
 * confirmation fragment after a successful send. It implements FeedbackInteractor, so fragments
 * that cast their context to it on attach reach DataManager posting and error text through the
 * activity.
 */
package com.sydadex.alphaguide.feedback

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.FeedbackRequestModel
import com.sydadex.alphaguide.base.BaseActivity
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.data.DataManager
import com.google.gson.JsonObject
import dagger.android.AndroidInjection
import org.koin.android.ext.android.inject

class FeedbackActivity : BaseActivity(), FeedbackInteractor {

    private val dataManager: DataManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_activity)

        // Adds the form only on a fresh start, because after recreation the fragment manager
        // restores whichever fragment was showing, and adding again would reset the user to the
        // form.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

    private fun initFragment() {
        gotoFragment(FeedbackFragment())
    }

    /**
     * Uses replace without a back stack entry, so only one fragment is shown at a time and Back
     * leaves the activity instead of returning to the form.
     */
    fun gotoFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.feedback_fragment_container, fragment)
                .commit()
    }

    override suspend fun postFeedback(body: FeedbackRequestModel): Either<Throwable, JsonObject> {
        return dataManager.postFeedback(body)!!
    }

    override fun getErrorMessage(throwable: Throwable?, @StringRes defaultMessageRes: Int): String {
        return dataManager.getErrorMessage(throwable, defaultMessageRes)
    }

    override fun gotoConfirmationPage() {
        gotoFragment(FeedbackConfirmationFragment())
        onFinalScreen()
    }

    override fun done() {
        finish()
    }

}
