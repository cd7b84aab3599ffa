/*
 * Turns app actions into analytics events. Most methods build an event object from their arguments
 * and pass it to the static Analytics.track, while generic named events go to
 * screenNameTracker.trackEvent and raw FaParam bundles go to firebaseAgent.logBundle. String
 * resource ids are resolved through the context before anything is sent. setScreenCategory sends
 * nothing and only writes the shared SessionStore.screenCategory. The three screen-view methods
 * run on the activity's UI thread and always emit a ScreenViewEvent first, then a named event
 * through logEvent or logEventWithParams.
 */
package app.logic

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import analytics.event.LoginEvent
import analytics.event.LogoutEvent
import analytics.event.SignUpEvent
import analytics.event.UserDeleteEvent
import analytics.trackers.FirebaseTracker
import analytics3.FaEvent
import analytics3.FaParam
import app.analytics3.Analytics
import app.analytics3.AnalyticsTracker as ScreenNameTracker
import app.analytics3.SessionStore
import app.analytics4.PoiDirectionsEvent
import app.analytics4.ReviewDeleteEvent
import app.analytics4.ReviewEditEvent
import app.analytics4.ReviewWriteEvent
import app.analytics4.ScrapAddEvent
import app.analytics4.ScrapDeleteEvent
import app.analytics4.ScrapMemoDeleteEvent
import app.analytics4.ScrapMemoEditEvent
import app.analytics4.ScrapMemoWriteEvent
import app.analytics4.ThanksAddEvent
import app.analytics4.ThanksDeleteEvent
import app.analytics4.TripScheduleAddEvent
import app.analytics4.TripScheduleDeleteEvent
import app.analytics4.TripScheduleEditEvent
import app.analytics5.AuthMethodEvent
import app.analytics5.NotificationClickEvent
import app.analytics5.NotificationGetEvent
import app.analytics5.NotificationRejectEvent
import app.analytics5.ScreenViewEvent
import app.analytics5.SessionAbroadEvent
import app.event2.SearchEvent
import app.event2.SearchResultsEvent
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ScrapType
import experiment.EnterExperimentAction
import experiment.ExperimentType
import experiment.TrackExperimentAction
import java.util.TimeZone

/**
 * Built with a context for resource lookups plus three analytics sinks; every field is a val, so
 * it holds no mutable state of its own.
 */
class AnalyticsTracker(
    private val context: Context,
    private val tracker: Analytics,
    private val screenNameTracker: ScreenNameTracker,
    private val firebaseAgent: FirebaseTracker
) {

    /**
     * Captured once at construction, so getResources returns the same Resources object on every
     * call rather than reading the context again.
     */
    private val resources: Resources = context.resources

    fun getResources(): Resources {
        return resources
    }

    fun logNotificationReceived(notificationId: String, type: String?, url: String?, additionalInfo: Bundle?) {
        // The four notification arguments pass through unchanged; logNotificationRejected and
        // logNotificationAction build their events from the same fields.
        Analytics.track(NotificationGetEvent(notificationId, type, url, additionalInfo))
    }

    fun logReferrer(method: String, referrer: String?) {
        Analytics.track(AuthMethodEvent(method, referrer))
    }

    fun logNotificationRejected(notificationId: String, type: String?, url: String?, additionalInfo: Bundle?) {
        Analytics.track(NotificationRejectEvent(notificationId, type, url, additionalInfo))
    }

    fun logScrapRemoved(type: ScrapType?, id: String, regionId: String?) {
        Analytics.track(ScrapDeleteEvent(type, id, regionId))
    }

    fun logThanksDeleted(type: String?, id: String, regionId: String, reviewId: String) {
        Analytics.track(ThanksDeleteEvent(type, id, regionId, reviewId))
    }

    /**
     * With no category given, this sends the name with a null category and an empty parameter map;
     * logName, logScreenView and logScreenCategoryView all go through this path.
     */
    fun logEvent(name: String?, category: String? = null) {
        screenNameTracker.trackEvent(name, category, emptyMap())
    }

    fun logEventWithParams(name: String?, category: String?, params: Map<String, *>) {
        // Parameters are forwarded as they are, cast to Map<String, Any> to match trackEvent's
        // signature.
        screenNameTracker.trackEvent(name, category, params as Map<String, Any>)
    }

    fun logSearch(zoneId: String?, regionId: String?, type: DocumentType, query: String, method: String) {
        Analytics.track(SearchEvent(type, query, zoneId, regionId, method))
    }

    fun logNetworkInfo(networkCountry: String, networkOperator: String, isRoaming: Boolean, timeZone: TimeZone, locationCountry: String?, location: String?) {
        Analytics.track(SessionAbroadEvent(networkCountry, networkOperator, isRoaming, timeZone, locationCountry, location))
    }

    /**
     * Tracks nothing; the resolved category string is stored as the screen category.
     */
    fun setScreenCategory(categoryResId: Int) {
        // Context.getString throws Resources.NotFoundException for an unknown id, in which case
        // the stored category is left unchanged.
        val category = context.getString(categoryResId)
        // This is process-wide state held in SessionStore; nothing here clears it, so the value
        // lasts until the next call.
        SessionStore.screenCategory = category
    }

    fun logFaParam(faParam: FaParam) {
        // Bypasses Analytics.track and sends the parameter bundle straight to the Firebase agent.
        firebaseAgent.logBundle(faParam.toBundle())
    }

    fun logSignUp(method: String) {
        Analytics.track(SignUpEvent(method))
    }

    fun logName(name: String) {
        logEvent(name)
    }

    fun logResourceEvent(categoryResId: Int, actionResId: Int, faParam: FaParam? = null) {
        // Both ids are resolved before anything is tracked, so a bad id in either one throws and
        // no event is sent.
        val category = context.getString(categoryResId)
        val action = context.getString(actionResId)
        logCategoryAction(category, action, faParam)
    }

    fun logCategoryAction(category: String, action: String, faParam: FaParam? = null) {
        Analytics.track(FaEvent(category, action, faParam))
    }

    fun logVariantEvent(type: ExperimentType, variant: String, faParam: FaParam?) {
        Analytics.track(TrackExperimentAction(type, variant, faParam))
    }

    fun logSearchResults(zoneId: String?, regionId: String?, query: String, documentType: DocumentType, resultCount: Int) {
        // The document type goes out lower-cased, as in logGetDirections.
        Analytics.track(SearchResultsEvent(zoneId, regionId, query, documentType.lowerCase(), resultCount))
    }

    fun logReviewAction(resourceType: String, resourceId: String, review: Review, regionId: String?) {
        Analytics.track(ReviewWriteEvent(resourceType, resourceId, review, regionId))
    }

    fun logScrapMemo(type: ScrapType, id: String, memo: String?, regionId: String?) {
        // Only the memo length is reported, not its text: a memo of "hello" gives 5L, and a null
        // memo gives 0L.
        Analytics.track(ScrapMemoWriteEvent(type, id, memo?.length?.toLong() ?: 0L, regionId))
    }

    fun logScrapAdded(type: ScrapType?, id: String, regionId: String?) {
        Analytics.track(ScrapAddEvent(type, id, regionId))
    }

    fun logThanksAdded(type: String?, id: String, regionId: String, reviewId: String) {
        Analytics.track(ThanksAddEvent(type, id, regionId, reviewId))
    }

    fun logTripPeriod(zoneId: String?, regionId: String?, tripId: String, period: Int, startDate: String, endDate: String) {
        // The period is widened to Long for the event; startDate and endDate are passed as given,
        // with no parsing.
        Analytics.track(TripScheduleAddEvent(zoneId, regionId, tripId, period.toLong(), startDate, endDate))
    }

    fun logReviewDeleted(resourceType: String, resourceId: String, regionId: String?) {
        Analytics.track(ReviewDeleteEvent(resourceType, resourceId, regionId))
    }

    fun logScrapMemoDeleted(type: ScrapType, id: String, regionId: String?) {
        Analytics.track(ScrapMemoDeleteEvent(type, id, regionId))
    }

    fun logTripScheduleDeleted(zoneId: String?, regionId: String?) {
        Analytics.track(TripScheduleDeleteEvent(zoneId, regionId))
    }

    fun logUserDeleted(method: String) {
        Analytics.track(UserDeleteEvent(method))
    }

    fun logReviewEdited(resourceType: String, resourceId: String, regionId: String?) {
        Analytics.track(ReviewEditEvent(resourceType, resourceId, regionId))
    }

    fun logScrapMemoUpdated(type: ScrapType, id: String, memo: String?, regionId: String?) {
        // This follows the same length rule as logScrapMemo but is sent as an edit event.
        Analytics.track(ScrapMemoEditEvent(type, id, memo?.length?.toLong() ?: 0L, regionId))
    }

    fun logTripDates(zoneId: String?, regionId: String?, period: Int, startDate: String, endDate: String) {
        Analytics.track(TripScheduleEditEvent(zoneId, regionId, period.toLong(), startDate, endDate))
    }

    fun logVariantClicked(type: ExperimentType, variant: String, faParam: FaParam?) {
        Analytics.track(EnterExperimentAction(type, variant, faParam))
    }

    fun logGetDirections(poiId: String, type: DocumentType?, regionId: String?) {
        // A null type stays null instead of being lower-cased.
        Analytics.track(PoiDirectionsEvent(poiId, regionId, type?.lowerCase()))
    }

    fun setUserProperties(userId: String?, userName: String?, mileageLevel: Int?) {
        // Sets the user identity through Analytics.identify rather than sending an event; any of
        // the arguments may be null.
        Analytics.identify(userId, userName, mileageLevel)
    }

    fun logLogin(method: String) {
        Analytics.track(LoginEvent(method))
    }

    fun logLogout(method: String) {
        Analytics.track(LogoutEvent(method))
    }

    fun logNotificationAction(notificationId: String, type: String?, url: String?, additionalInfo: Bundle? = null) {
        Analytics.track(NotificationClickEvent(notificationId, type, url, additionalInfo))
    }

    fun logScreenView(activity: Activity, screenClass: String?, screenName: String?, screenCategory: String?) {
        // runOnUiThread runs the block at once when the caller is already on the UI thread and
        // posts it otherwise, so the two events keep their order either way.
        activity.runOnUiThread {
            // The screen name is left null in the ScreenViewEvent and reaches analytics only
            // through logEvent.
            Analytics.track(ScreenViewEvent(activity, screenClass, null))
            logEvent(screenName, screenCategory)
        }
    }

    /**
     * The argument order here puts screenName before screenClass, the reverse of logScreenView.
     */
    fun logScreenViewWithParams(activity: Activity, screenName: String?, screenClass: String?, screenCategory: String?, params: Map<String, *>) {
        activity.runOnUiThread {
            Analytics.track(ScreenViewEvent(activity, screenClass, screenName))
            logEventWithParams(screenName, screenCategory, params)
        }
    }

    fun logScreenCategoryView(activity: Activity, screenName: String?, screenCategory: String?) {
        activity.runOnUiThread {
            // Here the screen class is null and the screen name fills the event.
            Analytics.track(ScreenViewEvent(activity, null, screenName))
            logEvent(screenName, screenCategory)
        }
    }
}
