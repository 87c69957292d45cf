// Stand-in for Conceal's CryptoInitializationException, written for this build: the cipher could
// not be set up.
package com.facebook.crypto.exception;

public class CryptoInitializationException extends Exception {

    public CryptoInitializationException(Throwable cause) {
        super(cause);
    }
}
