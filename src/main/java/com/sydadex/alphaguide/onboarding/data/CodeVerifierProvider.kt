/*
 * Keeps a code verifier and the code challenge computed from it in shared preferences, each under
 * its own key. Each is generated only when first read and then cached. Reading the challenge calls
 * getCodeVerifier, so it may also create and store a verifier. Clearing one key leaves the other
 * in place, so a cached challenge can outlive the verifier it came from.
 */
package com.sydadex.alphaguide.onboarding.data

import com.sydadex.alphaguide.core.SharedPreferencesManagerContract
import com.sydadex.alphaguide.onboarding.CodeVerifierUtil
import com.sydadex.alphaguide.onboarding.domain.contract.CodeVerifierContract

class CodeVerifierProvider(
    private val sharedPreferencesManagerContract: SharedPreferencesManagerContract
): CodeVerifierContract {

    override fun getCodeVerifier(): String {
        // An empty stored string counts as absent, so an empty saved verifier is replaced by a
        // fresh one.
        return sharedPreferencesManagerContract.getString(KEY_CODE_VERIFIER, "").takeIf { it.isNotEmpty() }
            ?: CodeVerifierUtil().generateCodeVerifier().also {  saveCodeVerifier(it) }
    }

    fun saveCodeVerifier(codeVerifier: String) {
        sharedPreferencesManagerContract.edit { putString(KEY_CODE_VERIFIER, codeVerifier) }
    }

    override fun clearCodeVerifier() {
        sharedPreferencesManagerContract.edit { remove(KEY_CODE_VERIFIER) }
    }

    override fun getCodeChallenge(): String {
        return sharedPreferencesManagerContract.getString(KEY_CODE_CHALLENGE, "").takeIf { it.isNotEmpty() }
            ?: CodeVerifierUtil().generateCodeChallenge(getCodeVerifier()).also { saveCodeChallenge(it) }
    }

    override fun clearCodeChallenge() {
        sharedPreferencesManagerContract.edit { remove(KEY_CODE_CHALLENGE) }
    }

    fun saveCodeChallenge(codeChallenge: String) {
        sharedPreferencesManagerContract.edit { putString(KEY_CODE_CHALLENGE, codeChallenge) }
    }

    companion object {
        private const val KEY_CODE_VERIFIER = "KEY_CODE_VERIFIER"
        private const val KEY_CODE_CHALLENGE = "KEY_CODE_CHALLENGE"
    }
}
