/*
 * Exposes native operations to the page loaded in the WebView. The page either calls the
 * @JavascriptInterface methods directly or sends a JSON message to postMessage, which parses it
 * into a map and routes on the value returned by getCommand to the matching handler, pulling that
 * handler's arguments out of the map. Handlers check their arguments, pass valid calls to the
 * injected logic objects and report invalid ones through reportInvalidParams. Answers the page
 * waits for, such as coordinates or notification status, go back later on the UI thread through
 * jsBridge.invokeCallback, keyed by the page's callIdentifier. The only mutable state is
 * unauthorizedCount and the helpers built lazily on first use.
 */
package app.webview

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import analytics3.FaParam
import app.R
import session.token.AppAuthToken
import bridge.JavascriptBridgeBase
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.kakao.sdk.talk.model.Channels
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.view.TripleHybridWebActivity
import com.telretec.triple.view.webview.model.SharePayload
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.error5.BaseException
import app.event.RouteEventBus
import app.extension2.safelyLaunch
import com.google.android.gms.maps.model.PointOfInterest as FenviVex
import app.ixsanex.IxsaNexRelation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import geo.GeoPoint
import app.logging.Logger
import app.logic.AnalyticsTracker
import app.logic.AuthenticateLogic
import app.logic.LocationLogic
import app.logic.LoungeApi
import app.logic.ReferralLogic
import app.logic.ReplyLogic
import app.logic.ReviewLogic
import app.logic.ScrapLogic
import app.logic.TripLogic
import app.helper.DeepLinkKeys
import app.helper.Navigator
import app.helper.findFirstParam
import app.helper.findParam
import app.util.NotificationHelper
import app.permission.PermissionResultCallback
import permission.PermitLauncher
import app.fenvivex.PoiType
import app.poi.dialog.PoiDialogFactory
import app.map.filter.PoiFilterImpl
import app.place.model.PoiItem
import referral.ReferralEvent
import app.analytics3.CodeProvider
import session.http.SessionController
import app.logic2.ShareItemLogic
import app.event3.PayloadEvent

/**
 * The regionId and resourceType constructor values are fallbacks, used only when a bridge message
 * carries no value of its own for those keys.
 */
class TripleWebToApp<T: TripleHybridWebActivity<*>> (
        val activity: T,
        val webView: WebView,
        private val permitLauncher: PermitLauncher,
        val navigator: Navigator,
        val analytics: AnalyticsTracker,
        private val reviewLogic: ReviewLogic,
        val scrapLogic: ScrapLogic,
        private val loungeLogic: LoungeApi,
        private val replyLogic: ReplyLogic,
        private val referralLogic: ReferralLogic,
        val locationLogic: LocationLogic,
        private val authenticateLogic: AuthenticateLogic,
        private val tripLogic: TripLogic,
        val sessionController: SessionController,
        val tripleWebEventBus: RouteEventBus,
        private val regionId: String?,
        private val resourceType: String?,
        private val fenviVexDialogFactory: PoiDialogFactory) : JavascriptBridgeBase<T>(activity, webView) {

    /**
     * Used only by share, to turn the raw message JSON into a SharePayload.
     */
    private val gson = Gson()
    private val webViewBridge = JavaScriptCaller(webView)
    /**
     * Set from 0 to 1 by the first onUnauthorized call and never lowered here, so only that first
     * call attempts a token check and reload; every later call only logs a duplicate event.
     */
    private var unauthorizedCount = 0

    private val locationTermsAccepted by lazy { isLocationTermsAccepted() }

    /**
     * A Kotlin lazy is synchronized by default, so the first access from either the bridge thread
     * or the UI thread creates one shared dispatcher.
     */
    private val jsBridge by lazy { WebViewCallbackDispatcher(webView) }
    /**
     * Built with the channel id string resource on first use by addTalkChannel or
     * fetchTalkChannelRelation.
     */
    private val talkChannelManager by lazy { IxsaNexRelation(authenticateLogic, activity.getString(R.string.kakao_triple_plus_channel_public_id)) }
    private val scriptBridgeLazy = lazy{ScriptBridge(webView)}

    class ScriptBridge(private val webView: WebView): JavaScriptCaller(webView)

    companion object {

        /**
         * A missing identifier becomes "" so the callback is still invoked. The error argument is
         * null and the data is {"enabled": Boolean}, read from the activity's current notification
         * setting.
         */
        private fun sendNotificationPermission(
                tripleWebToApp: TripleWebToApp<*>,
                callIdentifier: String?) {

            tripleWebToApp.jsBridge.invokeCallback(
                    "checkNotificationPermission",
                    callIdentifier ?: "",
                    null,
                    mapOf("enabled" to NotificationHelper.areNotificationsEnabled(tripleWebToApp.activity)))
        }

        /**
         * An exception takes priority over a result. When both are null, nothing is logged.
         */
        private fun logChannelResult(channels: Channels?, exception: Throwable?) {
            when {
                exception != null -> Logger.error(exception)
                channels != null -> Logger.info("relations: $channels")
            }
        }
    }

    /**
     * Delegates with a null identifier, so the page is answered with "" as the callIdentifier.
     */
    @JavascriptInterface
    fun checkNotificationPermission() {
        checkNotificationPermission(null)
    }

    /**
     * WebView bridge methods run on a background thread, not the main thread, so the reply is
     * posted to the UI thread before it touches the WebView.
     */
    @JavascriptInterface
    fun checkNotificationPermission(callIdentifier: String?) = activity.runOnUiThread {
        sendNotificationPermission(this, callIdentifier)
    }

    private fun fetchTalkChannelRelation() = talkChannelManager.checkRelationship(activity, ::logChannelResult)

    private fun getLinkTitleRes(link: String): Int {
        return ShareItemLogic.linkTitleRes(link)
    }

    /**
     * Unlike getRegionId and getResourceType, the "id" key has no constructor fallback and can
     * return null.
     */
    private fun getResourceId(map: Map<String, Any?>?): String? {

        return getStringParam(map, "id")
    }

    private fun getRegionId(map: Map<String, Any?>?): String? {

        // For example, a message without "regionId" sent to a bridge built with regionId "r1"
        // yields "r1"; a message with "regionId" "r2" yields "r2".
        return getStringParam(map, "regionId") ?: regionId
    }

    private fun getResourceType(map: Map<String, Any?>?): String? {

        return getStringParam(map, "resourceType") ?: resourceType
    }

    private fun getReviewId(map: Map<String, Any?>?): String? {

        return getStringParam(map, "reviewId")
    }

    private fun isLocationTermsAccepted(): Boolean {
        return locationLogic.isTermsOfLocationAccepted()
    }

    /**
     * Runs however the terms dialog closes, whether accepted or not. It answers with
     * locationLogic.getLocationInfo directly and requests no runtime permission.
     */
    private fun onLocationTermsDismissed(di: DialogInterface, callIdentifier: String) {

        sendCoordinatesOnUi(callIdentifier, locationLogic.getLocationInfo())
    }

    private fun addTalkChannel(checkRelation: Boolean) {
        talkChannelManager.open(activity, checkRelation)
    }

    private fun onSessionExpired() {
    }

    /**
     * Without a String callIdentifier it returns silently, since no reply could be matched.
     * Otherwise it picks one of three paths: a direct read, a coarse-location permission request
     * once the location terms are accepted, or the terms dialog first.
     */
    private fun handleCoordinatesRequest(map: Map<String, Any?>?) {

        val callIdentifier = map?.get("callIdentifier") as? String ?: return

        // A missing or non-Boolean "direct" value counts as false, so the terms and permission
        // checks apply.
        when (map?.get("direct") as? Boolean ?: false) {
            true -> sendCoordinatesOnUi(callIdentifier, locationLogic.getLocationInfo())
            false -> {
                when {
                    locationLogic.isTermsOfLocationAccepted() -> {
                        val permitActivity = activity
                        permitLauncher.requestCoarseLocation(
                                object: PermissionResultCallback(permitActivity, R.string.permission_to_use_location) {

                                    // When the permission flow shows its rationale, the page is
                                    // answered with a null result.
                                    override fun onRationale() {

                                        super.onRationale()

                                        sendCoordinatesOnUi(callIdentifier, null)
                                    }

                                    // Reads the location inside the activity's lifecycleScope, so
                                    // the read is cancelled if the activity is destroyed. A
                                    // failing read is reported back as an error payload instead of
                                    // coordinates.
                                    override fun onGranted() {

                                        this@TripleWebToApp.activity.lifecycleScope.launch {

                                            try {
                                                sendCoordinatesOnUi(callIdentifier, locationLogic.getLocationInfo())
                                            } catch (e: Exception) {
                                                sendCoordinatesErrorOnUi(callIdentifier, e)
                                            }
                                        }
                                    }

                                    // Also answers with a null result once the request flow has
                                    // finished.
                                    override fun onRequestFinished() {

                                        super.onRequestFinished()

                                        sendCoordinatesOnUi(callIdentifier, null)
                                    }
                                })
                    }
                    else -> {
                        // While the terms are not accepted, no permission is requested. The
                        // dialog's dismiss listener produces the reply instead.
                        val dlg = AcceptTermsOfLocationDialogFragment.newInstance().apply {
                            setOnDismissListener {
                                onLocationTermsDismissed(it, callIdentifier)
                            }
                        }
                        // The tag names this dialog in the activity's fragment manager.
                        dlg.showDialogOnce(activity.supportFragmentManager, "AcceptTermsOfLocationDialogFragment")
                    }
                }
            }
        }
    }

    /**
     * A null point sends null data. Otherwise, for example, a point of (37.5, 127.0) sends
     * {"latitude": 37.5, "longitude": 127.0}, and the error argument is null in both cases.
     */
    private fun sendCoordinatesOnUi(callIdentifier: String, point: GeoPoint?) = activity.runOnUiThread {
        jsBridge.invokeCallback(
                "responseCoordinates",
                callIdentifier,
                null,
                point?.let { mapOf("latitude" to it.latitude, "longitude" to it.longitude) })
    }

    /**
     * The error map carries the exception's class name and its message. A null message is replaced
     * by the default error string, and the data argument is null.
     */
    private fun sendCoordinatesErrorOnUi(callIdentifier: String, exception: Exception) = activity.runOnUiThread {
        val namePair = "name" to exception.javaClass.name
        val message = exception.message ?: activity.getString(R.string.error_default)
        jsBridge.invokeCallback(
                "responseCoordinates",
                callIdentifier,
                mapOf(namePair, "message" to message),
                null)
    }

    @JavascriptInterface
    fun broadcastMessage(payload: String) {

        // The send runs in a coroutine in the activity's lifecycleScope, so it is cancelled if the
        // activity is destroyed first.
        activity.lifecycleScope.launch {
            tripleWebEventBus.send(PayloadEvent(payload))
        }
    }

    /**
     * A null or empty url is reported and answered with false. Otherwise the Navigator decides,
     * and any exception it throws is recorded, then rethrown wrapped in BaseException.
     */
    @JavascriptInterface
    fun canOpenUrl(url: String?): Boolean {

        return try {
            when {
                url.isNullOrEmpty() -> {

                    reportError("canOpenUrl")
                    false
                }
                else -> {

                    navigator.canHandleUrl(url)
                }
            }
        } catch (e: Exception) {

            Logger.recordException(e)
            throw BaseException(e)
        }
    }

    /**
     * Only writes a debug log line combining the method name and the message.
     */
    @JavascriptInterface
    fun fallback(method: String, message: String) {

        Logger.debug("$method: $message")
    }

    /**
     * This and the two itinerary handlers below share one rule: a null id is reported, and only a
     * non-null id reaches loungeLogic.
     */
    @JavascriptInterface
    fun notifyItineraryDeleted(itineraryId: String?) {

        when {
            itineraryId != null -> loungeLogic.notifyItineraryDeleted(itineraryId)
            else -> reportInvalidParams("notifyItineraryDeleted", "itineraryId" to itineraryId)
        }
    }

    @JavascriptInterface
    fun notifyItineraryLiked(itineraryId: String?) {

        when {
            itineraryId != null -> loungeLogic.notifyItineraryLiked(itineraryId)
            else -> reportInvalidParams("notifyItineraryLiked", "itineraryId" to itineraryId)
        }
    }

    @JavascriptInterface
    fun notifyItineraryUnliked(itineraryId: String?) {

        when {
            itineraryId != null -> loungeLogic.notifyItineraryUnliked(itineraryId)
            else -> reportInvalidParams("notifyItineraryUnliked", "itineraryId" to itineraryId)
        }
    }

    /**
     * All four arguments are required. A maps PointOfInterest is built from the coordinates,
     * placeId and name, shown in a dialog whose filter turns item taps into navigation, and each
     * step is logged under one analytics category.
     */
    @JavascriptInterface
    fun notifyPlaceClicked(name: String?, placeId: String?, latitude: Double?, longitude: Double?) {

        when {
            name != null && placeId != null && latitude != null && longitude != null -> {

                // The analytics category falls back in order: the activity's screenCategory, then
                // the string for a CodeProvider's code, then the lounge_detail string.
                val title = activity.screenCategory
                        ?: (activity as? CodeProvider)?.code?.let { activity.getString(it) }
                        ?: activity.getString(R.string.lounge_detail)
                val fenviVex = FenviVex(LatLng(latitude, longitude), placeId, name)
                // This base parameter set holds place_id and g_poi_name, and each event below adds
                // its own item or coordinate pairs to it.
                val faParam = FaParam(
                        "place_id" to placeId,
                        "g_poi_name" to name)

                fenviVexDialogFactory.create(fenviVex, PoiType.DEFAULT, object: PoiFilterImpl() {

                    // Each of the three selection hooks opens the matching detail or map screen
                    // itself, logs the tap, and returns false.
                    override fun isTriplePoiSelectable(triplePoiModel: PoiItem.TriplePoi): Boolean {

                        navigator.openPoiDetail(triplePoiModel.documentType, null, triplePoiModel.id)

                        // The label follows the item's current selected state: true logs the
                        // deselect action and false logs the select action.
                        val action = when (triplePoiModel.selectedState.get()) {
                            true -> R.string.poi_select_poi_deselect
                            false -> R.string.poi_select_poi_select
                        }

                        analytics.logCategoryAction(
                                category = title,
                                action = activity.getString(action),
                                faParam = faParam.putPair("item_id" to triplePoiModel.id)
                                        .putPair("item_name" to triplePoiModel.name))

                        return false
                    }

                    override fun isFenviVexSelectable(fenviVexModel: PoiItem.FenviVex): Boolean {

                        navigator.openPlaceOnMap(fenviVexModel.latitude, fenviVexModel.longitude, fenviVexModel.placeId)

                        analytics.logCategoryAction(
                                category = title,
                                action = activity.getString(R.string.poi_select_gpoi_search_map),
                                faParam = faParam)

                        return false
                    }

                    override fun isMyPlaceSelectable(myPlaceModel: PoiItem.MyPlace): Boolean {

                        navigator.openCustomPoiHotel(null, myPlaceModel.id, null)

                        analytics.logCategoryAction(
                                category = title,
                                action = activity.getString(R.string.poi_select_my_title_tap),
                                faParam = faParam.putPair("item_id" to myPlaceModel.id)
                                        .putPair("item_name" to myPlaceModel.name))

                        return false
                    }

                    // Logs a detail-view event for each of the three known item types. Any other
                    // model type is ignored.
                    override fun onModelChanged(model: PoiItem) {

                        when (model) {
                            is PoiItem.FenviVex -> {
                                analytics.logCategoryAction(
                                        category = title,
                                        action = activity.getString(R.string.poi_select_gpoi_detail),
                                        faParam = faParam)
                            }
                            is PoiItem.TriplePoi -> {

                                // Same state-to-label choice as the selection hook, but with the
                                // detail-screen labels.
                                val action = when (model.selectedState.get()) {
                                    true -> R.string.poi_select_poi_detail_deselect
                                    false -> R.string.poi_select_poi_detail_select
                                }

                                analytics.logCategoryAction(
                                        category = title,
                                        action = activity.getString(action),
                                        faParam = faParam.putPair("item_id" to model.id)
                                                .putPair("item_name" to model.name))
                            }
                            is PoiItem.MyPlace -> {
                                analytics.logCategoryAction(
                                        category = title,
                                        action = activity.getString(R.string.poi_select_my_detail),
                                        faParam = faParam.putPair("item_id" to model.id)
                                                .putPair("item_name" to model.name))
                            }
                            else -> Unit
                        }
                    }
                }).show()

                // The preview event is logged after show(), with the point's latitude and
                // longitude added as "lat" and "lon".
                analytics.logCategoryAction(
                        category = title,
                        action = activity.getString(R.string.poi_select_preview),
                        faParam = faParam.putPair("lat" to fenviVex.latLng.latitude)
                                .putPair("lon" to fenviVex.latLng.longitude))
            }
            else -> reportInvalidParams("notifyPlaceClicked invalid parameters",
                    "name" to name,
                    "placeId" to placeId,
                    "latitude" to latitude,
                    "longitude" to longitude)
        }
    }

    /**
     * Both the id and the parsed ResourceType must be non-null. On failure the report carries the
     * raw type string rather than the parsed value.
     */
    @JavascriptInterface
    fun notifyReplyCreated(resourceId: String?, resourceTypeStr: String?) {

        val resourceType = ResourceType.fromString(resourceTypeStr)

        when {
            resourceId != null && resourceType != null -> replyLogic.notifyReplyCreatedFromWeb(resourceId, resourceType)
            else -> reportInvalidParams("notifyReplyCreated",
                    "resourceId" to resourceId,
                    "resourceType" to resourceTypeStr)
        }
    }

    @JavascriptInterface
    fun notifyReplyDeleted(resourceId: String?, resourceTypeStr: String?) {

        val resourceType = ResourceType.fromString(resourceTypeStr)

        when {
            resourceId != null && resourceType != null -> replyLogic.notifyReplyDeletedFromWeb(resourceId, resourceType)
            else -> reportInvalidParams("notifyReplyDeleted",
                    "resourceId" to resourceId,
                    "resourceType" to resourceTypeStr)
        }
    }

    /**
     * Deletion requires resourceType as well as id and reviewId. The like and unlike handlers
     * below need only id and reviewId, and pass resourceType and regionId through even when they
     * are null.
     */
    @JavascriptInterface
    fun notifyReviewDeleted(id: String?, reviewId: String?, regionId: String?, resourceType: String?) {

        when {
            resourceType != null && id != null && reviewId != null -> reviewLogic.notifyDelete(resourceType, id, reviewId, regionId)
            else -> reportInvalidParams("notifyReviewDeleted",
                    "resourceId" to id,
                    "resourceType" to resourceType,
                    "reviewId" to reviewId)
        }
    }

    @JavascriptInterface
    fun notifyReviewLiked(id: String?, reviewId: String?, regionId: String?, resourceType: String?) {

        when {
            id != null && reviewId != null -> reviewLogic.onReviewLikeToggled(regionId, resourceType, id, reviewId, true)
            else -> reportInvalidParams("notifyReviewLiked",
                    "resourceId" to id,
                    "resourceType" to resourceType,
                    "reviewId" to reviewId)
        }
    }

    @JavascriptInterface
    fun notifyReviewUnliked(id: String?, reviewId: String?, regionId: String?, resourceType: String?) {

        when {
            id != null && reviewId != null -> reviewLogic.onReviewLikeToggled(regionId, resourceType, id, reviewId, false)
            else -> reportInvalidParams("notifyReviewUnliked",
                    "resourceId" to id,
                    "resourceType" to resourceType,
                    "reviewId" to reviewId)
        }
    }

    /**
     * The update runs on the UI thread inside lifecycleScope. Its exception handler is empty, so
     * anything notifyScrapChanged throws is dropped instead of reaching the thread. The last
     * argument, regionId, may be null.
     */
    @JavascriptInterface
    fun notifyScraped(id: String?, regionId: String?, scrapType: String?) {

        when {
            id != null -> {
                activity.runOnUiThread {
                    activity.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {

                        when {
                            scrapType != null -> scrapLogic.notifyScrapChanged(scrapType, id, true, regionId)
                            else -> scrapLogic.notifyScrapChanged(null, id, true, regionId)
                        }
                    }
                }
            }
            else -> reportInvalidParams("notifyScraped", "resourceId" to id)
        }
    }

    /**
     * The type is checked case-insensitively but forwarded as given. For example, "added" passes
     * the check and reaches trackTripSelection as "added", while "MOVED" is reported.
     */
    @JavascriptInterface
    fun notifyTripEvent(type: String?, tripId: String?) {
        val supportedType = setOf("ADDED", "DELETED")
        when {
            tripId != null && type != null && supportedType.contains(type.uppercase()) -> tripLogic.trackTripSelection(type, tripId)
            else -> reportInvalidParams("notifyTripEvent invalid parameters",
                    "type" to type,
                    "tripId" to tripId)
        }
    }

    @JavascriptInterface
    fun notifyUnscraped(id: String?, regionId: String?, scrapType: String?) {

        when {
            id != null -> {
                activity.runOnUiThread {
                    activity.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {

                        when {
                            scrapType != null -> scrapLogic.notifyScrapChanged(scrapType, id, false, regionId)
                            else -> scrapLogic.notifyScrapChanged(null, id, false, regionId)
                        }
                    }
                }
            }
            else -> reportInvalidParams("notifyUnscraped", "resourceId" to id)
        }
    }

    /**
     * Only the first call, while the count is 0, attempts recovery.
     */
    @JavascriptInterface
    fun onUnauthorized() {

        when (unauthorizedCount) {
            in 1..Int.MAX_VALUE -> {
                analytics.logResourceEvent(R.string.analytics_category_webview_js_bridge,
                        R.string.analytics_action_onUnauthorized_DUP)
            }
            else -> {

                // The count is raised before the coroutine starts, so a second call that arrives
                // during the token read already takes the duplicate branch.
                unauthorizedCount++

                analytics.logResourceEvent(R.string.analytics_category_webview_js_bridge,
                        R.string.analytics_action_onUnauthorized)

                activity.lifecycleScope.safelyLaunch {

                    // The token is read on the IO dispatcher. A null token or any exception yields
                    // AppAuthToken.getEmpty(), so the branch below always has a token to test.
                    val tokenDto = try {

                        withContext(Dispatchers.IO) {

                            sessionController.authToken ?: AppAuthToken.getEmpty()
                        }
                    } catch (e: Exception) {

                        Logger.logException(e)

                        AppAuthToken.getEmpty()
                    }

                    // With tokens present, the WebView is set up again and reloaded, and a retry
                    // event is logged. Otherwise onSessionExpired runs and an alert event is
                    // logged.
                    when (tokenDto.hasTokens()) {
                        true -> {

                            activity.setUpWebViewForTripleWeb()

                            webView.reload()

                            analytics.logResourceEvent(R.string.analytics_category_webview_js_bridge,
                                    R.string.analytics_action_onUnauthorized_auth_retry)
                        }
                        else -> {

                            onSessionExpired()

                            analytics.logResourceEvent(R.string.analytics_category_webview_js_bridge,
                                    R.string.analytics_action_onUnauthorized_alert)
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-null url is resolved by the Navigator before the activity finishes. A null url is
     * reported and the activity stays open.
     */
    @JavascriptInterface
    fun openAndClose(url: String?) {

        when {
            url != null -> {
                navigator.resolve(url)
                activity.finish()
            }
            else -> reportError("openAndClose")
        }
    }

    /**
     * The base implementation runs first, then the message is parsed. The result is null for every
     * command except canOpenUrl, which returns "true" or "false" as a string.
     */
    @JavascriptInterface
    override fun postMessage(message: String?): String? {
        super.postMessage(message)

        val map = parseMessage(message)

        // The scraped and unscraped commands pass the message's resource type as the scrapType.
        // The share command passes the raw message rather than the map, so share parses the JSON
        // again itself.
        when (getCommand(map)) {
            "notifyItineraryUnliked" -> notifyItineraryUnliked(getResourceId(map))
            "requestCoordinates" -> handleCoordinatesRequest(map)
            "notifyReplyCreated" -> notifyReplyCreated(getResourceId(map), getResourceType(map))
            "notifyReviewUnliked" -> notifyReviewUnliked(
                getResourceId(map),
                getReviewId(map),
                getRegionId(map),
                getResourceType(map))
            "onUnauthorized" -> onUnauthorized()
            "notifyReplyDeleted" -> notifyReplyDeleted(getResourceId(map), getResourceType(map))
            "checkNotificationPermission" -> checkNotificationPermission(getStringParam(map, "callIdentifier"))
            "notifyUnscraped" -> notifyUnscraped(
                getResourceId(map),
                getRegionId(map),
                getResourceType(map))
            "notifyPlaceClicked" -> notifyPlaceClicked(getStringParam(map, "name"), getStringParam(map, "placeId"), getDoubleParam(map, "latitude"), getDoubleParam(map, "longitude"))
            "notifyTripEvent" -> notifyTripEvent(getStringParam(map, "type"), getStringParam(map, "tripId"))
            "notifyItineraryDeleted" -> notifyItineraryDeleted(getResourceId(map))
            "notifyItineraryLiked" -> notifyItineraryLiked(getResourceId(map))
            "requestToAddTalkChannel" -> addTalkChannel(getBooleanParam(map, "checkRelation"))
            "notifyReviewDeleted" -> notifyReviewDeleted(
                getResourceId(map),
                getReviewId(map),
                getRegionId(map),
                getResourceType(map))
            "share" -> share(message.orEmpty())
            "broadcastMessage" -> (map?.get("payload") as? String)?.let { payload ->
                broadcastMessage(payload)
            }
            "notifyReviewLiked" -> notifyReviewLiked(
                getResourceId(map),
                getReviewId(map),
                getRegionId(map),
                getResourceType(map))
            "trackScreen" -> trackScreen(map)
            "reloadTripPlan" -> {
                // A missing path, or a path with none of the trip keys, returns null at once and
                // leaves the activity open.
                val url = getStringParam(map, "path") ?: return null
                val uri = Uri.parse(url)
                val tripId = uri.findFirstParam(DeepLinkKeys.TRIP_KEYS) ?: return null
                // The day falls back to 1 when it is absent or not an integer. For example, day=3
                // gives 3 and day=x gives 1.
                val day = uri.findParam("day")?.toIntOrNull() ?: 1
                val intent = Intent()
                intent.putExtra("tripId", tripId)
                intent.putExtra("day", day)
                // The result is set before finish, so the launching screen receives RESULT_OK with
                // the tripId and day extras.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            "openAndClose" -> openAndClose(getStringParam(map, "url"))
            "canOpenUrl" -> return canOpenUrl(getStringParam(map, "url")).toString()
            "checkTalkChannelRelation" -> fetchTalkChannelRelation()
            "notifyScraped" -> notifyScraped(
                getResourceId(map),
                getRegionId(map),
                getResourceType(map))
            else -> Logger.warn("Unknown command: ${getCommand(map)}")
        }

        return null
    }

    /**
     * Only JsonSyntaxException is caught here: malformed JSON is logged and reported. An invalid
     * but parseable payload is reported as a BaseException and nothing is shared.
     */
    @JavascriptInterface
    fun share(message: String) {

        try {
            val payload = gson.fromJson<SharePayload>(message, SharePayload::class.java)
            when (payload.isValid) {
                true -> {
                    // An empty or missing screenCategory is replaced by the title resource that
                    // ShareItemLogic picks for the shared link.
                    var category = activity.screenCategory ?: ""

                    if (category.isEmpty()) {
                        category = activity.getString(getLinkTitleRes(payload.link!!))
                    }

                    val referral = ReferralEvent(category, R.string.analytics_category_sharing_group_trip_edit)

                    // A missing referralMedium logs an "unknown sharing" action with the link, and
                    // shareInlink then receives a null medium flow instead of a one-value flow.
                    val referralMedium = payload.referralMedium
                    if (referralMedium == null) {

                        analytics.logCategoryAction(
                                category = category,
                                action = activity.getString(R.string.analytics_action_sharing_unknown),
                                faParam = FaParam("url" to payload.link))
                    }

                    val mediumFlow = when (referralMedium) {
                        null -> null
                        else -> flowOf(referralMedium)
                    }

                    referralLogic.shareInlink(
                            activity = activity,
                            medium = mediumFlow,
                            payload = payload,
                            event = referral)
                }
                else -> Logger.report(BaseException("INVALID SharePayload. $message"))
            }
        } catch (e: JsonSyntaxException) {

            Logger.error(e)
            reportInvalidParams("share", "message" to message)
        }
    }

    /**
     * The screen info is applied and the view is logged even when name and category are both null.
     * That case is reported as invalid params only afterwards.
     */
    @JavascriptInterface
    fun trackScreen(map: Map<String, Any?>?) {

        fun getParam(key: String?): String? {
            return when (key) {
                null -> null
                else -> getStringParam(map, key)
            }
        }

        val name = getParam("name")
        val screenClass = getParam("screenClass")
        val category = getParam("category")

        activity.setScreenInfo(name, category)

        // Only command, name and category are stripped from the forwarded params, so screenClass
        // and any extra keys stay. For example, {command, name:"Home", category:"main",
        // screenClass:"S", foo:1} leaves {screenClass:"S", foo:1}. A null map sends an empty map.
        val params = map?.toMutableMap()?.also {
            it.remove("command")
            it.remove("name")
            it.remove("category")
        } ?: mapOf()

        analytics.logScreenViewWithParams(activity, name, screenClass, category, params)

        if (name == null && category == null) reportInvalidParams("trackScreen", "name" to name, "category" to category)
    }
}
