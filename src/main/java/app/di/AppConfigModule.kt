/*
 * Builds the ApiConfig from the base URL string resource and the app's cache directory.
 */
package app.di

import android.content.Context
import app.bootstrap.ApiConfig
import app.resources.R.string as StringIds

internal object AppConfigModule {
    fun provideApiConfig(context: Context) = ApiConfig(
        context.getString(StringIds.apiBaseUrl),
        context.cacheDir
    )
}
