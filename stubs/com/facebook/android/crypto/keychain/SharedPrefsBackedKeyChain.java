// Stand-in for Conceal's key chain (com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain),
// written for this build: keeps one random AES key, Base64-encoded, in the app's SharedPreferences,
// making it on first use. Clearing those preferences makes earlier data undecryptable.
package com.facebook.android.crypto.keychain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.exception.KeyChainException;

import java.security.SecureRandom;

public class SharedPrefsBackedKeyChain {

    private static final String PREFS_NAME = "crypto";
    private static final String CIPHER_KEY_PREF = "cipher_key";

    private final SharedPreferences preferences;
    private final CryptoConfig config;

    public SharedPrefsBackedKeyChain(Context context, CryptoConfig config) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.config = config;
    }

    public synchronized byte[] getCipherKey() throws KeyChainException {
        String stored = preferences.getString(CIPHER_KEY_PREF, null);
        if (stored == null) {
            byte[] key = new byte[config.keyLength];
            new SecureRandom().nextBytes(key);
            if (!preferences.edit()
                    .putString(CIPHER_KEY_PREF, Base64.encodeToString(key, Base64.NO_WRAP))
                    .commit()) {
                throw new KeyChainException("Could not save the cipher key");
            }
            return key;
        }
        byte[] key;
        try {
            key = Base64.decode(stored, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new KeyChainException("Stored cipher key is not Base64");
        }
        if (key.length != config.keyLength) {
            throw new KeyChainException("Stored cipher key has the wrong length");
        }
        return key;
    }
}
