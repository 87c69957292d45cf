// Stand-in for Conceal's entry point (com.facebook.android.crypto.keychain.AndroidConceal),
// written for this build: makes the javax.crypto-based Crypto stand-in.
package com.facebook.android.crypto.keychain;

import com.facebook.crypto.Crypto;

public class AndroidConceal {

    private static final AndroidConceal INSTANCE = new AndroidConceal();

    public static AndroidConceal get() {
        return INSTANCE;
    }

    public Crypto createDefaultCrypto(SharedPrefsBackedKeyChain keyChain) {
        return new Crypto(keyChain);
    }
}
