/*
 * Exposes whether the user is logged in, both as a current value and as a flow, with demo mode
 * always counting as logged in. A preference listener, registered at construction, recomputes the
 * state whenever "demoMode" or "loggedIn" changes and emits it on a shared flow. Collectors first
 * get the current value through onStart, then those updates. setUserLoggedIn and setUserLoggedOut
 * only write the flag, so their effect reaches collectors through the listener.
 */
package com.sydadex.alphaguide.core.data

import android.content.SharedPreferences
import android.util.Log
import com.sydadex.alphaguide.core.SharedPreferencesManagerContract
import com.sydadex.alphaguide.core.domain.AuthenticationContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class AuthenticationRepository(private val sharedPreferencesManagerContract: SharedPreferencesManagerContract) : AuthenticationContract {

    /**
     * Used only to call the suspending emit from the non-suspending listener callback; with no
     * dispatcher in its context, launches run on Dispatchers.Default.
     */
    val scope = CoroutineScope(EmptyCoroutineContext)

    private val authenticationListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, s ->
        Log.i("AuthenticationRepository","onSharedPreferenceChanged: $s")
        when (s) {
            "demoMode", "loggedIn" -> {
                // Demo mode wins: with demoMode true and loggedIn false, true is emitted.
                val loggedIn = isDemoMode || sharedPreferences.getBoolean("loggedIn", false)
                Log.i("AuthenticationRepository","User authentication changed to $loggedIn")
                // The flow has no replay or buffer, so emit waits for current collectors, and a
                // value emitted while none are collecting is lost.
                scope.launch {
                    authenticationStatus.emit(loggedIn)
                }
            }
            else -> {}
        }
    }

    val authenticationStatus =  MutableSharedFlow<Boolean>()

    /**
     * Runs after the listener and the flow are initialised, because both are declared above this
     * block.
     */
    init {
        sharedPreferencesManagerContract.sharedPref.registerOnSharedPreferenceChangeListener(authenticationListener)
    }

    /**
     * Each collection first receives the current state, so late collectors do not miss a value
     * that was emitted before they subscribed.
     */
    fun getAuthenticationStatusAsFlow() = authenticationStatus.onStart {
        if (isDemoMode) {
            emit(true)
        } else {
            emit(sharedPreferencesManagerContract.getBoolean("loggedIn"))
        }
    }
    /**
     * Builds a new flow on each access; all of them share the one underlying shared flow.
     */
    override val isAuthenticated: Flow<Boolean> get() = getAuthenticationStatusAsFlow()

    override fun isLoggedIn(): Boolean =
        if (isDemoMode) true else sharedPreferencesManagerContract.getBoolean(
            "loggedIn"
        )

    override fun setUserLoggedIn() {
        sharedPreferencesManagerContract.edit{
            putBoolean("loggedIn", true)
        }
    }

    override fun setUserLoggedOut() {
        sharedPreferencesManagerContract.edit{
            putBoolean("loggedIn", false)
        }
    }

    /**
     * Read from preferences on every access rather than cached.
     */
    private val isDemoMode: Boolean
        get() = sharedPreferencesManagerContract.getBoolean("demoMode")

    companion object
}
