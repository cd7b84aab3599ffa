/*
 * Routes card link hrefs for one trip and destination to Navigator screens by matching path
 * fragments, and falls back to a web link carrying zone, region and trip ids. Both public entry
 * points funnel into routeHref, which takes the first matching case and then logs an analytics
 * event with the href, whichever branch ran.
 */
package card

import app.analytics3.Analytics
import android.net.Uri
import com.telretec.triple.api.model.response.Link
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.card.body.ActionsElement
import app.config.Destination
import app.config.fromDestination
import analytics3.FaEvent
import analytics3.FaParam
import app.helper.Navigator

class TripLinkRouter(
    private val navigator: Navigator,
    private val destination: Destination,
    private val trip: Trip
) {

    /**
     * Built once at construction; zoneId is null when the destination has no zone.
     */
    private val contextParams = mapOf(
        "zoneId" to destination.zoneId?.value,
        "regionId" to destination.regionId,
        "tripId" to trip.id
    )

    fun routeLink(link: Link) {
        // A plain Link supplies its own id for external content.
        routeHref(link.href, link.id)
    }

    fun routeAction(action: ActionsElement.Link) {
        if (action.href.startsWith("/external_contents/")) {
            // 19 is the length of "/external_contents/", so "/external_contents/42" yields "42".
            val contentId = action.href.substring(19)
            routeHref(action.href, contentId)
        } else {
            routeHref(action.href)
        }
    }

    private fun routeHref(href: String, linkId: String? = null) {
        // A missing companion count counts as zero, so the schedule opens with hasMember false.
        val companionCount = trip.companionCount ?: 0
        // Cases are checked in order using contains, so "/plans/schedule" matches "/schedule"
        // before "/plans".
        when {
            // Needs at least one character after the slash; a missing linkId becomes an empty
            // string.
            href.contains("/external_contents/.+".toRegex()) -> {
                navigator.openLinkContent(linkId.orEmpty())
            }
            href.contains("/schedule".toRegex()) -> {
                navigator.openTripSchedule(trip, hasMember = companionCount > 0)
            }
            href.contains("/plans".toRegex()) -> {
                navigator.toTalveVex(trip)
            }
            href.contains("/checklist".toRegex()) -> {
                navigator.toChecklist(trip)
            }
            href.contains("/members".toRegex()) -> {
                navigator.openTripMembers(trip.id)
            }
            href.contains("/expenses".toRegex()) -> {
                navigator.toTripExpenses(trip.id, fromDestination(destination))
            }
            // The direct query parameter is null when absent and is passed on as is.
            href.contains("/genie(\\?.*)?".toRegex()) -> {
                val directArg = Uri.parse(href).getQueryParameter("direct")
                navigator.openRegionPage(destination, trip.id, directArg)
            }
            else -> {
                openWebLink(href)
            }
        }

        // Logged after navigation for every href, including the web fallback.
        Analytics.track(
            FaEvent(
                "실험",
                "도시카드링크",
                FaParam("url" to href)
            )
        )
    }

    fun openWebLink(href: String) {
        navigator.resolveWithExtras(href, contextParams)
    }

    companion object
}
