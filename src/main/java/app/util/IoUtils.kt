/*
 * Close helpers swallow common close errors, and readText drains an InputStream into a String.
 */
package app.util

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

object IoUtils {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                // Only IOException and IllegalStateException are swallowed; other exceptions still
                // reach the caller.
                closeable.close()
            } catch (e1: IOException) {
                // ignore
            } catch (e2: IllegalStateException) {
                // ignore
            }
        }
    }

    @JvmStatic
    fun closeInputStreamQuietly(input: InputStream?) {
        input?.let {
            closeQuietly(input)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readText(input: InputStream): String {
        val targetBuffer = CharArray(4096)
        // Decodes with the platform default charset; the reader is never closed, so the caller
        // still owns the stream.
        val inputStreamReader = InputStreamReader(input, Charset.defaultCharset())
        val stringBuilder = StringBuilder()
        var size = inputStreamReader.read(targetBuffer)
        // read returns -1 at end of stream; each pass appends only the size chars read, so a
        // partly filled last buffer is handled.
        while (-1 != size) {
            stringBuilder.append(targetBuffer, 0, size)
            size = inputStreamReader.read(targetBuffer)
        }
        return stringBuilder.toString()
    }
}
