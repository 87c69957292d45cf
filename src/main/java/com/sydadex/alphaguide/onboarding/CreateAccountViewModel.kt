package com.sydadex.alphaguide.onboarding

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.onboarding.data.CreateAccountFailureType
import com.sydadex.alphaguide.onboarding.data.CreateUserError
import com.sydadex.alphaguide.onboarding.data.UserAuthenticationContract
import com.sydadex.alphaguide.onboarding.domain.contract.CreateUserContract
import com.sydadex.alphaguide.onboarding.domain.contract.CurrentUserSessionContract
import com.sydadex.alphaguide.onboarding.domain.contract.LegalLinksContract
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.utils.isValidEmail
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the Create Account screen.
 * Manages the creation of a user account based on the provided credentials and account type.
 *
 * @property getLegalLinksContract Contract to get country-specific legal links.
 * @property createUserContract Contract for creating a new user account.
 * @property currentUserSessionContract Contract for managing the current user session.
 */
class CreateAccountViewModel(
  savedStateHandle: SavedStateHandle,
  private val getLegalLinksContract: LegalLinksContract,
  private val createUserContract: CreateUserContract,
  private val currentUserSessionContract: CurrentUserSessionContract,
  userAuthenticationContract: UserAuthenticationContract
) : ViewModel() {

  /**
   * Retrieves the user's email from the saved state handle.
   */
  val userId: String? = savedStateHandle.get<String>("userEmail")

  /**
   * Retrieves the account type from the saved state handle.
   */
  val accountType: String? = savedStateHandle.get<String>("accountType")

  /**
   * Determines if GCDM text fields should be shown based on the account type.
   */
  val showGCDMTextFields = accountType != CreateAccountType.ALPHABET.name

  /**
   * Stores the user's country ISO code.
   */
  var userCountryISO = ""

  /**
   * Channel for error events.
   */
  private val _errorChannel = Channel<Boolean>(Channel.BUFFERED)
  /**
   * Channel.BUFFERED holds events sent while nothing collects, and receiveAsFlow hands each event
   * to one collector only.
   */
  val errorChannel: Flow<Boolean>
    get() = _errorChannel.receiveAsFlow()

  /**
   * Channel for navigation events.
   */
  private val _navigation = Channel<CreateAccountNavigationData>(Channel.BUFFERED)
  val navigation: Flow<CreateAccountNavigationData>
    get() = _navigation.receiveAsFlow()

  init {
    // Runs once per ViewModel instance, before any createUser call can be made.
    userAuthenticationContract.generateUUID()
  }

  /**
   * Data class for navigation events.
   *
   * @property isGCDM Flag indicating if the account is a GCDM account.
   * @property isAccountCreated Flag indicating if the account has been created.
   * @property isGCDMOnlyAccount Flag indicating if the account is solely a GCDM account.
   */
  data class CreateAccountNavigationData(
    val isGCDM: Boolean = false,
    val isAccountCreated: Boolean = false,
    val isGCDMOnlyAccount: Boolean = false
  )

  /**
   * Maps the account name to a [CreateAccountType].
   *
   * @param accountName The name of the account type.
   * @return The corresponding [CreateAccountType], [CreateAccountType.ALPHABET] for unknown names.
   */
  fun getAccountTypeFromName(accountName: String?): CreateAccountType {
    /**
     * A null or unknown name maps to ALPHABET, but showGCDMTextFields compares the raw string, so
     * a null accountType gives state type ALPHABET with showGCDMTextFields true.
     */
    return when (accountName) {
      CreateAccountType.BMW.name -> CreateAccountType.BMW
      CreateAccountType.MINI.name -> CreateAccountType.MINI
      CreateAccountType.ALPHABET.name -> CreateAccountType.ALPHABET
      CreateAccountType.GCDMONLY.name -> CreateAccountType.GCDMONLY
      else -> CreateAccountType.ALPHABET
    }
  }

  /**
   * Current UI state of the screen, prefilled with the email and account type from the saved state handle.
   */
  private val _state = MutableStateFlow(
    CreteAlphabetIDScreenState(
      firstName = CreteAlphabetIDScreenState.initialFirstName,
      lastName = CreteAlphabetIDScreenState.initialLastName,
      email = CreteAlphabetIDScreenState.initialEmail.copy(text = userId ?: ""),
      accountType = getAccountTypeFromName(accountType ?: "")
    )
  )
  val state: StateFlow<CreteAlphabetIDScreenState> = _state

  /**
   * Updates the first name in the UI state.
   *
   * @param firstName The new first name.
   */
  fun onFirstNameChanged(firstName: String) {
    // Empty text sets both hasError and hasLengthError; any non-empty text clears both.
    _state.update { state ->
      state.copy(
        firstName = state.firstName.copy(
          text = firstName, hasError = firstName.isEmpty(), isEmpty = firstName.isEmpty()
        )
      )
    }
  }

  /**
   * Updates the last name in the UI state.
   *
   * @param lastName The new last name.
   */
  fun onLastNameChanged(lastName: String) {
    _state.update { state ->
      state.copy(
        lastName = state.lastName.copy(
          text = lastName, hasError = lastName.isEmpty(), isEmpty = lastName.isEmpty()
        )
      )
    }
  }

  /**
   * Updates the email in the UI state.
   *
   * @param email The new email.
   */
  fun onEmailChanged(email: String) {
    // Editing the email clears only the length error; hasError stays as last set until
    // validateEmail or a failed request changes it.
    _state.update { state ->
      state.copy(
        email = state.email.copy(
          text = email, isEmpty = email.isEmpty()
        )
      )
    }
  }

  /**
   * Validates the input fields and triggers account creation if valid.
   */
  fun validate() {
    // Because || short-circuits, validateLastName and validateEmail run only while every earlier
    // field is valid, so only the first failing field has its hasError flag refreshed on this
    // pass.
    var isFormInvalid = validateFirstName()
    isFormInvalid = isFormInvalid || validateLastName()
    isFormInvalid = isFormInvalid || validateEmail()
    // isValid reflects local checks only; it is true before the request runs and does not mean the
    // account was created.
    _state.update { it.copy(isDataValid = !isFormInvalid) }
    if (!isFormInvalid) {
      // Values are read from state after validation; userCountryISO is still "" if
      // setUserCountryISO was never called.
      createUser(
        firstName = _state.value.firstName.text,
        lastName = _state.value.lastName.text,
        email = _state.value.email.text,
        userCountryISO = userCountryISO,
        isGCDM = showGCDMTextFields
      )
    }
  }

  /**
   * Creates a user using the [CreateUserContract].
   *
   * @param firstName The user's first name.
   * @param lastName The user's last name.
   * @param email The user's email.
   * @param userCountryISO The user's country ISO code.
   * @param isGCDM Flag indicating if the account is a GCDM account.
   */
  private fun createUser(
    firstName: String,
    lastName: String,
    email: String,
    userCountryISO: String,
    isGCDM: Boolean
  ) {
    viewModelScope.launch {
      val result = createUserContract.createUser(
        firstName = firstName,
        lastName = lastName,
        email = email,
        userCountryISO = userCountryISO,
        isGCDM = isGCDM
      )
      result.mapLeft {
        when (it) {
          is CreateUserError -> {
            // A null reason falls through to the null branch, which logs only the cause.
            when (it.apiCreateUserErrorResponse?.reason) {
              // Marks the email field with error text chosen by the current account type.
              CreateAccountFailureType.ACCOUNT_NOT_FOUND -> {
                Log.d("CreateAccountViewModel", "Account not found")
                _state.update { state ->
                  state.copy(
                    email = state.email.copy(
                      text = email,
                      isEmpty = email.isEmpty(),
                      hasError = true,
                      errorText = state.accountType.errorTextEmail
                    )
                  )
                }
              }

              // Keeps the attempted email in the error state and emits one error event for the
              // screen.
              CreateAccountFailureType.ACCOUNT_ALREADY_EXISTS -> {
                Log.d("CreateAccountViewModel", "Account already exists")

                _state.update { state ->
                  state.copy(
                    currentError = CreateAccountError.InvalidUserEmail(
                      email = email
                    )
                  )
                }
                viewModelScope.launch { _errorChannel.send(true) }
              }

              // INVALID_INPUT and UNKNOWN are only logged; the UI state is left unchanged.
              CreateAccountFailureType.INVALID_INPUT -> {
                Log.d("CreateAccountViewModel", "Invalid input")
              }

              CreateAccountFailureType.UNKNOWN -> {
                Log.d("CreateAccountViewModel", "Error: ${it.message}")
              }

              null -> {
                Log.d("CreateAccountViewModel", "Error: ${it.cause}")
              }
            }
          }
        }
      }.map {
        // Session data is written only on success and before the navigation event is queued.
        currentUserSessionContract.currentUserEmail = email
        currentUserSessionContract.setIsUserGCDMAccount(isGCDM)

        _state.update { state -> state.copy(currentError = null) }
        // isGCDMOnlyAccount compares the raw accountType string, not the mapped state type.
        viewModelScope.launch {
          _navigation.send(
            CreateAccountNavigationData(
              isGCDM = isGCDM,
              isAccountCreated = true,
              isGCDMOnlyAccount = accountType == CreateAccountType.GCDMONLY.name
            )
          )
        }
      }
    }
  }

  /**
   * Validates the first name field.
   *
   * @return True if the first name is invalid, false otherwise.
   */
  fun validateFirstName(): Boolean {
    _state.update { state ->
      state.copy(
        firstName = state.firstName.copy(
          hasError = state.firstName.text.isEmpty()
        )
      )
    }
    // Returns the flag as just recomputed: true when the text is empty.
    return _state.value.firstName.hasError
  }

  /**
   * Validates the last name field.
   *
   * @return True if the last name is invalid, false otherwise.
   */
  fun validateLastName(): Boolean {
    _state.update { state ->
      state.copy(
        lastName = state.lastName.copy(
          hasError = state.lastName.text.isEmpty()
        )
      )
    }
    return _state.value.lastName.hasError
  }

  /**
   * Validates the email field.
   *
   * @return True if the email is invalid, false otherwise.
   */
  fun validateEmail(): Boolean {
    // Clearing errorText drops any server message set by ACCOUNT_NOT_FOUND, so re-validating shows
    // only the local format result.
    _state.update { state ->
      state.copy(
        email = state.email.copy(
          hasError = !state.email.text.isValidEmail(),
          errorText = null
        )
      )
    }
    return _state.value.email.hasError
  }

  /**
   * Sets the user's country ISO code and retrieves legal links.
   *
   * @param countryISO The user's country ISO code.
   */
  @JvmName("updateUserCountryISO")
  fun setUserCountryISO(countryISO: String) {
    // Stored before the fetch because getLegalLinksByCountryIso reads this field. Each call starts
    // a separate fetch, and results are applied in completion order.
    userCountryISO = countryISO
    getLegalLinksByCountryIso()
  }

  /**
   * Retrieves legal links based on the user's country ISO code.
   */
  private fun getLegalLinksByCountryIso() {
    viewModelScope.launch {
      val result = getLegalLinksContract.getLegalLinks(userCountryISO = userCountryISO)

      // Any failure collapses to a generic Error state without the failure details.
      result.mapLeft {
        _state.update { state ->
          state.copy(
            legalLinkState = LegalLinkState.Error(message = "error")
          )
        }
      }.map {
        _state.update { state ->
          state.copy(
            legalLinkState = LegalLinkState.Success(
              privacyLink = it.privacyPolicy, termsLink = it.termsAndConditions
            )
          )
        }
      }
    }
  }

}
