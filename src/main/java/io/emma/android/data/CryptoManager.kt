/*
 * Encrypts and decrypts strings with AES in CBC mode using a key derived from a password.
 * Ciphertext travels as text in the form Arrays.toString gives the encrypted bytes, such as "[12,
 * -7, 88]", and decrypt parses that form back into bytes before running the cipher. Both
 * directions share doCrypt, and every failure is logged and returned as null rather than thrown.
 */
package io.emma.android.data

import io.emma.android.utils.EMMALog
import java.nio.charset.StandardCharsets
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Allows to encrypt and decrypt data using a password-based key and AES
 */
class CryptoManager {
    companion object {
        /**
         * Salt and IV are fixed, so decrypt can rebuild the same key and IV from the password
         * alone without storing them beside the ciphertext.
         */
        private const val SALT = "6pzPT&y9"
        private const val IV = "34h*bYoDtkE%xQQ_"
        private const val KEY_ITERATION_COUNT = 1000
        /**
         * In bits, so the derivation yields a 32-byte AES key.
         */
        private const val KEY_SIZE = 256

        /**
         * Encrypts text using AES algorithm
         * @param plainText Text to be encrypted
         * @param key The password
         * @return Encrypted text
         */
        fun encrypt(plainText: String, key: String): String? {
            val textToCrypt = plainText.toByteArray(StandardCharsets.UTF_8)
            val result = doCrypt(Cipher.ENCRYPT_MODE, key, textToCrypt) ?: return null
            // The output is a bracketed, comma-separated list of signed byte values, the only form
            // parseCipherText accepts.
            return Arrays.toString(result)
        }

        /**
         * Decrypts a cipher text in AES
         * @param cipherText Text in AES format to decrypt
         * @param key The password
         * @return Decrypted text
         */
        fun decrypt(cipherText: String, key: String): String? {
            val textToDecrypt = parseCipherText(cipherText) ?: return null
            val result = doCrypt(Cipher.DECRYPT_MODE, key, textToDecrypt) ?: return null
            return String(result, StandardCharsets.UTF_8)
        }

        private fun parseCipherText(cipherText: String): ByteArray? {
            return try {
                // Drops the first and last characters, which are expected to be the brackets. Text
                // shorter than two characters makes substring throw, which is caught and yields
                // null.
                val trimmedText = cipherText.substring(1, cipherText.length - 1)
                val stringArray = trimmedText.trim().split("\\s*,\\s*".toRegex()).toTypedArray()
                val result = ByteArray(stringArray.size)
                for (i in stringArray.indices) {
                    // Each item must be a decimal in the Byte range -128..127, or toByte throws
                    // and the whole parse returns null. An empty list "[]" also yields null,
                    // because splitting an empty string gives one empty item.
                    result[i] = stringArray[i].toByte()
                }
                result
            } catch (pError: Throwable) {
                EMMALog.w("Error parsing cipher text", pError)
                return null
            }
        }

        private fun doCrypt(cipherMode: Int, password: String, text: ByteArray): ByteArray? {
            return try {
                val salt = SALT.toByteArray(StandardCharsets.UTF_8)
                val iv = IV.toByteArray(StandardCharsets.UTF_8)
                // The key is derived again on every call, running all 1000 iterations each time.
                val pbeKeySpec = PBEKeySpec(password.toCharArray(), salt, KEY_ITERATION_COUNT, KEY_SIZE)
                val paramSpec = IvParameterSpec(iv)
                val secretKeyFactory = SecretKeyFactory.getInstance("PBBXbfwTD6Rje310AlgZRV-GBJ-NjyfUAK")
                val keyBytes = secretKeyFactory.generateSecret(pbeKeySpec).encoded
                val key = SecretKeySpec(keyBytes, "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(cipherMode, key, paramSpec)
                // With a wrong password or altered ciphertext, decryption usually fails on the
                // padding check and lands in the catch, returning null.
                cipher.doFinal(text)
            } catch (pError: Throwable) {
                EMMALog.w("Error performing crypt operation", pError)
                return null
            }
        }
    }
}
