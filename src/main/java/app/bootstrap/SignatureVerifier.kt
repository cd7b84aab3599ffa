/*
 * Checks whether the app's first signing certificate, hashed with SHA-1 and Base64-encoded,
 * matches one of a fixed set of accepted hashes, and caches the answer for the life of the
 * process.
 */
package app.bootstrap

import android.content.Context
import android.util.Base64
import androidx.core.content.pm.PackageInfoCompat
import app.logging.Logger
import java.security.MessageDigest

/**
 * APK 서명 검증 유틸리티
 */
object SignatureVerifier {

    @Volatile
    private var cachedResult: Boolean? = null

    private fun computeSha1Base64(signatureBytes: ByteArray): String? {
        return try {
            val md = MessageDigest.getInstance("SHA1")
            md.update(signatureBytes)
            // Base64.DEFAULT output ends with a newline, so trim is needed for the text to equal
            // the stored hashes; any failure returns null, which matches none of them.
            Base64.encodeToString(md.digest(), Base64.DEFAULT).trim()
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    /**
     * APK 서명이 허용된 것인지 검증하고 결과를 캐시합니다.
     */
    fun isSignatureValid(context: Context): Boolean {
        // The fast path reads the volatile cache without locking; on a miss, verification runs
        // inside the lock and its result is stored.
        cachedResult?.let { return it }
        synchronized(this) {
            val result = verifySignature(context)
            cachedResult = result
            return result
        }
    }

    private fun verifySignature(context: Context): Boolean {
        // 첫 번째 서명만 검사합니다.
        val signature = PackageInfoCompat.getSignatures(context.packageManager, context.packageName)
            .firstOrNull() ?: return false
        val signatureHash = computeSha1Base64(signature.toByteArray())

        return allowedSignatureHashes.any { it == signatureHash }
    }

    private val allowedSignatureHashes = setOf(
        "GZrejd6WQGw2w/ne7NX6fL8ktJ4=",
        "op7FqzuTbbj7d8c0Rk/ix52vimQ=",
        "zyNkKj28tjnsnVv7y1rmF4xeE5s="
    )
}
