/*
 * Builds the Retrofit client for the reCAPTCHA Enterprise host, parsing JSON with Gson and
 * exposing the endpoints as AssessmentApi.
 */
package app.recaptcha

import app.api.AssessmentApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates the reCAPTCHA Enterprise API service.
 */
object RecaptchaApiFactory {

    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit instance, and nothing is cached between
     * calls.
     */
    fun createRecaptchaService(): AssessmentApi {
        return Retrofit.Builder()
            .baseUrl("https://recaptchaenterprise.googleapis.com")
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AssessmentApi::class.java)
    }

}
