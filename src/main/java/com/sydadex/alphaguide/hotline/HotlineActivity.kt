/*
 * Shows a hotline screen whose button dials a phone number fetched through HotlineViewModel.
 * onCreate wires the button and collects the view model's state while the activity is resumed.
 * Success stores the HotlineModel and enables the button. Error shows an indefinite snackbar whose
 * retry asks for a new fetch. The stored model is the state shared between the collector and the
 * click handler.
 */
package com.sydadex.alphaguide.hotline

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.base.BaseActivity
import com.sydadex.alphaguide.common.SnackbarBuilder
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.databinding.HotlineBinding
import com.sydadex.alphaguide.redesign.settings.HotlineViewModel
import com.sydadex.alphaguide.redesign.settings.HotlineViewState
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import io.emma.android.EMMA
import io.emma.android.model.EMMAEventRequest
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HotlineActivity : BaseActivity() {

    private var _binding: HotlineBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy clears it.
     */
    val binding get() = _binding!!

    private var hotlineModel: HotlineModel? = null

    private val dataManager by inject<DataManager>()

    private var snackbar: Snackbar? = null

    private val hotlineViewModel by viewModel<HotlineViewModel>()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        _binding = HotlineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.hotlineButton.setOnClickListener { startDialActivity() }
        loadHotlineNumber()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissSnackbar()
        // Clearing the binding after the snackbar is dismissed drops this activity's reference to
        // its views.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        EMMA.getInstance().trackEvent(EMMAEventRequest("hotline"))
    }

    fun loadHotlineNumber() {
        dismissSnackbar()
        lifecycleScope.launch {
            // Collection is cancelled on each pause and restarted on resume, so a state emitted
            // while paused is handled only if the flow delivers it again when collection restarts.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                hotlineViewModel.hotlineModel.collect { hotlineViewState ->
                    when(hotlineViewState) {
                        is HotlineViewState.Success -> onHotlineReceived(hotlineViewState.hotlineModel)
                        is HotlineViewState.Error -> showErrorMessage(hotlineViewState.throwable)
                        HotlineViewState.Loading -> {}
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    fun startDialActivity() {
        // A tap does nothing until a Success has stored a model whose phone number is non-null.
        hotlineModel?.let {
            hotlineModel?.phoneNumber?.let {
                dataManager.callPhoneNumber(it)
            }
        }
    }

    fun onHotlineReceived(response: HotlineModel) {
        hotlineModel = response
        binding.hotlineButton.isEnabled = true
    }

    fun showErrorMessage(throwable: Throwable) {
        val errorMessage = dataManager.getErrorMessage(throwable, R.string.hotline_connection_error)
        // The retry result is not returned here; it arrives through the flow collected in
        // loadHotlineNumber.
        snackbar = SnackbarBuilder.makeIndefiniteSnackbar(binding.hotlineMain, errorMessage, getString(R.string.generic_retry)) { hotlineViewModel.getHotline(true) }
        snackbar?.show()
    }

    override fun dismissSnackbar() {
        snackbar?.let { it.dismiss() }
    }
}
