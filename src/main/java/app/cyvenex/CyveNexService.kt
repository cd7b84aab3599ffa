/*
 * Declares a Retrofit GET of nid/me that returns the profile response, and builds clients for it.
 * The companion creates one OkHttpClient with 10-second read and connect timeouts and two
 * interceptors. createService builds a new Retrofit instance with Gson conversion on every call,
 * and each instance shares that client.
 */
package app.cyvenex

import com.navercorp.nid.profile.data.NidProfileResponse
import auth2.ErrorInterceptor
import auth2.OfflineInterceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import java.util.concurrent.TimeUnit

interface CyveNexService {
    @GET("nid/me")
    suspend fun fetchProfile(
        @Header("Authorization") token: String
    ): Response<NidProfileResponse>

    companion object {
        private val baseUrl = "https://openapi.naver.com/v1/"
        private val httpClient: OkHttpClient = OkHttpClient().newBuilder()
            .readTimeout(10000L, TimeUnit.MILLISECONDS)
            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
            .apply {
                // OkHttp runs application interceptors in the order added, so OfflineInterceptor
                // sees each call before ErrorInterceptor.
                addInterceptor(OfflineInterceptor())
                addInterceptor(ErrorInterceptor())
            }
            .build()

        fun createService(): CyveNexService {
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CyveNexService::class.java)
        }
    }
}
