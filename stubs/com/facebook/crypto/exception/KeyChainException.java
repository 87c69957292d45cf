// Stand-in for Conceal's KeyChainException, written for this build: the key could not be read
// or stored.
package com.facebook.crypto.exception;

public class KeyChainException extends Exception {

    public KeyChainException(String message) {
        super(message);
    }
}
