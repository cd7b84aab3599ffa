/*
 * Creates one sign-in adapter per call and runs any setup it needs before returning it. The Apple
 * adapter gets only the app resources and the analytics tracker, and the email adapter gets only
 * the context. Facebook registers its callback right after construction. Kakao and Naver are
 * initialized with values read from string resources, and getString throws
 * Resources.NotFoundException if an id is absent.
 */
package app.di

import android.content.Context
import auth.AppleAuthAdapter
import auth.EmailAuthAdapter
import auth.FacebookAuthAdapter
import auth.KakaoLogin
import auth.NaverAuthProvider
import app.di2.ResourceIds2
import app.logic.AnalyticsTracker

object UiModule {

    fun provideResourceHelper(
        context: Context,
        analytics: AnalyticsTracker
    ): AppleAuthAdapter {
        return AppleAuthAdapter(context.resources, analytics)
    }

    fun provideContextHelper(
        context: Context
    ): EmailAuthAdapter {
        return EmailAuthAdapter(context)
    }

    fun provideTrackedHelper(
        context: Context,
        analytics: AnalyticsTracker
    ): FacebookAuthAdapter {
        return FacebookAuthAdapter(context, analytics).apply {
            // apply returns the adapter only after registerCallback has run, so no caller receives
            // one without its callback.
            registerCallback()
        }
    }

    fun provideTitledHelper(
        context: Context,
        analytics: AnalyticsTracker
    ): KakaoLogin {
        return KakaoLogin(context, analytics).apply {
            val nativeAppKey = context.resources.getString(ResourceIds2.kakaoAppKey)
            initialize(nativeAppKey)
        }
    }

    fun provideMultiTitleHelper(
        context: Context,
        analytics: AnalyticsTracker
    ): NaverAuthProvider {
        return NaverAuthProvider(context, analytics).apply {
            val consumerKey   = context.resources.getString(ResourceIds2.naverConsumerKey)
            val consumerSecret = context.resources.getString(ResourceIds2.naverConsumerSecret)
            val appName = context.resources.getString(ResourceIds2.naverAppName)

            // The three strings are positional and share one type, so the compiler does not check
            // their order.
            initialize(consumerKey, consumerSecret, appName)
        }
    }
}
