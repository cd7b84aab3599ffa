/*
 * Lets native code call functions on the page's TripleWeb JavaScript object through
 * JavaScriptCaller. It uses these calls to report payments, profile, trip, itinerary, scrap and
 * review changes. The back button steps back through the WebView history first and finishes the
 * activity only when there is no history left.
 */
package app.webview

import android.webkit.WebView
import com.telretec.triple.view.RegularActivity

class TripleWebBridge(private val activity: RegularActivity<*>, private val webView: WebView) : JavaScriptCaller(webView),
    BackPressHandler {

    override fun handleBackPress() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            activity.finish()
        }
    }

    fun postReceiveMessage(message: String) {
        // The message is passed wrapped in a ValueWrapper, while the other calls here pass plain
        // values.
        callWithParam("TripleWeb.onReceiveMessage", ValueWrapper(message))
    }

    fun notifyPaymentFinished() {
        call("TripleWeb.onPaymentFinished")
    }

    fun notifyProfileUpdated() {
        call("TripleWeb.onProfileUpdated")
    }

    fun notifyTripUpdated(tripId: String) {
        callWithParam("TripleWeb.onTripUpdated", tripId)
    }

    fun notifyItineraryUpdated(itineraryId: String) {
        callWithParam("TripleWeb.onItineraryUpdated", itineraryId)
    }

    fun notifyTripReplaced(oldTripId: String?, newTripId: String) {
        // This calls the same page function as notifyTripUpdated but with two arguments, and
        // oldTripId may be null.
        callWithParams("TripleWeb.onTripUpdated", oldTripId, newTripId)
    }

    fun notifyUnscraped(id: String) {
        callWithParam("TripleWeb.onUnscraped", id)
    }

    fun notifyScraped(id: String) {
        callWithParam("TripleWeb.onScraped", id)
    }

    fun notifyReviewLikeChanged(reviewId: String, liked: Boolean) {
        callWithParams("TripleWeb.onReviewLikeChanged", reviewId, liked)
    }

    fun notifyReviewUpdated(id: String) {
        callWithParam("TripleWeb.onReviewUpdated", id)
    }
}
