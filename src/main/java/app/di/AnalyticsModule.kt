/*
 * Builds the app-wide analytics stack once per application. Each tracker is a singleton; the
 * trackers are gathered with a LogTracker into a set of Analytics.Agent and registered on the
 * Analytics object, which is then bound as Analytics. AnalyticsTracker wraps that object, the
 * screen-name tracker and the same FirebaseTracker instance that sits in the agent set.
 */
package app.di

import android.content.Context
import analytics.trackers.AppsFlyerTracker
import analytics.trackers.FacebookTracker
import analytics.trackers.FirebaseTracker
import analytics.trackers.KakaoAdTrackerImpl
import analytics.trackers.LogTracker
import analytics.trackers.ScreenTracker
import app.analytics3.Analytics
import app.logic.AnalyticsTracker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    /**
     * The getter returns false, so every tracker is built with false and provideTracker adds no
     * LoggingAgent.
     */
    private val isDebugBuild: Boolean get() = false

    /**
     * Because this depends on Analytics, Hilt runs provideTracker first, so the agents are
     * registered before AnalyticsTracker is created.
     */
    @Singleton
    @Provides
    fun provideAnalytics(
        context: Context,
        tracker: Analytics,
        screenNameTracker: app.analytics3.AnalyticsTracker,
        firebaseAgent: FirebaseTracker
    ) = AnalyticsTracker(context, tracker, screenNameTracker, firebaseAgent)

    @Singleton
    @Provides
    fun provideAppsFlyerAgent(@ApplicationContext context: Context, debugger: app.tracking2.AnalyticsTracker) =
        AppsFlyerTracker(context, isDebugBuild, debugger)

    @Singleton
    @Provides
    fun provideFacebookAgent(@ApplicationContext context: Context) =
        FacebookTracker(context, isDebugBuild)

    @Singleton
    @Provides
    fun provideFirebaseAgent(@ApplicationContext context: Context, debugger: app.tracking2.AnalyticsTracker) =
        FirebaseTracker(context, isDebugBuild, debugger)

    /**
     * The id comes from the graph's unqualified String binding, so a second unqualified String
     * binding in the singleton graph would clash with it.
     */
    @Singleton
    @Provides
    fun provideKakaoAdAgent(@ApplicationContext context: Context, kakaoAdTrackerId: String) =
        KakaoAdTrackerImpl(context, kakaoAdTrackerId)

    /**
     * setOf keeps the listed order, and that is the order in which the agents are added;
     * LogTracker is created inline, once, because this method is a singleton.
     */
    @Singleton
    @Provides
    fun provideTrackingAgents(
        firebaseAgent: FirebaseTracker,
        appsFlyerAgent: AppsFlyerTracker,
        facebookAgent: FacebookTracker,
        kakaoAdAgent: KakaoAdTrackerImpl
    ): Set<Analytics.Agent> =
        setOf(firebaseAgent, LogTracker(), appsFlyerAgent, facebookAgent, kakaoAdAgent)

    @Singleton
    @Provides
    fun provideScreenNameTracker(@ApplicationContext context: Context): app.analytics3.AnalyticsTracker =
        ScreenTracker(context)

    @Singleton
    @Provides
    fun provideTracker(agents: Set<@JvmSuppressWildcards Analytics.Agent>): Analytics {
        // Analytics is an object, so the agents go into one shared instance, and @Singleton limits
        // this registration to a single run.
        Analytics.addAgents(*agents.toTypedArray())
        if (isDebugBuild) Analytics.addAgent(Analytics.LoggingAgent())
        return Analytics
    }
}
