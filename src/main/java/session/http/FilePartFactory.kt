/*
 * Wraps a file as a multipart form-data part under the given field name, keeping its filename.
 */
package session.http

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object FilePartFactory {

    fun createFilePart(file: File, name: String): MultipartBody.Part {
        val body = file.asRequestBody()

        return MultipartBody.Part.createFormData(name, file.name, body)
    }
}
