/*
 * Creates a FileDownloadApi from a Retrofit with a fixed storage host and no converter factory;
 * each call builds a new Retrofit.
 */
package app.di

import api.FileDownloadApi
import retrofit2.Retrofit

object S3ServiceProvider {

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://s3-ap-northeast-1.amazonaws.com")
            .build()
    }

    fun provideS3Api(): FileDownloadApi {
        return createRetrofit().create(FileDownloadApi::class.java)
    }
}
