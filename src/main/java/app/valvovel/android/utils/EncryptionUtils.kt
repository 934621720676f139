/*
 * Decrypts Base64 text in the OpenSSL salted layout. Bytes 8 to 15 hold the salt and the rest is
 * AES-256-CBC ciphertext. The key and IV come from EVP_BytesToKey-style derivation with MD5 and
 * one iteration. Any failure is logged and rethrown as QRDecryptException.
 */
package app.valvovel.android.utils

import android.util.Base64
import android.util.Log

import java.nio.charset.StandardCharsets
import java.security.DigestException
import java.security.MessageDigest
import java.util.Arrays

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@Throws(Exception::class)
fun String.decrypt(): String {
    try {
        val secretBytes = Base64.decode(this, Base64.DEFAULT)
        // Bytes 0 to 7 are skipped as a header. Input shorter than 16 bytes makes copyOfRange
        // throw, which ends in QRDecryptException.
        val saltBytes: ByteArray = secretBytes.copyOfRange(8, 16)
        val md5 = MessageDigest.getInstance("MD5")
        // A 32-byte key gives AES-256. MD5 yields 16 bytes per round, so three rounds fill the 48
        // bytes of key plus IV.
        val keyAndIV = generateKeyAndIV(32, 16, 1, saltBytes, "a".toByteArray(StandardCharsets.UTF_8), md5)
        val secretKeySpec = SecretKeySpec(keyAndIV[0], "AES")
        val iVParameterSpec = IvParameterSpec(keyAndIV[1])
        val encrypted: ByteArray = secretBytes.copyOfRange(16, secretBytes.size)
        val aesCBC = Cipher.getInstance("AES/CBC/PKCS5Padding")
        aesCBC.init(Cipher.DECRYPT_MODE, secretKeySpec, iVParameterSpec)
        val decryptedData = aesCBC.doFinal(encrypted)
        val decryptedText = String(decryptedData, StandardCharsets.UTF_8)
        return decryptedText
    } catch (e: java.lang.Exception) {
        Log.e("EncryptionUtils", "decrypt: error: ", e)
        throw QRDecryptException()
    }
}

fun generateKeyAndIV(keyLength: Int, ivLength: Int, iterations: Int, salt: ByteArray, password: ByteArray, md: MessageDigest): Array<ByteArray?> {
    val digestLength = md.digestLength
    val targetKeySize = keyLength + ivLength
    // Rounds up to whole digests. For example, 32 + 16 = 48 is already a multiple of 16, while a
    // 40-byte target would round up to 48.
    val requiredLength = (targetKeySize + digestLength - 1) / digestLength * digestLength
    val generatedData = ByteArray(requiredLength)
    var generatedLength = 0
    try {
        md.reset()
        while (generatedLength < targetKeySize) {
            // After the first round, each round first hashes the previous digest block, chaining
            // previous digest, password and salt.
            if (generatedLength > 0) md.update(generatedData, generatedLength - digestLength, digestLength)
            md.update(password)
            // Only the first 8 salt bytes are used, so salt must hold at least 8 bytes.
            md.update(salt, 0, 8)
            md.digest(generatedData, generatedLength, digestLength)
            // Extra iterations rehash the block in place. With iterations = 1 this loop does not
            // run.
            for (i in 1 until iterations) {
                md.update(generatedData, generatedLength, digestLength)
                md.digest(generatedData, generatedLength, digestLength)
            }
            generatedLength += digestLength
        }
        val result: Array<ByteArray?> = arrayOfNulls(2)
        result[0] = generatedData.copyOfRange(0, keyLength)
        if (ivLength > 0) result[1] = generatedData.copyOfRange(keyLength, keyLength + ivLength)
        return result
    } catch (e: DigestException) {
        throw RuntimeException(e)
    } finally {
        // The buffer is zeroed on every exit. The returned key and IV are separate arrays made by
        // copyOfRange.
        Arrays.fill(generatedData, 0.toByte())
    }
}
