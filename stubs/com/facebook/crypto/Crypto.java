// Stand-in for Conceal's Crypto (com.facebook.crypto.Crypto), written for this build: Conceal's
// native library can't load on the JVM, so this encrypts with javax.crypto AES-GCM instead. The
// output is a 12-byte random IV followed by the ciphertext and 16-byte tag; the entity's name is
// the associated data. The key comes from the key chain.
package com.facebook.crypto;

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SharedPrefsBackedKeyChain keyChain;
    private final SecureRandom random = new SecureRandom();

    public Crypto(SharedPrefsBackedKeyChain keyChain) {
        this.keyChain = keyChain;
    }

    public boolean isAvailable() {
        try {
            newCipher();
            return true;
        } catch (CryptoInitializationException e) {
            return false;
        }
    }

    public byte[] encrypt(byte[] plainText, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        Cipher cipher = newCipher();
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
            cipher.updateAAD(entity.getBytes());
            byte[] cipherText = cipher.doFinal(plainText);
            byte[] result = Arrays.copyOf(iv, IV_LENGTH + cipherText.length);
            System.arraycopy(cipherText, 0, result, IV_LENGTH, cipherText.length);
            return result;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Data that is too short, altered, or encrypted under another key or entity throws
     * IOException.
     */
    public byte[] decrypt(byte[] cipherText, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        if (cipherText.length < IV_LENGTH) {
            throw new IOException("Encrypted data too short");
        }
        Cipher cipher = newCipher();
        try {
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, cipherText, 0, IV_LENGTH));
            cipher.updateAAD(entity.getBytes());
            return cipher.doFinal(cipherText, IV_LENGTH, cipherText.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private SecretKeySpec key() throws KeyChainException {
        return new SecretKeySpec(keyChain.getCipherKey(), "AES");
    }

    private static Cipher newCipher() throws CryptoInitializationException {
        try {
            return Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new CryptoInitializationException(e);
        }
    }
}
