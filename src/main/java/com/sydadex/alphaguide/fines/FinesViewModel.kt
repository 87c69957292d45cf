/*
 * Holds the fines screen state as a StateFlow and fills it from the list use case. loadFines sets
 * Loading, then calls the use case in viewModelScope and folds its Either result into
 * onFinesFailed or onFinesLoaded. Each of those writes one final state, so observers see Loading
 * followed by Empty, FinesList or Error.
 */
package com.sydadex.alphaguide.fines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Builds a new mapper on every call, once per fine when a list is mapped.
 */
fun FineEntity.toPresentation() = FinePresentationMapper().toPresentation(this)

class FinesViewModel(
    private val getFinesListUseCase: GetFinesListUseCase
) : ViewModel() {

    private val _viewState = MutableStateFlow<FinesListViewState>(FinesListViewState.Loading)
    val viewState: StateFlow<FinesListViewState> = _viewState

    fun loadFines() {
        // Resetting to Loading before launching makes a reload show progress again, even after an
        // earlier result.
        _viewState.value = FinesListViewState.Loading
        viewModelScope.launch {
            // fold sends a failure to onFinesFailed and a loaded list to onFinesLoaded.
            getFinesListUseCase().fold(::onFinesFailed, ::onFinesLoaded)
        }
    }

    fun onFinesLoaded(fines: List<FineEntity>) {
        // An empty list becomes Empty rather than a FinesList with no items.
        _viewState.value = if (fines.isEmpty()) {
            FinesListViewState.Empty
        } else {
            FinesListViewState.FinesList(fines.map { it.toPresentation() })
        }
    }

    fun onFinesFailed(failure: FinesFailure) {
        _viewState.value = FinesListViewState.Error(
            when (failure) {
                FinesFailure.WrongEmailError -> ErrorType.WRONG_EMAIL
                FinesFailure.NoInternet -> ErrorType.NO_INTERNET
                FinesFailure.GenericError -> ErrorType.OTHER
            }
        )
    }

    sealed class FinesListViewState {
        object Loading : FinesListViewState()
        object Empty : FinesListViewState()
        data class Error(val type: ErrorType) : FinesListViewState()
        data class FinesList(val fines: List<Fine>) : FinesListViewState()
    }

    enum class ErrorType {
        WRONG_EMAIL,
        NO_INTERNET,
        OTHER
    }
}
