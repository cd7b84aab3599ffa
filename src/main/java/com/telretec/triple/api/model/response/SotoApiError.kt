/*
 * Turns a failed HTTP call into a structured error by parsing its error body as JSON with a shared
 * Gson instance. Any other throwable, or any failure while reading or parsing, yields null.
 */
package com.telretec.triple.api.model.response

import com.google.gson.Gson
import api.serialization.GsonProvider
import retrofit2.HttpException

class SotoApiError(
    val status: Int?,
    val exception: String?,
    val message: String?,
    val modal: Boolean?
) {

    companion object {
        private val gson: Gson = GsonProvider.instance.createGson()

        fun from(throwable: Throwable): SotoApiError? {
            return try {
                if (throwable is HttpException) {
                    // Reads a copy of the buffered error body so the original stays readable
                    val bodyString = throwable.response()?.errorBody()?.source()?.buffer?.clone()?.readString(Charsets.UTF_8)
                    // A null or empty body string makes Gson return null here rather than throw.
                    gson.fromJson(bodyString, SotoApiError::class.java)
                } else {
                    null
                }
            } catch (ex: Exception) {
                // Malformed JSON also ends up here as null, so callers must handle a null result.
                null
            }
        }
    }
}
