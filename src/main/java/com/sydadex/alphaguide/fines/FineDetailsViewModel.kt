/*
 * Holds the fine detail screen's state as a StateFlow of FineDetailsViewState and drives it from
 * three use cases. The fine id is read once from the navigation arguments, and construction
 * immediately starts loading the details. Each public action first sets Loading and later replaces
 * it with the success or failure state that its use case reports. One-off outcomes such as
 * Document or PaymentUrl remain the current value until another action sets a new state.
 */
package com.sydadex.alphaguide.fines

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Creates a fresh FinePresentationMapper on every call to turn a details entity into the UI model.
 */
fun FineDetailsEntity.toPresentation() : Fine {
    return FinePresentationMapper().toPresentation(this)
}

class FineDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val getFineDetailsUseCase: GetFineDetailsUseCase,
    private val getFineDocumentUseCase: GetFineDocumentUseCase,
    private val getFinePaymentUrlUseCase: GetFinePaymentUrlUseCase
) : ViewModel() {

    /**
     * fromSavedStateHandle throws if fineId is missing or null, so the view model cannot be built
     * without it.
     */
    private val fineId: String = FineDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle).fineId

    private val _fineDetailsViewState = MutableStateFlow<FineDetailsViewState>(FineDetailsViewState.Loading)
    val fineDetailsViewState: StateFlow<FineDetailsViewState> = _fineDetailsViewState

    init {
        loadFineDetails()
    }

    fun loadFineDetails() {
        _fineDetailsViewState.value = FineDetailsViewState.Loading
        viewModelScope.launch {
            // The first lambda maps the failure branch to Error, and the second wraps the loaded
            // entity as Details.
            _fineDetailsViewState.value = getFineDetailsUseCase(fineId, false).fold(
                { FineDetailsViewState.Error },
                { FineDetailsViewState.Details(it.toPresentation()) }
            )
        }
    }

    fun loadFineDocument(id: String, action: DocumentAction) {
        _fineDetailsViewState.value = FineDetailsViewState.Loading
        // Unlike the other actions, this use case takes the scope and reports through a callback,
        // and that callback sets the state itself.
        getFineDocumentUseCase(viewModelScope, id) { result ->
            _fineDetailsViewState.value = result.fold(
                { FineDetailsViewState.NoDocument },
                { FineDetailsViewState.Document(it.fileName, action) }
            )
        }
    }

    fun getPaymentUrl(id: String) {
        _fineDetailsViewState.value = FineDetailsViewState.Loading
        viewModelScope.launch {
            _fineDetailsViewState.value = getFinePaymentUrlUseCase.getFinePaymentUrl(id).fold(
                { FineDetailsViewState.NoPaymentUrl },
                { FineDetailsViewState.PaymentUrl(Uri.parse(it.url)) }
            )
        }
    }

    sealed class FineDetailsViewState {
        object Loading : FineDetailsViewState()
        data class Details(val fine: Fine) : FineDetailsViewState()
        object Error : FineDetailsViewState()
        data class Document(val fileName: String, val action: DocumentAction) : FineDetailsViewState()
        object NoDocument : FineDetailsViewState()
        data class PaymentUrl(val url: Uri) : FineDetailsViewState()
        object NoPaymentUrl : FineDetailsViewState()
    }

    enum class DocumentAction {
        OPEN,
        SHARE
    }
}
