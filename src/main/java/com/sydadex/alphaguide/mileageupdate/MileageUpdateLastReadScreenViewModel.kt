/*
 * Backs a mileage-update screen: it loads the last recorded mileage into a single view state, lets
 * the user type a new value, checks it and submits it. All screen state lives in one
 * MutableStateFlow that each public action replaces or copies. Loading goes through
 * GetMileageLastReadValueUseCase. Submitting first validates the typed value and then sends it
 * through UpdateMileageUpdateUseCase. The action button and edit-mode entry points route between
 * refetching, blocking same-day updates, entering edit mode and submitting, in that order of
 * precedence.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.core.domain.model.UnknownError
import com.sydadex.alphaguide.core.utils.StringWrapper
import com.sydadex.alphaguide.data.ApiInvalidEmailError
import com.sydadex.alphaguide.mileageupdate.domain.model.CantBeSmallerOrEqual
import com.sydadex.alphaguide.mileageupdate.domain.model.CantGetContractEndDateError
import com.sydadex.alphaguide.mileageupdate.domain.model.CantGetContractStartDateError
import com.sydadex.alphaguide.mileageupdate.domain.model.CantGetLastMileageError
import com.sydadex.alphaguide.mileageupdate.domain.model.CantGetTotalMileageError
import com.sydadex.alphaguide.mileageupdate.domain.model.NewValueCantBeCastToInt
import com.sydadex.alphaguide.mileageupdate.domain.model.NewValueTooHigh
import com.sydadex.alphaguide.mileageupdate.domain.model.UpdateMileageError
import com.sydadex.alphaguide.mileageupdate.domain.usecase.GetMileageLastReadValueUseCase
import com.sydadex.alphaguide.mileageupdate.domain.usecase.UpdateMileageUpdateUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MileageUpdateLastReadScreenViewModel(
    private val getMileageLastReadValueUseCase: GetMileageLastReadValueUseCase,
    private val updateMileageUpdateUseCase: UpdateMileageUpdateUseCase
) : ViewModel() {

    /**
     * Starts from a state built with a single true argument. The fetch launched from init then
     * overwrites it with a full loading state.
     */
    private val _viewState: MutableStateFlow<MileageUpdateLastReadViewState> =
        MutableStateFlow(MileageUpdateLastReadViewState(true))
    /**
     * Read-only view for the UI; every write goes through _viewState.
     */
    val viewState: StateFlow<MileageUpdateLastReadViewState> = _viewState

    // Used for displaying the updated mileage in the header
    val updatedMileageValue: StateFlow<StringWrapper> = getMileageLastReadValueUseCase
        .getLastReadMileageValueFlow()
        .map { lastRead ->
            StringWrapper(R.string.mileageupdate_success_header_title, listOf(StringWrapper(lastRead.mileage)))
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, StringWrapper.empty())

    init {
        // The first load uses tryCache = true, so the first load may be served without a forced reload.
        // Cancel forces one.
        fetchLastReadMileageData()
    }

    fun userInputText(userInputValue: String) {
        // The cleaned input becomes both the raw value later sent for validation and the source of
        // the formatted display value.
        val input = userInputValue.removeInitialZeroIfExists()
        // Replaces the whole state rather than copying it, so error and request flags fall back to
        // the constructor defaults and the last-read date is emptied on every keystroke.
        _viewState.value = MileageUpdateLastReadViewState(
            viewData = MileageUpdateLastReadViewData(
                rawMileageValue = input,
                formattedViewValue = input.toMileageUpdateFormattedValue(),
                lastReadMileageDate = StringWrapper.empty(),
                isInEditMode = true
            )
        )
    }

    fun cancelInput() {
        viewModelScope.launch {
            // Forces a reload, bypassing the cache used by the first load, and returns the screen
            // to non-edit mode. A missing connection here shows the dialog variant, whereas
            // fetchLastReadMileageData shows the full-screen variant.
            getMileageLastReadValueUseCase.invoke(tryCache = false).fold(
                ifLeft = { error ->
                    when (error) {
                        is NoInternetError -> setMileageErrorState(MileageUpdateError.NoInternetErrorDialog)
                        is UnknownError -> setMileageErrorState(MileageUpdateError.CantGetLastReadValue)
                        is ApiInvalidEmailError -> {
                            // The view error depends on the market carried by the API error; see
                            // convertInvalidEmailToViewError.
                            setMileageErrorState(error.convertInvalidEmailToViewError())
                        }
                    }
                },
                ifRight = { lastRead ->
                    _viewState.value = MileageUpdateLastReadViewState(
                        viewData = lastRead.toViewData(isInEditMode = false)
                    )
                }
            )
        }
    }

    private suspend fun checkIfUserInputIsValid(forceUpdate: Boolean): Boolean {
        // Validates whatever raw value the state currently holds, so userInputText must have run
        // for the typed text to be checked.
        val userInput = _viewState.value.viewData.rawMileageValue
        val isInputValid =
            updateMileageUpdateUseCase.isNewMileageValueValid(userInput, forceUpdate)

        // Any Left sets an error and clears the request flag before returning false. The caller
        // relies on that false to stop before any backend call.
        return isInputValid.fold(
            ifLeft = { error ->
                when (error) {
                    // A value that can't be parsed and a value not above the current one both show
                    // the same inline input caption error.
                    NewValueCantBeCastToInt,
                    is CantBeSmallerOrEqual -> {
                        _viewState.update {
                            it.copy(
                                error = MileageUpdateError.InvalidInput(R.string.mileageupdate_input_caption_error),
                                isRequestOngoing = false
                            )
                        }
                    }

                    is NewValueTooHigh -> {
                        // Edit mode is forced back on so the user can correct the value or retry
                        // with forceUpdate.
                        _viewState.update {
                            it.copy(
                                error = MileageUpdateError.ErrorTooHigh,
                                viewData = it.viewData.copy(
                                    isInEditMode = true
                                ),
                                isRequestOngoing = false
                            )
                        }
                    }

                    is CantGetLastMileageError, is CantGetTotalMileageError,
                    is CantGetContractStartDateError, is CantGetContractEndDateError -> {
                        // These failures come from missing reference data, not from the typed
                        // value, so the screen shows the generic submit error.
                        _viewState.update {
                            it.copy(error = MileageUpdateError.CantSubmitReport, isRequestOngoing = false)
                        }
                    }
                }
                false
            },
            ifRight = {
                true
            }
        )
    }

    /**
     * Calls the use case with the parameters needed to update the mileage on the backend
     * Expects a [Unit] or an error in return
     * Modify the ViewState based on the value returned
     */
    fun sendUserInputToBackend(forceUpdate: Boolean = false) {
        viewModelScope.launch {
            // On failure the state already holds the error set during validation, so nothing more
            // is done here.
            if (!checkIfUserInputIsValid(forceUpdate)) return@launch

            // Leaves edit mode and marks the request as running before the network call, so the UI
            // shows progress while it suspends.
            _viewState.update { it.copy(viewData = it.viewData.copy(isInEditMode = false), isRequestOngoing = true) }
            // Read after the update above; only the edit-mode and request flags changed, so this
            // is the same raw value that passed validation.
            val userInput = _viewState.value.viewData.rawMileageValue

            val result = updateMileageUpdateUseCase(
                newMileageValue = userInput,
                forceUpdate = forceUpdate
            )

            // Failures are matched by equality against each branch value. With no else branch, any
            // other failure leaves the state as set before the call.
            when (result) {
                is Either.Failure -> when (result.left()) {
                    UpdateMileageError() -> {
                        _viewState.update {
                            it.copy(
                                error = MileageUpdateError.CantSubmitReport,
                                isRequestOngoing = false
                            )
                        }
                    }

                    NoInternetError -> {
                        _viewState.update {
                            it.copy(
                                error = MileageUpdateError.NoInternetErrorDialog,
                                isRequestOngoing = false
                            )
                        }
                    }
                }

                is Either.Success -> {
                    // Success clears any earlier error and sets reportSubmitted, which the screen
                    // can react to.
                    _viewState.update {
                        it.copy(
                            error = null,
                            isRequestOngoing = false,
                            reportSubmitted = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Focuses on the Text Field.
     * The User Input value will be empty
     */
    @VisibleForTesting
    fun userFocusOnInput() {
        // Replaces the whole state, so any error and the last-read date are dropped and the field
        // starts empty.
        _viewState.value = MileageUpdateLastReadViewState(
            viewData = MileageUpdateLastReadViewData(
                rawMileageValue = "",
                formattedViewValue = "".toMileageUpdateFormattedValue(),
                lastReadMileageDate = StringWrapper.empty(),
                isInEditMode = true
            )
        )
    }

    /**
     * Removes the error from the view state and sets it to null
     */
    fun clearErrorFromViewState() {
        // Copies the state, so view data and request flags are kept.
        _viewState.update { it.copy(error = null) }
    }

    /**
     * Sets the view state error to [MileageUpdateError.TryAgain] error
     */
    fun changeToTryAgainViewState() {
        // actionButtonClick checks for this error first and refetches on the next click.
        _viewState.update { it.copy(error = MileageUpdateError.TryAgain) }
    }

    /**
     * Calls the [getMileageLastReadValueUseCase] to get the data needed for the View
     * Switches to ViewState Success or Error based on the case
     */
    fun fetchLastReadMileageData() {
        viewModelScope.launch {
            // Replaces the state wholesale, so earlier view data and any error vanish while
            // loading.
            _viewState.value = MileageUpdateLastReadViewState(isLoading = true)
            // tryCache = true lets the use case answer from its cache. cancelInput is the path
            // that forces a reload.
            getMileageLastReadValueUseCase.invoke(tryCache = true).fold(
                ifLeft = { error ->
                    when (error) {
                        is NoInternetError -> setMileageErrorState(MileageUpdateError.NoInternetErrorFullScreen)
                        is UnknownError -> setMileageErrorState(MileageUpdateError.CantGetLastReadValue)
                        is ApiInvalidEmailError -> {
                            setMileageErrorState(error.convertInvalidEmailToViewError())
                        }
                    }
                },
                ifRight = { lastRead ->
                    _viewState.value = MileageUpdateLastReadViewState(
                        isLoading = false,
                        viewData = lastRead.toViewData(isInEditMode = false)
                    )
                }
            )
        }
    }

    /**
     * In case the mileage has been updated today and is not allowed a new update
     * It puts the screen in error mode and returns true
     */
    private fun checkIfMileageUpdatedToday(viewData: MileageUpdateLastReadViewData): Boolean =
        if (viewData.isLastReadMileageDateToday()) {
            // Only the error changes; edit mode and view data stay, so the screen keeps showing
            // the last read value.
            _viewState.update {
                it.copy(error = MileageUpdateError.CantUpdateMileageOnSameDay)
            }
            // True tells actionButtonClick and changeToEditMode to stop before entering edit mode
            // or submitting.
            true
        } else {
            false
        }

    private fun ApiInvalidEmailError.convertInvalidEmailToViewError(): MileageUpdateError.InvalidUserEmail {
        // BE and NL each map to their own portal address; every other market gets a fallback
        // value.
        return when (market) {
            Market.BE -> MileageUpdateError.InvalidUserEmail("https://www.portal-be.example/")
            Market.NL -> MileageUpdateError.InvalidUserEmail("https://portal-nl.example/")
            else -> MileageUpdateError.InvalidUserEmail("")
        }
    }

    /**
     * Sets the view state error to the one provided
     */
    private fun setMileageErrorState(error: MileageUpdateError) {
        // Discards the current view data along with the loading flag. Both load paths use it, so a
        // failed fetch never shows stale mileage.
        _viewState.value = MileageUpdateLastReadViewState(
            isLoading = false,
            viewData = MileageUpdateLastReadViewData.empty(),
            error = error
        )
    }

    /**
     * Handles the action button depending on the current error and edit mode
     */
    fun actionButtonClick() {
        // Both values are read once up front, so later state updates in this call don't affect
        // which branch runs.
        val viewData = _viewState.value.viewData
        val error = _viewState.value.error

        val isInEditMode = viewData.isInEditMode

        // in case of TryAgain error the last read mileage is fetched again
        if (error is MileageUpdateError.TryAgain) {
            // A TryAgain error takes precedence over the same-day rule and edit mode: the click
            // only reloads.
            fetchLastReadMileageData()
            return
        }

        // if the mileage has already been updated today, stop here
        if (checkIfMileageUpdatedToday(viewData)) {
            // Runs even in edit mode, so a same-day reading also blocks submission from the
            // button.
            return
        }

        // Example: first click on a loaded screen (not editing, no same-day reading) opens an
        // empty field. A second click, now in edit mode, submits with forceUpdate false.
        if (!isInEditMode) {
            // user switch from non edit mode to edit mode no input value
            // the user focus the text field but does not enter anything
            userFocusOnInput()
            return
        }
        // user sent the input value -> clicked submit
        sendUserInputToBackend(false)
    }

    fun changeToEditMode() {
        // Destructures by component order: the second component is the view data and the third is
        // the error.
        val (_, viewData, error) = _viewState.value
        if (error != null) {
            // Any error, not only TryAgain, reloads the data instead of entering edit mode.
            fetchLastReadMileageData()
            return
        }

        // If already editing, this short-circuits before the same-day check, so no error is set
        // and the typed value is kept.
        if (viewData.isInEditMode || checkIfMileageUpdatedToday(viewData)) {
            return
        }

        userFocusOnInput()
    }
}
