/*
 * Builds the app's deep-link table: buildRouter creates one DispatchHelperDependency for a Context
 * and registers path patterns, each with a target Activity and optional string parameters, in a
 * single apply block. Private helpers expand one path into bare, region-scoped and zone-scoped
 * variants and decide which variant carries hidden=true. Parameter maps come from buildOptions,
 * where a repeated key keeps its last value. String resources used as parameter values are
 * resolved once, from the passed Context, when the table is built.
 */
package app.di

import android.app.Activity
import android.content.Context
import app.R
import com.telretec.triple.feature.clip.detail.ClipActivity
import com.telretec.triple.feature.clip.list.ClipListActivity
import com.telretec.triple.feature.community.presentation.activity.CommunityActivity
import com.telretec.triple.feature.community.presentation.activity.CommunityPostDetailActivity
import com.telretec.triple.feature.community.presentation.activity.CommunityPostFormActivity
import com.telretec.triple.feature.community.presentation.activity.CommunitySearchResultActivity
import com.telretec.triple.feature.curation.FeaturedListActivity
import com.telretec.triple.feature.expenses.TripExpensesActivity
import com.telretec.triple.feature.lanravo.LanraVoActivity
import com.telretec.triple.feature.itinerary.ItineraryEditorActivity
import com.telretec.triple.feature.lounge.ItineraryDetailWebActivity
import com.telretec.triple.feature.notification.NotificationListActivity
import com.telretec.triple.feature.scrap.list.ScrapListActivity
import com.telretec.triple.feature.scrap.whole.WholeScrapActivity
import com.telretec.triple.feature.settings.SettingsActivity
import com.telretec.triple.feature.triphome.TripHomeActivity
import com.telretec.triple.view.AirWebActivity
import com.telretec.triple.view.ArticleDetailActivity
import com.telretec.triple.view.ArticleListActivity
import com.telretec.triple.view.AttractionDetailActivity
import com.telretec.triple.view.AttractionListActivity
import com.telretec.triple.view.BillingActivity
import com.telretec.triple.view.ChecklistActivity
import com.telretec.triple.view.CommonReportActivity
import com.telretec.triple.view.HotelWebActivity
import com.telretec.triple.view.LoungeActivity
import com.telretec.triple.view.MapsActivity
import com.telretec.triple.view.MediaViewerActivity
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.view.MyActivity
import com.telretec.triple.view.OfferWallWebActivity
import com.telretec.triple.view.OfflinePackageListActivity
import com.telretec.triple.view.PlanRecommendationsBridgeActivity
import com.telretec.triple.view.PoiProposalActivity
import com.telretec.triple.view.RestaurantDetailActivity
import com.telretec.triple.view.RestaurantListActivity
import com.telretec.triple.view.ReviewDetailActivity
import com.telretec.triple.view.ReviewFormActivity
import com.telretec.triple.view.ReviewListActivity
import com.telretec.triple.view.RouterBridgeActivity
import com.telretec.triple.view.SearchActivity
import com.telretec.triple.view.SearchResultActivity
import com.telretec.triple.view.StartActivity
import com.telretec.triple.view.ThanksListActivity
import com.telretec.triple.view.ToolboxActivity
import com.telretec.triple.view.TourWebActivity
import com.telretec.triple.view.TripMemberListActivity
import com.telretec.triple.view.TalveVexActivity
import com.telretec.triple.view.UserProfileActivity
import com.telretec.triple.view.WebBridgeActivity
import routing.DispatchHelperDependency
import routing.DispatchHelperDependency.RouteOptions
import params.ParamPairs

/**
 * Silences the long-method warning that the single buildRouter body raises.
 */
@Suppress("LongMethod")
object DeepLinkRouter {

    // Registers the path itself plus its region- and zone-scoped variants.
    private fun DispatchHelperDependency.addRoute(
        path: String,
        clazz: Class<out Activity>,
        options: RouteOptions? = null,
        hiddenRoot: Boolean = true
    ) {
        // Only the bare path's options depend on hiddenRoot: when true it gets just hidden=true
        // and the options argument is not applied to it, while the region and zone variants always
        // receive options unchanged, null included. Example:
        // addRouteWithoutOptions("/restaurants", …) registers /restaurants with hidden=true, and
        // /regions/:regionId/restaurants and /zones/:zoneId/restaurants with null options.
        if (hiddenRoot) {
            // Inside this branch hiddenRoot is true, so the value is always the string "true".
            route(path, clazz, buildOptions(ParamPairs.of("hidden", hiddenRoot.toString())))
        } else {
            route(path, clazz, options)
        }
        // The path is appended as is, so it must start with a slash: "/lounge" becomes
        // "/regions/:regionId/lounge".
        route("/regions/:regionId$path", clazz, options)
        route("/zones/:zoneId$path", clazz, options)
    }

    private fun DispatchHelperDependency.addRouteWithoutOptions(
        path: String,
        clazz: Class<out Activity>,
        hiddenRoot: Boolean = true
    ) {
        // Passes null options, so with hiddenRoot false all three variants get null options, and
        // with the default true only the bare path is marked hidden.
        addRoute(path, clazz, null, hiddenRoot)
    }

    // Registers the path as hidden and its region-scoped variant with the given options.
    private fun DispatchHelperDependency.addHiddenRegionRoute(
        path: String,
        clazz: Class<out Activity>,
        options: RouteOptions
    ) {
        // Copies the caller's params so that adding hidden leaves the passed RouteOptions
        // untouched, which matters when it is a shared instance such as hiddenOptions.
        val hiddenParam = HashMap(options.params)
        // Put overwrites any existing hidden value, so the bare path is hidden whatever the
        // options say.
        hiddenParam["hidden"] = "true"
        route(path, clazz, RouteOptions(hiddenParam))
        // The region variant gets the original options, so it is hidden only if they already hold
        // hidden, and no zone variant is registered. Example:
        // /:resource_type/:resource_id/reviews/new passes plural_type and hidden, so both of its
        // variants are hidden.
        route("/regions/:regionId$path", clazz, options)
    }

    /**
     * Turns the pairs into the params map; with a repeated key, toMap keeps the last pair's value,
     * and no pairs give an empty map.
     */
    private fun buildOptions(vararg options: Pair<String, String>): RouteOptions {
        return RouteOptions(options.toMap())
    }

    fun buildRouter(context: Context): DispatchHelperDependency {
        // The route, defaultRoute and helper calls below run on this new DispatchHelperDependency
        // through apply, which returns it once all patterns are registered.
        return DispatchHelperDependency(context).apply {

            // One RouteOptions passed to many routes below; this object's helpers copy it rather
            // than change it.
            val hiddenOptions = buildOptions(
                ParamPairs.of("hidden", "true")
            )

            route(
                "/",
                StartActivity::class.java,
                hiddenOptions
            )

            route(
                "/login",
                StartActivity::class.java,
                buildOptions(
                    ParamPairs.of("mode", "authenticate")
                )
            )

            // Same StartActivity as / and /login; the three differ only in the params they pass,
            // here two flags.
            route(
                "/main",
                StartActivity::class.java,
                buildOptions(
                    ParamPairs.of("started_by_deep_link", "true"),
                    ParamPairs.of("intent_flag_clear_and_single_top", "true")
                )
            )

            // defaultRoute is called with only a path and a class, so these entries pass no
            // params.
            defaultRoute("/trips/:tripId/home", TripHomeActivity::class.java)

            defaultRoute("/regions/:regionId", TripHomeActivity::class.java)

            defaultRoute("/outlink", WebBridgeActivity::class.java)

            defaultRoute("/inlink", WebBridgeActivity::class.java)

            defaultRoute("/settings", SettingsActivity::class.java)

            defaultRoute("/settings/delete-account", RouterBridgeActivity::class.java)

            defaultRoute("/notifications", NotificationListActivity::class.java)

            defaultRoute("/users/:userId", UserProfileActivity::class.java)

            defaultRoute("/my", MyActivity::class.java)

            defaultRoute("/my/scraps", WholeScrapActivity::class.java)

            // getString runs once here, so the path param holds the string for the Context's
            // configuration at build time; /my-bookings below reuses the same resource and adds
            // hidden=true.
            route(
                "/my-reservations",
                WebBridgeActivity::class.java,
                buildOptions(
                    ParamPairs.of("path", context.getString(R.string.web_path_my_reservation))
                )
            )

            route(
                "/my-bookings",
                WebBridgeActivity::class.java,
                buildOptions(
                    ParamPairs.of("path", context.getString(R.string.web_path_my_reservation)),
                    ParamPairs.of("hidden", "true")
                )
            )

            defaultRoute("/my/mileage", MileageActivity::class.java)

            defaultRoute("/my/mileage/:path", MileageActivity::class.java)

            // /billing and /billing/air share BillingActivity and are told apart only by the type
            // param.
            route(
                "/billing",
                BillingActivity::class.java,
                buildOptions(
                    ParamPairs.of("type", "general")
                )
            )

            route(
                "/billing/air",
                BillingActivity::class.java,
                buildOptions(
                    ParamPairs.of("type", "air")
                )
            )

            route(
                "/benefit/coupons/my",
                WebBridgeActivity::class.java,
                buildOptions(
                    ParamPairs.of("path", context.getString(R.string.web_path_my_coupons))
                )
            )

            // Both invitation links send StartActivity the same deferred_link flag; the code
            // itself arrives only as a path placeholder.
            route(
                "/invitations/:invitationCode",
                StartActivity::class.java,
                buildOptions(
                    ParamPairs.of("deferred_link", "true")
                )
            )

            route(
                "/trip-invitations/:tripInvitationCode",
                StartActivity::class.java,
                buildOptions(
                    ParamPairs.of("deferred_link", "true")
                )
            )

            defaultRoute("/itineraries/:itineraryId/edit", ItineraryEditorActivity::class.java)

            // With the default hiddenRoot of true, each of these list paths is registered bare
            // with hidden=true, and under /regions and /zones with null options.
            addRouteWithoutOptions("/restaurants", RestaurantListActivity::class.java)

            addRouteWithoutOptions("/attractions", AttractionListActivity::class.java)

            addRouteWithoutOptions("/articles", ArticleListActivity::class.java)

            addRouteWithoutOptions("/scraps", ScrapListActivity::class.java)

            addRouteWithoutOptions("/search", SearchActivity::class.java)

            addRouteWithoutOptions("/search_result", SearchResultActivity::class.java)

            addRouteWithoutOptions("/lounge", LoungeActivity::class.java)

            // hiddenRoot false for these detail pages, so all three variants carry null options.
            addRouteWithoutOptions("/restaurants/:restaurantId", RestaurantDetailActivity::class.java, false)

            addRouteWithoutOptions("/attractions/:attractionId", AttractionDetailActivity::class.java, false)

            addRouteWithoutOptions("/articles/:articleId", ArticleDetailActivity::class.java, false)

            addRouteWithoutOptions("/hotels", HotelWebActivity::class.java)

            addRouteWithoutOptions("/hotels/:hotelId", HotelWebActivity::class.java, false)

            addRouteWithoutOptions("/offerwall", OfferWallWebActivity::class.java)

            // Registers only the bare and region-scoped variants, with no zone variant; the bare
            // one also gets hidden=true.
            addHiddenRegionRoute(
                "/my_hotels/:hotelId",
                HotelWebActivity::class.java,
                buildOptions(
                    ParamPairs.of("lodging", "")
                )
            )

            addRouteWithoutOptions("/tnas", TourWebActivity::class.java)

            // Keeps the default hiddenRoot of true, unlike the restaurant, attraction, article and
            // hotel detail paths above, which pass false.
            addRouteWithoutOptions("/tnas/:productId", TourWebActivity::class.java)

            // The /tna forms are registered one by one; the helpers' region and zone prefix
            // expansion is not applied to them.
            defaultRoute("/tna/zones/:zoneId/products", TourWebActivity::class.java)

            defaultRoute("/tna/zones/:zoneId/products/:productId", TourWebActivity::class.java)

            defaultRoute("/tna/regions/:regionId/products", TourWebActivity::class.java)

            defaultRoute("/tna/regions/:regionId/products/:productId", TourWebActivity::class.java)

            defaultRoute("/tna/products/:productId", TourWebActivity::class.java)

            addRouteWithoutOptions("/air", AirWebActivity::class.java)

            defaultRoute("/regions/:regionId/air", AirWebActivity::class.java)

            defaultRoute("/air/regions/:regionId", AirWebActivity::class.java)

            defaultRoute("/air/regions/:regionId/:pathSegment1", AirWebActivity::class.java)

            // hiddenRoot defaults to true, so the bare path gets hidden=true from addRoute itself,
            // and the region and zone variants get hiddenOptions, which also holds hidden=true;
            // all three end up hidden.
            addRoute("/itineraries/:itineraryId/detail", ItineraryDetailWebActivity::class.java, hiddenOptions)

            defaultRoute("/trips/lounge/itineraries/:itineraryId", ItineraryDetailWebActivity::class.java)

            defaultRoute("/regions/:regionId/pois/proposal", PoiProposalActivity::class.java)

            // Both leading segments are placeholders, so any three-segment path ending in /map
            // fits this pattern; the next entry is its region-scoped form.
            defaultRoute("/:objectTypeStr/:objectId/map", MapsActivity::class.java)

            defaultRoute("/regions/:regionId/:objectTypeStr/:objectId/map", MapsActivity::class.java)

            // Routed to WebBridgeActivity with a webBridgeRule value instead of a path param, as
            // /open/hotel at the end also is.
            route(
                "/search_region",
                WebBridgeActivity::class.java,
                buildOptions(ParamPairs.of("webBridgeRule", "search_region"))
            )

            defaultRoute("/offline_packages", OfflinePackageListActivity::class.java)

            route("/curation/featured", FeaturedListActivity::class.java, hiddenOptions)

            // /images gets no params, while the three resource image patterns that follow add
            // by_deep_link=true.
            defaultRoute("/images", MediaViewerActivity::class.java)

            route(
                "/:resourceType/:resourceId/images",
                MediaViewerActivity::class.java,
                buildOptions(ParamPairs.of("by_deep_link", "true"))
            )

            route(
                "/regions/:regionId/:resourceType/:resourceId/images",
                MediaViewerActivity::class.java,
                buildOptions(ParamPairs.of("by_deep_link", "true"))
            )

            route(
                "/content/images",
                MediaViewerActivity::class.java,
                buildOptions(ParamPairs.of("by_deep_link", "true"))
            )

            defaultRoute("/regions/:regionId/lanravo", LanraVoActivity::class.java)

            defaultRoute("/community/:communityId", CommunityActivity::class.java)

            defaultRoute("/community/posts/:postId", CommunityPostDetailActivity::class.java)

            defaultRoute("/community/posts/:postId/replies/:replyId", CommunityPostDetailActivity::class.java)

            defaultRoute(
                "/community/posts/:postId/replies/:replyId/child-replies/:childReplyId",
                CommunityPostDetailActivity::class.java
            )

            defaultRoute("/community/:communityId/new", CommunityPostFormActivity::class.java)

            defaultRoute("/community/posts/:postId/edit", CommunityPostFormActivity::class.java)

            // Like /main, passes started_by_deep_link=true; the search term arrives as the :q path
            // segment.
            route("/community/:communityId/search/result/:q", CommunitySearchResultActivity::class.java,
                buildOptions(
                    ParamPairs.of("started_by_deep_link", "true")
                )
            )

            defaultRoute("/clips/:clipId", ClipActivity::class.java)

            defaultRoute("/clips/ad/:adClipId", ClipActivity::class.java)

            defaultRoute("/clips", ClipListActivity::class.java)

            // The review routes name their placeholders in snake_case (:review_id,
            // :resource_type), unlike the camelCase names elsewhere, so code reading these values
            // must use the same spelling.
            defaultRoute("/reviews/:review_id/detail", ReviewDetailActivity::class.java)

            defaultRoute("/reviews/list", ReviewListActivity::class.java)

            defaultRoute("/reviews/thanks", ThanksListActivity::class.java)

            defaultRoute("/reviews/new", ReviewFormActivity::class.java)

            defaultRoute("/reviews/edit", ReviewFormActivity::class.java)

            // hiddenOptions already holds hidden=true, so both the bare and region variants of
            // these two review routes are hidden.
            addHiddenRegionRoute("/:resource_type/:resource_id/reviews", ReviewListActivity::class.java, hiddenOptions)

            addHiddenRegionRoute("/:resource_type/:resource_id/reviews/:review_id/thanks", ThanksListActivity::class.java, hiddenOptions)

            // The bare path would be hidden without it; listing hidden here is what also hides the
            // region variant.
            addHiddenRegionRoute(
                "/:resource_type/:resource_id/reviews/new",
                ReviewFormActivity::class.java,
                buildOptions(
                    ParamPairs.of("plural_type", "true"),
                    ParamPairs.of("hidden", "true")
                )
            )

            addHiddenRegionRoute(
                "/:resource_type/:resource_id/reviews/edit",
                ReviewFormActivity::class.java,
                buildOptions(
                    ParamPairs.of("plural_type", "true"),
                    ParamPairs.of("hidden", "true")
                )
            )

            // These bare trip paths carry no params, and their region- and zone-scoped copies are
            // registered further down with hiddenOptions. This is the reverse of addRoute's
            // default, where only the bare path is hidden.
            defaultRoute("/trips/:tripId/plans", TalveVexActivity::class.java)
            defaultRoute("/trips/:tripId/members", TripMemberListActivity::class.java)
            defaultRoute("/trips/:tripId/checklist", ChecklistActivity::class.java)
            defaultRoute("/trips/:tripId/expenses", TripExpensesActivity::class.java)
            defaultRoute("/trips/:tripId/toolbox", ToolboxActivity::class.java)

            route("/trips/:tripId/plan-recommendations", PlanRecommendationsBridgeActivity::class.java, hiddenOptions)
            defaultRoute("/nol/member/linkage", RouterBridgeActivity::class.java)

            defaultRoute("/:resource_type/:resource_id/report", CommonReportActivity::class.java)

            defaultRoute("/regions/:regionId/:resource_type/:resource_id/report", CommonReportActivity::class.java)

            // The zone root opens TripHomeActivity, as /regions/:regionId does above.
            defaultRoute("/zones/:zoneId", TripHomeActivity::class.java)

            // Each of these mirrors a /trips/:tripId path above with the same Activity, as does
            // the zone list below; a trip screen added to only one list is unreachable through the
            // other prefixes.
            route("/regions/:regionId/trips/:tripId/toolbox", ToolboxActivity::class.java, hiddenOptions)
            route("/regions/:regionId/trips/:tripId/plans", TalveVexActivity::class.java, hiddenOptions)
            route("/regions/:regionId/trips/:tripId/members", TripMemberListActivity::class.java, hiddenOptions)
            route("/regions/:regionId/trips/:tripId/checklist", ChecklistActivity::class.java, hiddenOptions)
            route("/regions/:regionId/trips/:tripId/expenses", TripExpensesActivity::class.java, hiddenOptions)

            route("/zones/:zoneId/trips/:tripId/toolbox", ToolboxActivity::class.java, hiddenOptions)
            route("/zones/:zoneId/trips/:tripId/plans", TalveVexActivity::class.java, hiddenOptions)
            route("/zones/:zoneId/trips/:tripId/members", TripMemberListActivity::class.java, hiddenOptions)
            route("/zones/:zoneId/trips/:tripId/checklist", ChecklistActivity::class.java, hiddenOptions)
            route("/zones/:zoneId/trips/:tripId/expenses", TripExpensesActivity::class.java, hiddenOptions)

            // Second webBridgeRule route; unlike /search_region, it also sets hidden=true.
            route(
                "/open/hotel",
                WebBridgeActivity::class.java,
                buildOptions(
                    ParamPairs.of("webBridgeRule", "open_hotel"),
                    ParamPairs.of("hidden", "true")
                )
            )
        }
    }
}
