/*
 * Fetches any URL, either absolute or resolved against the base URL, as a raw response body.
 */
package api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface FileDownloadApi {
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody
}
