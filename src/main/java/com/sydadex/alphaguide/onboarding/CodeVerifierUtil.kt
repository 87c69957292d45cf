/*
 * Makes a random code verifier and derives a challenge from it by SHA-256, both as unpadded
 * URL-safe Base64 text.
 */
package com.sydadex.alphaguide.onboarding

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

class CodeVerifierUtil {

  fun generateCodeVerifier(): String {
    val secureRandom = SecureRandom()
    val bytes = ByteArray(32)
    secureRandom.nextBytes(bytes)

    // 32 bytes encode to 43 characters with no padding.
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
  }

  fun generateCodeChallenge(codeVerifier: String): String {
    val bytes = codeVerifier.toByteArray(Charset.forName("US-ASCII"))
    val messageDigest = MessageDigest.getInstance("SHA-256")
    messageDigest.update(bytes, 0, bytes.size)
    val digest = messageDigest.digest()

    // The 32-byte digest also encodes to 43 characters.
    return Base64.getUrlEncoder().withoutPadding().encodeToString(digest)
  }
}
