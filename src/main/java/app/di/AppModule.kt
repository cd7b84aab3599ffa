/*
 * Supplies app-wide bindings for Hilt: no-op and identity implementations of tracking interfaces,
 * the ordered HTTP interceptor list, three host-matching URL policies read from string resources,
 * and small state and version holders. Every provider stands alone, and Dagger creates each scoped
 * result once and caches it. Several imports are aliased, so the declared return type, not the
 * method name, decides which binding a provider supplies.
 */
package app.di

import app.analytics3.RequestIdGenerator
import app.analytics3.RequestIdInterceptor
import android.content.Context
import android.content.res.Resources
import android.os.Build
import app.config2.FixedVersionProvider
import app.config2.VersionProvider
import app.experiment.ExperimentConfigProvider
import app.experiment.TripleConfigProvider
import app.foreground.CurrentActivityProvider
import app.location.PermissionToggleState
import app.location.StorageCache
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.HostPrefixMatcher
import app.logic.InfoMapper
import app.logic.UrlPolicy
import app.res.ResourceIds
import app.state.BooleanStateHolder
import app.state.StateHolder as HttpClientFactory
import app.tracking2.AnalyticsTracker as ExperimentLogger
import app.tracking2.NavigationTracker
import app.tracking2.WebViewConfigurer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import network.error.SotoErrorInterceptor
import okhttp3.HttpUrl
import okhttp3.Interceptor
import com.google.firebase.appcheck.AppCheckProviderFactory
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory as FirebaseInstance
import session.http.ClientHeaderInterceptor

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideExperimentProvider(): NavigationTracker {
        return NavigationTracker.NO_OP
    }

    @Provides
    @Singleton
    fun provideExperimentConfig(): InfoMapper {
        return InfoMapper.identity
    }

    @Provides
    @Singleton
    fun provideInterceptors(


        resources: Resources,
        currentActivityHolder: CurrentActivityProvider,
        analytics: AnalyticsTracker,
        generator: RequestIdGenerator,
        baseUrl: HttpUrl

    ): List<Interceptor> {
        // The list keeps this order: error handling, then request ids, then client headers.
        // ClientHeaderInterceptor gets the base URL, a client name that holds the version literal,
        // the device OS release from Build.VERSION.RELEASE, and a lambda that returns the same
        // version literal, so a version change touches both strings.
        return listOf(
            SotoErrorInterceptor(resources, currentActivityHolder, analytics),
            RequestIdInterceptor(generator),
            ClientHeaderInterceptor(
                baseUrl,
                "SotoAndroid/7.19.0",
                Build.VERSION.RELEASE
            ) {
                "7.19.0"
            }
        )
    }

    @Provides
    @Singleton
    @AllowMalformedUrls
    fun provideStringResolver(
        @ApplicationContext context: Context
    ): UrlPolicy {
        val allowedHostsRegex = context.getString(ResourceIds.allowMalformedUrlHosts)
        return HostPrefixMatcher(allowedHostsRegex)
    }

    @Provides
    @Singleton
    fun provideExperimentLogger(): ExperimentLogger {
        return ExperimentLogger.NO_OP
    }

    @Provides
    @Singleton
    fun provideExperimentConfigProvider(
        tripleConfig: ConfigValues,

        ): ExperimentConfigProvider {
        return TripleConfigProvider(tripleConfig)
    }

    /**
     * Binds plain String for the whole graph, so every unqualified String injection gets this
     * resource, and a second unqualified String provider would fail at compile time.
     */
    @Provides
    @Singleton
    fun provideResourceString(
        resources: Resources,
    ): String {
        return resources.getString(ResourceIds.resourceString)
    }

    /**
     * This is the only unqualified UrlPolicy binding, so any injection of plain UrlPolicy receives
     * the matcher built from alternateUrlHosts.
     */
    @Provides
    @Singleton
    fun provideStringResolverAlt(
        @ApplicationContext context: Context
    ): UrlPolicy {
        val allowedHostsRegex = context.getString(ResourceIds.alternateUrlHosts)
        return HostPrefixMatcher(allowedHostsRegex)
    }

    @Provides
    @Singleton
    fun provideImageLoader(): AppCheckProviderFactory {
        return FirebaseInstance.getInstance()
    }

    @Provides
    @Singleton
    fun provideHttpClientFactory(): VersionProvider {
        return FixedVersionProvider()
    }

    /**
     * HttpClientFactory is an import alias of app.state.StateHolder, so this binds StateHolder to
     * a BooleanStateHolder.
     */
    @Provides
    @Singleton
    fun provideCacheFactory(

    ): HttpClientFactory {
        return BooleanStateHolder()
    }

    @Provides
    @Singleton
    fun provideStorage(

    ): StorageCache {

        return PermissionToggleState()
    }

    @Provides
    @Singleton
    @DefaultUrl
    fun provideDefaultString(
        @ApplicationContext context: Context
    ): UrlPolicy {
        val allowedHostsRegex = context.getString(ResourceIds.defaultUrlHosts)
        return HostPrefixMatcher(allowedHostsRegex)
    }

    @Provides
    fun provideTrackerFactory(
    ): WebViewConfigurer {
        return WebViewConfigurer.NO_OP
    }
}
