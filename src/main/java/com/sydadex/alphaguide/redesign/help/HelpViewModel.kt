/*
 * Holds the help screen's state and exposes it as LiveData. fetchArticles starts a server refresh
 * and, in a second coroutine, copies every emission of the repository's stored articles into
 * HelpViewState.
 */
package com.sydadex.alphaguide.redesign.help

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.utils.logErr
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HelpViewModel(application: Application, private val helpRepository: HelpRepository) : AndroidViewModel(application) {
    private val _viewState = MutableStateFlow(HelpViewState())
    val viewState: LiveData<HelpViewState> = _viewState.asLiveData()

    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        logErr(this, e)
    }

    fun fetchArticles() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Loading is shown only when no parsed articles are cached yet, so cached content
            // stays visible during the refresh.
            _viewState.update {
                it.copy(isLoading = helpRepository.articlesFlow.firstOrNull() == null)
            }

            helpRepository.fetchArticles()
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            helpRepository.articlesFlow.collect { articles ->
                _viewState.update {
                    // A null emission keeps loading on with an empty list, and once the fetch
                    // stores data the flow emits again and clears it.
                    it.copy(isLoading = articles === null, articles = articles.orEmpty())
                }
            }
        }
    }
}
