/*
 * Encrypts and decrypts text with an AES key kept in the Android Keystore under keyAlias. The key
 * is created the first time either operation runs. Both operations get the key through
 * getSecretKeyEntry and build a Cipher from the same transformation string. encrypt returns Base64
 * ciphertext and Base64 IV joined by "|", and decrypt takes that exact format apart again.
 */
package security.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * AndroidKeyStore 기반 AES 암호화/복호화 구현체
 *
 * @property keyAlias Keystore에서 키를 식별하는 별칭
 * @property algorithm 암호화 알고리즘 (기본: AES)
 * @property blockMode 블록 모드 (기본: CBC)
 * @property encryptionPadding 패딩 방식 (기본: PKCS7)
 */
class KeystoreAesCipher(
    private val keyAlias: String,
    private val algorithm: String = KeyProperties.KEY_ALGORITHM_AES,
    private val blockMode: String = KeyProperties.BLOCK_MODE_CBC,
    private val encryptionPadding: String = KeyProperties.ENCRYPTION_PADDING_PKCS7
) : TextCipher {

    /**
     * With the defaults this becomes "AES/CBC/PKCS7Padding". generateKey limits the key to
     * blockMode and encryptionPadding, so a different transformation for an existing alias fails
     * at cipher.init.
     */
    private val transformation = "$algorithm/$blockMode/$encryptionPadding"

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    }

    private fun decodeBase64(base64: String) = Base64.decode(base64, Base64.DEFAULT)

    private fun encodeBase64(bytes: ByteArray): String =
        String(Base64.encode(bytes, Base64.DEFAULT))

    private fun generateKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(algorithm, ANDROID_KEYSTORE)
        val keyGenParams = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).setBlockModes(blockMode)
            .setEncryptionPaddings(encryptionPadding)
            .build()

        keyGenerator.init(keyGenParams)
        return keyGenerator.generateKey()
    }

    private fun getSecretKeyEntry(): KeyStore.SecretKeyEntry {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply {
            // The AndroidKeyStore instance must be loaded with null before any alias lookup.
            load(null)
        }

        if (!keyStore.containsAlias(keyAlias)) {
            // Generating through the AndroidKeyStore provider stores the key under keyAlias. That
            // is why the returned key is not used and the entry is read back below.
            generateKey()
        }

        return keyStore.getEntry(keyAlias, null) as KeyStore.SecretKeyEntry
    }

    override fun encrypt(plainText: String): String {
        val cipher = Cipher.getInstance(transformation)
        val secretKey = getSecretKeyEntry().secretKey
        // No IV is given, so the cipher creates a fresh one. It must be read from cipher.iv after
        // init.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        val cipherText = encodeBase64(cipher.doFinal(plainText.toByteArray()))
        val iv = encodeBase64(cipher.iv)

        return "$cipherText|$iv"
    }

    override fun decrypt(input: String): String {
        // Input must be the "ciphertext|iv" form made by encrypt. Base64 output contains no "|",
        // so the split is unambiguous. Input without "|" makes inputData[1] throw.
        val inputData = input.split("|")

        val cipherText = inputData[0]
        val iv = inputData[1]

        val cipher = Cipher.getInstance(transformation)
        val secretKey = getSecretKeyEntry().secretKey

        cipher.init(
            Cipher.DECRYPT_MODE,
            secretKey,
            IvParameterSpec(decodeBase64(iv))
        )

        val decryptedBytes = cipher.doFinal(decodeBase64(cipherText))
        return String(decryptedBytes)
    }
}
