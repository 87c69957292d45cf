/*
 * Loads the booking services and publishes screen state through a read-only StateFlow backed by a
 * private mutable one. fetchABNLServices first emits a loading state. It then runs the use case in
 * viewModelScope and replaces the state with either the services or an error mapped by
 * handleServerError.
 */
package com.sydadex.alphaguide.appointmentbookingnl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view.TyreInfoError
import com.sydadex.alphaguide.appointmentbookingnl.view.model.ABNLHomeViewState
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ABNLHomeViewModel(private val getABNLServicesUseCase: GetABNLServicesUseCase) : ViewModel() {
    private val _viewState = MutableStateFlow(
        ABNLHomeViewState()
    )
    val viewState: StateFlow<ABNLHomeViewState>
        get() = _viewState

    fun fetchABNLServices() {
        _viewState.value = ABNLHomeViewState(
            true
        )
        viewModelScope.launch {
            val result = getABNLServicesUseCase.getABNLServices()

            // Only one of the two blocks runs per result. Each builds a whole new state with the
            // first flag false, which clears loading.
            result.mapLeft {
                _viewState.value = ABNLHomeViewState(
                    false,
                    error = handleServerError(it)
                )
            }.map {
                _viewState.value = ABNLHomeViewState(
                    false,
                    it,
                    null
                )
            }
        }
    }

    fun handleServerError(serverError: Throwable): TyreInfoError {
        // Only NoInternetError sets noInternetError; any other Throwable becomes a generic error.
        return if (serverError is NoInternetError)
            TyreInfoError(
                noInternetError = true
            )
        else TyreInfoError(
            genericError = true
        )
    }
}
