/*
 * Keeps authentication tokens in encrypted shared preferences, holding an in-memory copy of the
 * main token. authToken reads the stored token, caches it, and copies it to the legacy key when
 * that key is still empty. storeAuthToken updates the cache and storage together, and clearToken
 * empties the cache and every key this class writes. Token-response fields are stored separately
 * as strings and read back with an empty string meaning absent.
 */
package com.sydadex.alphaguide.core.data

import androidx.core.content.edit
import com.sydadex.alphaguide.core.data.model.UserTokenResponse

class AuthenticationTokenRepository(private val encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager) : AuthenticationTokenContract {

    /**
     * Null or empty means not loaded, so an empty value sends every access back to storage.
     */
    private var sessionAuthToken: String? = null

    override val authToken: String
        get() {
            if(!sessionAuthToken.isNullOrEmpty()){
                return sessionAuthToken!!
            }
            // Any failure while reading the encrypted preferences becomes "" instead of an
            // exception.
            val authToken = runCatching {
                encryptedSharedPreferencesManager.securePrefs
                    .getString("authToken", null) ?: ""
            }.getOrDefault("")
            // Even "" is cached, but the check above ignores it, so the next access reads storage
            // again.
            sessionAuthToken = authToken
            // The legacy copy is written only while empty: with legacy "A" already stored, a later
            // token "B" leaves legacy as "A" until clearToken.
            if (authToken.isNotEmpty() && legacyAuthToken.isEmpty()){
                storeLegacyAuthToken(authToken)
            }
            return sessionAuthToken!!
        }

    /**
     * A stored null maps to "", as in the getters below.
     */
    override val legacyAuthToken: String
        get() = encryptedSharedPreferencesManager.securePrefs
            .getString("legacyAuthToken", "") ?: ""

    override val authTokenV2: String
        get() = encryptedSharedPreferencesManager.securePrefs
            .getString(
                "access_token", ""
            ) ?: ""
    override val tokenType: String
        get() = encryptedSharedPreferencesManager.securePrefs
            .getString(
                "token_type", ""
            ) ?: ""
    override val refreshToken: String
        get() = encryptedSharedPreferencesManager.securePrefs
            .getString(
                "refresh_token", ""
            ) ?: ""
    override val idToken: String
        get() = encryptedSharedPreferencesManager.securePrefs
            .getString(
                "id_token", ""
            ) ?: ""

    override fun clearToken() {
        // The cache is reset first so that the next authToken read goes to storage, which this
        // edit has emptied.
        sessionAuthToken = null
        encryptedSharedPreferencesManager.securePrefs
            .edit {
                remove("authToken")
                remove("access_token")
                remove("refresh_token")
                remove("id_token")
                remove("token_type")
                // These keys have no getters here but are written by saveUserTokenResponse, so
                // they are removed too.
                remove("expires_in")
                remove("scope")
                remove("session_state")
                remove("refresh_expire_in")
                remove("legacyAuthToken")
            }
    }

    /**
     * Writes the response's fields only; authToken and legacyAuthToken are left as they are.
     */
    override fun saveUserTokenResponse(it: UserTokenResponse) {
        encryptedSharedPreferencesManager.securePrefs
            .edit{
                putString("access_token", it.access_token)
                putString("refresh_token", it.refresh_token)
                putString("id_token", it.id_token)
                putString("token_type", it.token_type)
                // Numeric fields are stored as their string form.
                putString(
                    "expires_in",
                    it.expires_in.toString()
                )
                putString("scope", it.scope)
                putString(
                    "session_state",
                    it.session_state
                )
                putString(
                    "refresh_expire_in",
                    it.refresh_expires_in.toString()
                )
            }
    }

    override fun storeAuthToken(authToken: String) {
        // Setting the cache means the next authToken read skips storage, so the legacy-copy step
        // in that getter does not run for this token.
        sessionAuthToken = authToken
        encryptedSharedPreferencesManager.securePrefs
            .edit{
                putString(
                    "authToken",
                    authToken
                )
            }
    }

    /**
     * Called only from the authToken getter.
     */
    private fun storeLegacyAuthToken(authToken: String) {
        encryptedSharedPreferencesManager.securePrefs
            .edit{
                putString(
                    "legacyAuthToken",
                    authToken
                )
            }
    }

    companion object
}
