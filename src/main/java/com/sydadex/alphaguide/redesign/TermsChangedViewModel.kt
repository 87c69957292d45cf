/*
 * Loads a legal bundle for a terms-changed screen and exposes the outcome as LiveData. Creating
 * the view model starts a background load, and the loader reports back through the
 * DataLoadedListener callbacks, which post Loaded or Error. Coroutine failures reach the exception
 * handler and also become Error. retryLoading repeats the load, and acceptTerms hands a bundle to
 * the settings repository.
 */
package com.sydadex.alphaguide.redesign

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.model.LegalBundleModel
import com.sydadex.alphaguide.legaldocuments.LegalDocumentDataLoader
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.utils.DataLoadedListener
import com.sydadex.alphaguide.utils.logInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TermsChangedViewModel(
        val settingsRepository: SettingsRepository,
        aladinServiceContract: AladinServiceContract
) : ViewModel(), DataLoadedListener {
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        viewState.postValue(ViewState.Error(null, exception))
    }

    /**
     * Both this and exceptionHandler must be declared above loader, because properties initialize
     * in order and the load launched there uses them.
     */
    val viewState = MutableLiveData<ViewState>(ViewState.Loading)

    // Loading starts as soon as the loader is created
    val loader = LegalDocumentDataLoader(this, aladinServiceContract).also {
        logInfo(this, "loading legal documents")
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            it.loadDataFromServer()
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        data class Loaded(val legalBundle: LegalBundleModel) : ViewState()
        data class Error(val legalBundle: LegalBundleModel?, val throwable: Throwable?) : ViewState()
    }

    override fun onDataLoaded(viewModel: Any?) {
        logInfo(this, "loaded legal documents", viewModel)
        // A null or non-bundle result is turned into an Error with no bundle.
        val legalBundle = viewModel as? LegalBundleModel
        if (legalBundle == null) {
            viewState.postValue(ViewState.Error(null, Exception("No legalbundle!")))
        } else {
            viewState.postValue(ViewState.Loaded(legalBundle))
        }
    }

    override fun onDataError(viewModel: Any?, throwable: Throwable?) {
        logInfo(this, "loaded legal documents failed", viewModel, throwable?.message)
        // Attaches loader.data to the error state rather than null.
        viewState.postValue(ViewState.Error(loader.data, throwable))
    }

    fun retryLoading() {
        // The value is set directly, so on the main thread the screen shows Loading before the
        // load begins; elsewhere postValue is used because those paths run on IO threads.
        viewState.value = ViewState.Loading
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            loader.loadDataFromServer()
        }
    }

    fun acceptTerms(legalBundle: LegalBundleModel) {
        settingsRepository.termsAccepted(legalBundle)
    }
}
