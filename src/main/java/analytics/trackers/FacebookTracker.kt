/*
 * Sends analytics events to Facebook app events. Construction sets up the SDKs and builds one
 * logger, and each EventParams event then logs itself through that logger.
 */
package analytics.trackers

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk
import app.analytics.AnalyticsEvent
import app.analytics.EventParams
import com.facebook.LoggingBehavior
import setup.SdkSetup
import app.analytics3.Analytics

    class FacebookTracker(context: Context, debuggable: Boolean) : Analytics.Agent {

        private val tracker: AppEventsLogger

        /**
         * SdkSetup and FacebookSdk initialization run before the logger is created. Debug builds
         * also turn on SDK debugging and app-event logging output.
         */
        init {
            SdkSetup.initialize(context)
            FacebookSdk.sdkInitialize(context)
            if (debuggable) {
                FacebookSdk.setIsDebugEnabled(true)
                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            }
            tracker = AppEventsLogger.newLogger(context)
        }

        override fun onEvent(event: AnalyticsEvent) {
            // Events that are not EventParams never reach Facebook.
            if (event is EventParams) {
                event.trackFacebook(tracker)
            }
        }

        override fun onIdentify(userId: String?, userName: String?, mileageLevel: Int?) {
            AppEventsLogger.clearUserID()
        }
    }
