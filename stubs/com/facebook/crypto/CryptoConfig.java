// Stand-in for Conceal's key size setting (com.facebook.crypto.CryptoConfig), written for this
// build: the AES key length the key chain makes.
package com.facebook.crypto;

public enum CryptoConfig {
    KEY_256(32);

    public final int keyLength;

    CryptoConfig(int keyLength) {
        this.keyLength = keyLength;
    }
}
