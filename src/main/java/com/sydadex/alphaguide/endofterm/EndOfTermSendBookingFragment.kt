/*
 * Sends the end-of-term request carried in the navigation arguments and shows a spinner while it
 * runs. On success it saves the reminder data as JSON in shared preferences and navigates to the
 * thank-you screen. On failure it passes an error message to the host activity through
 * EndOfTermInteractor. The steps must run in order: onAttach stores the interactor, onCreate reads
 * sendBookingData, onCreateView creates the binding, and onResume starts the request. All
 * subscriptions live in one CompositeDisposable, which is cleared before each send and again in
 * onDestroyView.
 */
package com.sydadex.alphaguide.endofterm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.common.AlphaBarConfiguratorFragment
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.databinding.EndOfTermSendBookingFragmentBinding
import com.sydadex.alphaguide.utils.RxUtils
import com.google.gson.Gson
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import retrofit2.Response
import java.net.HttpURLConnection

class EndOfTermSendBookingFragment : AlphaBarConfiguratorFragment() {

    val args: EndOfTermSendBookingFragmentArgs by navArgs()
    private val dataManager: DataManager by inject()
    /**
     * Set from the navigation arguments in onCreate. onResume reads it, so reaching onResume
     * without onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var sendBookingData: SendBookingData
    private var endOfTermSendBookingFragmentBinding: EndOfTermSendBookingFragmentBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because the
     * backing field is null then.
     */
    val binding get() = endOfTermSendBookingFragmentBinding!!
    private var endOfTermInteractor: EndOfTermInteractor? = null
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The host activity must implement EndOfTermInteractor, or this cast throws
        // ClassCastException at attach time. onError depends on this reference.
        this.endOfTermInteractor = context as EndOfTermInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendBookingData = args.sendBookingData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        endOfTermSendBookingFragmentBinding = EndOfTermSendBookingFragmentBinding.inflate(inflater, container, false)
        binding.endOfTermSendBookingSpinner.show()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        endOfTermSendBookingFragmentBinding = null
        // Disposing pending subscriptions here keeps a late success or error callback from using
        // the released binding or the navigation controller.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Clearing first disposes any request still pending from an earlier resume, so at most one
        // send is in flight. The request is sent again on every resume, for example after the app
        // returns from the background.
        disposables.clear()
        val sendEndOfTermObservable = dataManager
            .sendEndOfTerm(sendBookingData.endOfTermRequestModel)
            .compose(RxUtils.applySingleSchedulers())

        disposables.add(sendEndOfTermObservable.subscribe(::onSendEndOfTermSuccess, ::onSendEndOfTermError))
    }

    /**
     * A 401 response maps to the unauthorized-access message. Any other unsuccessful code, or a
     * null response, gets the generic send-failed text.
     */
    fun onGetInsuranceCardError(response: Response<*>?) {
        if (response?.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            onError(getString(R.string.account_unauthorized_access_message))
        } else {
            onError(getString(R.string.return_car_send_failed_text))
        }
    }

    /**
     * Prefers the message that the API client extracts from the throwable, and falls back to
     * defaultMessage when that message is null or empty.
     */
    private fun getErrorMessage(throwable: Throwable, defaultMessage: String): String {
        val errorMessage = AladinApiClient.getErrorMessage(throwable)
        return if (errorMessage.isNullOrEmpty()) defaultMessage else errorMessage
    }

    private fun onError(errorMessage: String) {
        endOfTermInteractor!!.showEndBookingErrorSnackbar(errorMessage)
    }

    fun onSendEndOfTermSuccess(response: Response<Void?>?) {
        // A null response counts as a failure, because null?.isSuccessful yields null, not true.
        if (response?.isSuccessful == true) {
            saveEndOfTermCache(sendBookingData.reminderData)
            val navigationAction = EndOfTermSendBookingFragmentDirections.navigateToThankYouFragment()
            findNavController().navigate(navigationAction)
        } else {
            onGetInsuranceCardError(response)
        }
    }

    /**
     * Overwrites any earlier reminder stored under the same key. apply() commits the write
     * asynchronously, so navigation does not wait for it.
     */
    fun saveEndOfTermCache(reminderData: EndOfTermReminderData) {
        val sharedPrefs = requireActivity().getSharedPreferences(PREFS_END_OF_TERM, Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        val valueInJson = Gson().toJson(reminderData)

        editor.putString(KEY_REMINDER_DATA, valueInJson)
        editor.apply()
    }

    fun onSendEndOfTermError(throwable: Throwable) {
        val defaultMessage = getString(R.string.return_car_send_failed_text)
        onError(getErrorMessage(throwable, defaultMessage))
    }

    companion object {
        private const val PREFS_END_OF_TERM = "endOfTerm"
        private const val KEY_REMINDER_DATA = "reminderData"
    }
}
