/*
 * Collects feedback fields, enables sending only while the message is non-empty and consent is
 * given, and posts the form through the hosting activity. onCreateView binds the consent model,
 * wires the enable logic, prefills the email and loads the consent text. RxJava subscriptions live
 * in disposables, which are cleared in onDestroyView, while the post runs as a coroutine tied to
 * the view lifecycle. On success the activity shows confirmation and the fields are cleared; on
 * failure a snackbar shows the resolved error text.
 */
package com.sydadex.alphaguide.feedback

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.FeedbackRequestModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.SnackbarBuilder
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.data.GDPRText
import com.sydadex.alphaguide.databinding.FeedbackBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.RxUtils
import com.sydadex.alphaguide.utils.SettingsUtils
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class FeedbackFragment : Fragment() {

    /**
     * Set in onAttach from the host context, so the host must implement FeedbackInteractor or the
     * cast throws ClassCastException.
     */
    lateinit var feedbackInteractor: FeedbackInteractor
    private val dataManager: Lazy<DataManager> = KoinJavaComponent.inject(DataManager::class.java)
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var _binding: FeedbackBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        feedbackInteractor = context as FeedbackInteractor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AndroidSupportInjection.inject(this)
        _binding = DataBindingUtil.inflate(inflater, R.layout.feedback, container, false)
        // 3 is the data binding id of the consent model variable
        binding.setVariable(3, dataManager.value.consentModel)
        observeTextFields()
        prefillNameAndEmail()
        disposables.add(
                dataManager.value.getGDPRTexts()
                        .subscribe({ gdprText ->
                            val title = GDPRText.GDPRTitle.GDPR_CONSENT_SENT_PROCESS
                            val value = gdprText.get(title)
                            if (value == null) {
                                Toast.makeText(activity,
                                        "GDPR text missing: " + title.title,
                                        Toast.LENGTH_LONG).show()
                            }
                            binding.feedbackConsent.text = value
                        },
                                { error ->
                                    Log.e("FEED", "Error getting GDPR strings!", error)
                                }))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.feedbackButton.setOnClickListener { onSendFeedbackButtonClicked() }
    }

    private fun closeKeyboard() {
        MiscUtils.closeKeyboard(activity)
    }

    override fun onDestroyView() {
        // Disposes subscriptions before the binding is nulled so no callback touches a dead view.
        // clear() rather than dispose() keeps the container usable when the view is created again.
        disposables.clear()
        super.onDestroyView()
        _binding = null
    }

    override fun onStop() {
        closeKeyboard()
        super.onStop()
    }

    private fun observeTextFields() {
        val messageChangeObserver: Observable<String> = binding.feedbackMessage.getEditTextChangedListener()
        val consentChangeObserver: Observable<Boolean> = RxUtils.fromDatabinding(dataManager.value.consentModel.sendFeedback)

        // Emits only after both sources have emitted once, then on every change. For example,
        // message "Hi" with consent false gives false, and ticking consent then gives true.
        val combined: Observable<Boolean> = Observable.combineLatest(messageChangeObserver, consentChangeObserver, BiFunction { messageField: String, isConsentGiven: Boolean ->
            messageField.isNotEmpty() && isConsentGiven
        })
        disposables.add(combined
                .subscribe({ enabled -> enableSendButton(enabled) },
                        { error ->
                            Log.e("FEED", "Error in combineLatest", error)
                        }))
    }

    private fun prefillNameAndEmail() {
        // Acts only when alphabet data exists, and sets only the email field. A non-empty account
        // email wins; otherwise the persisted "userEmail" setting is used.
        dataManager.value.getMyAlphabetData()?.let {
            val emailAddress = when {
                !TextUtils.isEmpty(it.email) -> {
                    it.email
                }
                else -> {
                    sharedPreferencesEmail
                }
            }
            binding.feedbackEmail.setText(emailAddress)
        }
    }

    private val sharedPreferencesEmail: String
        get() = SettingsUtils.getPersistentDataString(requireActivity(), "userEmail")

    private fun enableSendButton(enabled: Boolean) {
        binding.feedbackButton.isEnabled = enabled
    }

    private fun onSendFeedbackButtonClicked() {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Help.Feedback.sentFeedback)
        closeKeyboard()
        // The analytics event is tracked on every click, before the outcome is known.
        postFeedback(createFeedbackRequestBody())
    }

    private fun postFeedback(body: FeedbackRequestModel) {
        binding.feedbackLoadingSpinner.show()
        // Scoped to the view lifecycle, so the coroutine is cancelled if the view is destroyed
        // mid-request and the result handlers never touch a nulled binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // map handles the JsonObject side and mapLeft the Throwable side. Their return values
            // are discarded and kept only for the side effects.
            feedbackInteractor.postFeedback(body)
                .map { onSendFeedbackSuccess() }
                .mapLeft { onSendFeedbackError(it) }
        }
    }

    private fun createFeedbackRequestBody(): FeedbackRequestModel {
        val name = binding.feedbackName.text
        val email = binding.feedbackEmail.text
        val phone = binding.feedbackPhone.text
        val description = binding.feedbackMessage.text
        // The consent sent is whatever text the consent view holds, which is the GDPR string
        // loaded in onCreateView.
        val consent = binding.feedbackConsent.text.toString()
        return FeedbackRequestModel(name, email, phone, description, consent)
    }

    private fun onSendFeedbackSuccess() {
        binding.feedbackLoadingSpinner.hide()
        gotoConfirmationPage()
    }

    private fun gotoConfirmationPage() {
        // The fragment commit is asynchronous, so this view still exists when clearFields runs
        // right after the replace is requested.
        feedbackInteractor.gotoConfirmationPage()
        clearFields()
    }

    /**
     * Resets the text inputs only; the consent view and its model are left as they are.
     */
    private fun clearFields() {
        binding.feedbackName.setText("")
        binding.feedbackEmail.setText("")
        binding.feedbackPhone.setText("")
        binding.feedbackMessage.setText("")
    }

    private fun onSendFeedbackError(throwable: Throwable) {
        binding.feedbackLoadingSpinner.hide()
        showErrorMessage(errorMessage(throwable))
    }

    private fun errorMessage(throwable: Throwable?): String {
        // Passes feedback_failure_message as the default resource the host's lookup receives
        // alongside the throwable.
        return feedbackInteractor.getErrorMessage(throwable, R.string.feedback_failure_message)
    }

    private fun showErrorMessage(message: String) {
        SnackbarBuilder.makeLongSnackbar(binding.feedbackMain, message).show()
    }

}
