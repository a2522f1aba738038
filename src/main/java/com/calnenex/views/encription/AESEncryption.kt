package com.calnenex.views.encription

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with a 128-bit key taken from the SHA-256 of a key string and a random IV.
 * The output is Base64 (no wrap) of the IV followed by the cipher text. encrypt() seals login and
 * registration bodies with the app's request key; decrypt() opens a download link sealed by the
 * server with a per-user key string. The backend (and its stand-in in stubs/backend) mirrors this.
 */
object AESEncryption {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val REQUEST_KEY = "calnenex_request_body_key"

    fun encrypt(plainText: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(REQUEST_KEY), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** Returns "" when there is nothing to open or the key does not fit. */
    fun decrypt(keyText: String, encrypted: String?): String {
        if (encrypted.isNullOrEmpty()) return ""
        return try {
            val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, keyOf(keyText), IvParameterSpec(bytes, 0, 16))
            String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    private fun keyOf(keyText: String) =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(keyText.toByteArray(Charsets.UTF_8)).copyOf(16), "AES")
}
