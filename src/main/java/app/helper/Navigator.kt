/*
 * Turns app actions and links into screen launches for one FragmentActivity. Nearly every public
 * method builds an Intent with newIntent, fills in extras and passes it to launchIntent or
 * launchForResult, which start it only while the activity is attached, not finishing and the
 * intent resolves. Links go through resolveWithExtras, handleUrl or openUrl, each trying a fixed
 * order of handlers: the maps app, the in-app or outlink web screens, the action-url handler, the
 * router's intents and then the system's viewers. Many web pages open in TripleWebActivity through
 * toTripleWeb with a path taken from string resources. The activity and router are shared state
 * cleared by release; after that, launchForResult and startIntent report false and links no longer
 * resolve to app intents.
 */
package app.helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import deeplink.DeepLinkLogic
import app.localmedia.Photo
import app.extension.showToast
import search.SearchPoiType
import com.google.android.gms.maps.model.PointOfInterest
import app.ext.putRegionId
import app.ext.putZoneId
import routing.DispatchHelperDependency as Router
import com.telretec.triple.api.model.ToolType
import com.telretec.triple.api.model.response.Article
import com.telretec.triple.api.model.response.Attraction
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.Hotel
import com.telretec.triple.api.model.response.Lodging
import com.telretec.triple.api.model.response.LodgingType
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Restaurant
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.Reviewable
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripExpensesRelated
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.api.model.response.reply.ReplyResponse
import com.telretec.triple.feature.account.AccountActivity
import com.telretec.triple.feature.authentication.presentation.UserVerificationWebActivity
import com.telretec.triple.feature.booking.BookedFlightsActivity
import com.telretec.triple.feature.clip.detail.ClipActivity
import com.telretec.triple.feature.clip.list.ClipListActivity
import com.telretec.triple.feature.community.presentation.activity.CommunityActivity
import com.telretec.triple.feature.community.presentation.activity.CommunityPostDetailActivity
import com.telretec.triple.feature.community.presentation.activity.CommunityPostFormActivity
import com.telretec.triple.feature.community.presentation.activity.CommunityReplyDetailActivity
import com.telretec.triple.feature.community.presentation.activity.CommunitySearchActivity
import com.telretec.triple.feature.community.presentation.activity.CommunitySearchResultActivity
import com.telretec.triple.feature.currency.SearchCurrencyActivity
import com.telretec.triple.feature.expenses.TripExpenseFormActivity
import com.telretec.triple.feature.expenses.TripExpensesActivity
import com.telretec.triple.feature.expenses.TripExpensesCategoryActivity
import com.telretec.triple.feature.expenses.TripExpensesCategoryDetailActivity
import com.telretec.triple.feature.expenses.TripExpensesSettleActivity
import com.telretec.triple.feature.lanravo.LanraVoActivity
import com.telretec.triple.feature.invitation.InvitationCodeActivity
import com.telretec.triple.feature.itinerary.ItineraryEditorActivity
import com.telretec.triple.feature.lounge.ItineraryDetailWebActivity
import com.telretec.triple.feature.lounge.SelectTripToShareActivity
import com.telretec.triple.feature.zenravik.ZenraVikViewOptions as NavigateOptions
import com.telretec.triple.feature.zenravik.ZenraVikActivity
import com.telretec.triple.feature.notification.NotificationListActivity
import com.telretec.triple.feature.password.ResetPasswordActivity
import com.telretec.triple.feature.profile.ProfileEditActivity
import com.telretec.triple.feature.scrap.list.ScrapListActivity
import com.telretec.triple.feature.scrap.whole.WholeScrapActivity
import com.telretec.triple.feature.searchpoi.list.SearchPoiListActivity
import com.telretec.triple.feature.searchpoi.map.SearchPoiMapActivity
import com.telretec.triple.feature.settings.SettingsActivity
import com.telretec.triple.feature.triphome.TripHomeActivity
import com.telretec.triple.view.AcceptTermsActivity
import com.telretec.triple.view.AcceptTermsOfLocationActivity
import com.telretec.triple.view.AddCustomPoiActivity
import com.telretec.triple.view.AirWebActivity
import com.telretec.triple.view.AppPermissionGuideActivity
import com.telretec.triple.view.ArticleDetailActivity
import com.telretec.triple.view.ArticleListActivity
import com.telretec.triple.view.AttractionDetailActivity
import com.telretec.triple.view.AttractionListActivity
import com.telretec.triple.view.AuthGuardActivity
import com.telretec.triple.view.BaseActivity
import com.telretec.triple.view.BillingActivity
import com.telretec.triple.view.ChecklistActivity
import com.telretec.triple.view.CommonReportActivity
import com.telretec.triple.view.ConfirmUnregisterActivity
import com.telretec.triple.view.DispatchActivity
import com.telretec.triple.view.FlightScheduleDetailActivity
import com.telretec.triple.view.FlightScheduleFormActivity
import com.telretec.triple.view.ForgotPasswordActivity
import com.telretec.triple.view.HotelWebActivity
import com.telretec.triple.view.LinkExternalContentsWebViewActivity
import com.telretec.triple.view.LoungeActivity
import com.telretec.triple.view.MapsActivity
import com.telretec.triple.view.MediaViewerActivity
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.view.MyActivity
import com.telretec.triple.view.OfferWallWebActivity
import com.telretec.triple.view.OfflinePackageListActivity
import com.telretec.triple.view.OfflinePackageViewActivity
import com.telretec.triple.view.OutlinkWebViewActivity
import com.telretec.triple.view.PlacePickerActivity
import com.telretec.triple.view.PoiOtherBranchListActivity
import com.telretec.triple.view.PoiProposalActivity
import com.telretec.triple.view.RegisterActivity
import com.telretec.triple.view.ResourceThanksListActivity
import com.telretec.triple.view.RestaurantDetailActivity
import com.telretec.triple.view.RestaurantListActivity
import com.telretec.triple.view.ReviewDetailActivity
import com.telretec.triple.view.ReviewFormActivity
import com.telretec.triple.view.ScreenType
import com.telretec.triple.view.SearchActivity
import com.telretec.triple.view.SearchAirlineActivity
import com.telretec.triple.view.SearchResultActivity
import com.telretec.triple.view.SelectedPoiAddToTripPlanActivity
import com.telretec.triple.view.SentEmailForPasswordResetActivity
import com.telretec.triple.view.SignInViaEmailActivity
import com.telretec.triple.view.SignUpViaEmailActivity
import com.telretec.triple.view.SignUpViaEmailAuthenticationActivity
import com.telretec.triple.view.SignUpViaEmailPasswordActivity
import com.telretec.triple.view.StartActivity
import com.telretec.triple.view.ThanksListActivity
import com.telretec.triple.view.ToolboxActivity
import com.telretec.triple.view.TourWebActivity
import com.telretec.triple.view.TripMemberListActivity
import com.telretec.triple.view.TalveVexActivity
import com.telretec.triple.view.TripPreferenceActivity
import com.telretec.triple.view.TripScheduleActivity
import com.telretec.triple.view.TripleWebActivity
import com.telretec.triple.view.UserProfileActivity
import com.telretec.triple.view.VerifyEmailActivity
import direction.DirectionIntentFactory
import direction.MapCoordinate
import app.trip.model.PoiStay
import app.util.DateUtils2
import app.util.NotificationHelper
import app.attachment2.Attachment
import app.config.Destination
import app.config.DestinationId
import app.config.TripContextState
import app.dialog.SelectableItemDialog
import app.model.SelectableItem
import app.dialog.TripDialogs
import app.checklist.LoginState
import app.auth.verification.VerificationType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.customtab.CustomTabLauncher
import app.customtab.CustomTabsManager
import app.extras.ArgumentKeys as ReviewFormExtras
import app.tracking2.NavigationTracker
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.UrlPolicy
import app.logging.Logger
import app.map.Trip2
import security.crypto.TextCipher
import app.di2.R
import app.analytics3.Analytics
import app.spot.MediaUiModel
import app.spot.SearchType
import app.spot.Spot
import app.spot.TripSection
import app.event.GenericEventBus
import analytics3.FaParam
import analytics3.UserInteractionEvent
import app.settings.linkage.LinkageUrlBuilder
import app.filter.FilterState
import app.filter.SortItem
import app.extension2.isTrue
import app.extension2.safelyLaunch
import app.extension2.toArrayList
import app.feature.item.ContentTypeFilter
import app.review.model.AccessMode
import app.error5.InvalidParameterException as LaunchFailedException
import app.error5.StateException as NavigationException
import app.poi.CustomPoiInput
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Holds one activity, taken from context only when context is a FragmentActivity. With any other
 * context, activity is null from the start, and launches through launchForResult do nothing.
 */
open class Navigator(
    context: Context,
    private val analytics: AnalyticsTracker,
    private val resources: Resources,
    private var router: Router?,
    private val actionUrlHandler: AppActionUrlHandler,
    private val tripleWebHostProvider: UrlPolicy,
    private val appLinkDebugger: NavigationTracker,
    private val tripleConfig: ConfigValues,
    private val directionLogic: DirectionIntentFactory,
    private val cipher: TextCipher,
    private val keyValueEventBus: GenericEventBus,
    private val deepLinkLogic: DeepLinkLogic,
    private val zenraVikPageUrls: LinkageUrlBuilder,
    private val tripleCustomTabLauncher: CustomTabsManager,
) {

    /**
     * The event-bus collection started by toCreateDestinations. It is kept so that a later call
     * can cancel the earlier collector before starting a new one.
     */
    private var job: Job? = null

    /**
     * Set here and cleared only by release. Every launch path reads it fresh and treats null, or a
     * finishing activity, as having nothing to launch into.
     */
    var activity: FragmentActivity? = context as? FragmentActivity
        private set

    /**
     * Default follow-up for toCreateDestinations: a Trip posted on the event bus opens
     * TalveVexActivity with the set_trip_preference following action.
     */
    private val tripSelectedCallback: (Trip) -> Unit = { trip -> toTalveVexToSetTripPreference(trip) }

    /**
     * Pops the held activity's fragment back stack; after release this does nothing.
     */
    fun popBackStack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Drops the activity and the router. After this, launchForResult, startIntent and dispatch
     * launch nothing, and toIntentOrNull returns null.
     */
    open fun release() {
        activity = null
        router = null
    }

    /**
     * Finishes the held activity itself instead of opening another screen.
     */
    fun closeAuthentication() {
        activity?.finish()
    }

    fun openSettings() {
        // The settings screen returns its result to the activity under request code 114.
        launchForResult(newIntent(SettingsActivity::class.java), 114)
    }

    fun openBlockedUsers() {
        toTripleWeb(getString(R.string.blocked_users_page))
    }

    fun openNotificationSettings() {
        // Hands the activity to NotificationHelper; without an activity nothing opens.
        activity?.let { NotificationHelper.openChannelSettings(it) }
    }

    /**
     * Asks the system for this app's per-app language screen, using a package: uri built from the
     * activity's package name. If no system screen resolves the intent, launchForResult shows the
     * not-found toast.
     */
    fun openLanguageSettings() {
        val activity = this.activity ?: return
        launchIntent(Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }

    fun openOpenSourceLicenses() {
        toTripleWeb(getString(R.string.open_source_licenses_page))
    }

    fun openFeedback() {
        toTripleWeb(getString(R.string.feedback_page))
    }

    fun openBrowserLink() {
        // Passing target browser makes toHttpUrl hand the privacy url to an ACTION_VIEW intent
        // outside the app, instead of to TripleWebActivity or the outlink screen.
        toHttpUrl(getString(R.string.txt_privacy_policy_url, getString(R.string.type)), target = "browser")
    }

    /**
     * Every in-app web page goes through here. path may be a resource path or, when called from
     * toHttpUrl, a full url; a null title is still put as an extra. With the default request code
     * of -1, no result is delivered back.
     */
    private fun toTripleWeb(path: String, title: String? = null, requestCode: Int = -1) {
        val intent = newIntent(TripleWebActivity::class.java)
            .putExtra("path", path)
            .putExtra("title", title)
        launchForResult(intent, requestCode)
    }

    /**
     * Null or empty strings are ignored. Others are trimmed, parsed and opened with ACTION_VIEW
     * through launchIntent, so a uri that nothing handles shows the not-found toast.
     */
    fun openUriString(uriString: String?) {
        if (uriString.isNullOrEmpty()) return
        launchViewUri(Uri.parse(uriString.trim()))
    }

    /**
     * Builds a Custom Tabs intent with white toolbar, navigation bar and secondary toolbar colors
     * and a visible page title, then leaves launching, and any use of the fallback, to
     * CustomTabsManager. Without an attached activity nothing happens and the fallback is not
     * called.
     */
    fun openCustomTab(url: String, fallback: CustomTabLauncher.CustomTabFallback) {
        val activity = this.activity
        if (activity != null) {
            val builder = CustomTabsIntent.Builder()
            val params = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, R.color.md_white))
                .setNavigationBarColor(ContextCompat.getColor(activity, R.color.md_white))
                .setSecondaryToolbarColor(ContextCompat.getColor(activity, R.color.md_white))
                .build()
            builder.setDefaultColorSchemeParams(params)
            builder.setCloseButtonIcon(BitmapFactory.decodeResource(activity.resources, R.drawable.ic_share))
            builder.setShowTitle(true)
            val customTabsIntent = builder.build()
            tripleCustomTabLauncher.launch(activity, customTabsIntent, Uri.parse(url), fallback)
        }
    }

    fun openHomePage() {
        toTripleWeb(getString(R.string.domain_root))
    }

    fun openEventPage() {
        toTripleWeb(getString(R.string.domain_evt))
    }

    fun openNewsPage() {
        toTripleWeb(getString(R.string.domain_news))
    }

    fun openFaqPage() {
        // The help and policy pages format their path with R.string.type and pass a title
        // resource, which TripleWebActivity receives as the title extra.
        toTripleWeb(getString(R.string.faq, getString(R.string.type)), getString(R.string.txt_help_page))
    }

    fun openHelpPage() {
        toTripleWeb(getString(R.string.contact_page, getString(R.string.type)), getString(R.string.txt_help_page))
    }

    fun openExplore() {
        toTripleWeb(getString(R.string.explore_page))
    }

    /**
     * Tries a Custom Tab first. When the manager uses the fallback, the same uri opens with a
     * plain ACTION_VIEW intent through launchIntent.
     */
    fun openExternalUrl(url: String) {
        openCustomTab(url, object : CustomTabLauncher.CustomTabFallback {
            override fun openFallback(activity: Activity, uri: Uri) {
                launchViewUri(uri)
            }
        })
    }

    fun openTermsPage() {
        toTripleWeb(getString(R.string.term_page, getString(R.string.type)), getString(R.string.txt_terms_of_use))
    }

    fun openServiceTerms() {
        toTripleWeb(getString(R.string.service_terms_page, getString(R.string.type)), getString(R.string.txt_term_of_use))
    }

    fun openPrivacyPage() {
        toTripleWeb(getString(R.string.privacy_page, getString(R.string.type)), getString(R.string.txt_privacy_policy))
    }

    fun openCookiePolicy() {
        toTripleWeb(getString(R.string.cookie_page, getString(R.string.type)), getString(R.string.txt_cookie_policy))
    }

    fun openLocationTerms() {
        toTripleWeb(getString(R.string.location_terms_page, getString(R.string.type)), getString(R.string.txt_location_terms))
    }

    fun openWholeScrap() {
        launchIntent(newIntent(WholeScrapActivity::class.java))
    }

    fun openScrapListTab(tripContextState: TripContextState, isClickedSameTab: Boolean) {
        launchTripTab(ScrapListActivity::class.java, tripContextState, isClickedSameTab)
    }

    /**
     * Place search list for a trip expense. Custom places are not allowed, and the search type is
     * TRIP_EXPENSE. screenCategory carries a string resource id, not text. The pick returns under
     * request code 118, the same code openPoiSearchMap uses.
     */
    fun openPoiSearchList(tripId: String, destination: Destination?, day: Int) {
        val intent = newIntent(SearchPoiListActivity::class.java)
            .putExtra("regionId", destination?.regionId)
            .putExtra("tripId", tripId)
            .putExtra("searchHint", getString(R.string.search_box_hint_expense))
            .putExtra("planDay", day)
            .putExtra("screenCategory", R.string.screen_category_add_expense)
            .putExtra("searchPoiType", SearchPoiType.TRIP_EXPENSE)
            .putExtra("canAddCustomPoi", false)

        launchForResult(intent.putZoneId(destination?.zoneId), 118)
    }

    /**
     * Map variant for adding places to a trip plan. Custom places are allowed and the search type
     * is TRIP_PLAN; ids come from a DestinationId rather than a full Destination.
     */
    fun openPoiSearchMap(tripId: String, destinationId: DestinationId?, day: Int) {
        val intent = newIntent(SearchPoiMapActivity::class.java)
            .putExtra("regionId", destinationId?.regionId)
            .putExtra("tripId", tripId)
            .putExtra("searchHint", getString(R.string.search_box_hint_map))
            .putExtra("planDay", day)
            .putExtra("screenCategory", R.string.screen_category_map)
            .putExtra("searchPoiType", SearchPoiType.TRIP_PLAN)
            .putExtra("canAddCustomPoi", true)

        launchForResult(intent.putZoneId(destinationId?.zoneId), 118)
    }

    fun openStartNewTask() {
        val intent = newIntent(StartActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the current task before StartActivity starts, so back
        // does not return to any earlier screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        launchIntent(intent)
    }

    fun openStartClearTop() {
        val intent = newIntent(StartActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing StartActivity and hands
        // this intent to its onNewIntent. If there is no StartActivity in the task, a new one
        // starts.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        launchIntent(intent)
    }

    /**
     * Always skips the region movie and the event check. CLEAR_TOP with SINGLE_TOP returns to an
     * existing TripHomeActivity in the task and closes the screens above it, instead of stacking a
     * second one.
     */
    fun openTripHome(zoneId: ZoneId?, regionId: String?, tripId: String?) {
        val intent = newIntent(TripHomeActivity::class.java)
            .putExtra("skipRegionMovie", true)
            .putExtra("checkEvent", false)
            .putExtra("regionId", regionId)
            .putExtra("tripId", tripId)
            .putZoneId(zoneId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        launchIntent(intent)
        // overrideActivityTransition exists only from API 34. On those versions the held
        // activity's open transition uses the fade resources; older versions keep the default
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity?.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.fade_in,
                R.anim.fade_out,
                0
            )
        }
    }

    /**
     * Only the trip id is set; the zone and region are passed as null.
     */
    fun openTripHomeByTrip(tripId: String) {
        openTripHome(null, null, tripId)
    }

    fun openTripHomeFromContext(tripContextState: TripContextState) {
        openTripHome(
            tripContextState.selectedZoneId,
            tripContextState.selectedRegionId,
            tripContextState.tripId,
        )
    }

    fun openTripDetailById(id: String) {
        toTripleWeb(getString(R.string.trip_detail_path, id))
    }

    fun openAppGuide() {
        toTripleWeb(getString(R.string.app_guide_page, getString(R.string.type)))
    }

    /**
     * Adds the zone and trip ids as query parameters only when they are not null. For example,
     * zone z1 with a null trip gives the air home path with ?_triple_lnb_zone_id=z1 appended. The
     * built string becomes the path for toTripleWeb.
     */
    fun openAirHome(zoneId: String?, tripId: String?) {
        val uriBuilder = Uri.parse(getString(R.string.air_home_page)).buildUpon()
        if (zoneId != null) {
            uriBuilder.appendQueryParameter("_triple_lnb_zone_id", zoneId)
        }
        if (tripId != null) {
            uriBuilder.appendQueryParameter("_triple_lnb_trip_id", tripId)
        }
        toTripleWeb(uriBuilder.toString())
    }

    fun openTripRegionDefault() {
        toTripleWeb(getString(R.string.trip_region_path))
    }

    /**
     * Applies the same query-parameter rule as openAirHome to the trip region path; the overload
     * above opens the bare path.
     */
    fun openTripRegionDefault(zoneId: String?, tripId: String?) {
        val uriBuilder = Uri.parse(getString(R.string.trip_region_path)).buildUpon()
        if (zoneId != null) {
            uriBuilder.appendQueryParameter("_triple_lnb_zone_id", zoneId)
        }
        if (tripId != null) {
            uriBuilder.appendQueryParameter("_triple_lnb_trip_id", tripId)
        }
        toTripleWeb(uriBuilder.toString())
    }

    fun openExpenseCategoryDetail(tripId: String, category: ExpenseCategory?) {
        launchIntent(
            newIntent(TripExpensesCategoryDetailActivity::class.java)
                .putExtra("tripId", tripId)
                .putExtra("expenseCategory", category)
        )
    }

    fun openTalveVexTab(tripContextState: TripContextState, isClickedSameTab: Boolean) {
        launchTripTab(TalveVexActivity::class.java, tripContextState, isClickedSameTab)
    }

    /**
     * Opens the lounge on the itinerary tab unless another ContentTypeFilter is given; null ids
     * are put as null extras.
     */
    fun toLounge(tripId: String?, zoneId: ZoneId?, regionId: String?, tabType: ContentTypeFilter = ContentTypeFilter.ITINERARY) {
        val intent = newIntent(LoungeActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("regionId", regionId)
            .putExtra("loungeTabType", tabType)
        launchIntent(intent.putZoneId(zoneId))
    }

    fun openToolboxTab(tripContextState: TripContextState, isClickedSameTab: Boolean) {
        launchTripTab(ToolboxActivity::class.java, tripContextState, isClickedSameTab)
    }

    fun openCommunityTab(tripContextState: TripContextState, isClickedSameTab: Boolean) {
        launchTripTab(CommunityActivity::class.java, tripContextState, isClickedSameTab)
    }

    /**
     * Shared by the bottom-tab openers. Tapping the tab already shown uses CLEAR_TOP with
     * SINGLE_TOP, which returns to that tab's existing activity and clears the screens above it.
     * Switching to another tab uses REORDER_TO_FRONT, which moves an existing instance to the
     * front without finishing the others, or starts one if none exists.
     */
    private fun launchTripTab(clazz: Class<*>, tripContextState: TripContextState, isClickedSameTab: Boolean) {
        val intent = newIntent(clazz)
            .putExtra("regionId", tripContextState.selectedRegionId)
            .putExtra("tripId", tripContextState.tripId)
            .putZoneId(tripContextState.selectedZoneId)
        if (isClickedSameTab) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        launchIntent(intent)
    }

    /**
     * Geotag ids and months each travel as one string. onTrip stays null when not given.
     */
    fun toCommunity(communityId: String, geotagIds: String? = null, months: String? = null, onTrip: Boolean? = null) {
        launchIntent(
            newIntent(CommunityActivity::class.java)
                .putExtra("communityId", communityId)
                .putExtra("geotags", geotagIds)
                .putExtra("months", months)
                .putExtra("onTrip", onTrip)
        )
    }

    fun openCommunityHome() {
        toTripleWeb(getString(R.string.community_home_page))
    }

    /**
     * Opens the same community home page as openCommunityHome.
     */
    fun openLanraVoCommunity() {
        toTripleWeb(getString(R.string.community_home_page))
    }

    fun openCommunityGuideline() {
        toTripleWeb(getString(R.string.community_guideline_page))
    }

    fun openMyCommunity() {
        toTripleWeb(getString(R.string.my_community_page))
    }

    fun openCommunitySettings() {
        toTripleWeb(getString(R.string.community_settings_page))
    }

    fun openTripGuide(tripId: String) {
        toTripleWeb(getString(R.string.trip_guide_path, tripId))
    }

    /**
     * Adds latitude and longitude only when a Location is given; otherwise the page opens with the
     * trip id alone. For a location at 37.5 and 127.0, the query gets latitude=37.5 and
     * longitude=127.0.
     */
    fun openNearbyTrip(tripId: String, location: Location?) {
        val builder = Uri.parse(getString(R.string.trip_nearby_path, tripId)).buildUpon()
        if (location != null) {
            builder.appendQueryParameter("latitude", location.latitude.toString())
            builder.appendQueryParameter("longitude", location.longitude.toString())
        }

        val uri = builder.build()
        toTripleWeb(uri.toString())
    }

    /**
     * Passes the section's value string, or null when no section is given.
     */
    fun toMy(tabType: TripSection? = null) {
        launchIntent(
            newIntent(MyActivity::class.java)
                .putExtra("tabType", tabType?.value)
        )
    }

    /**
     * sort_by holds the SortType's parameter string, or null when no sort is given. The same
     * pattern is used for attractions below.
     */
    fun toRestaurantList(destination: Destination, sortType: SortItem.SortType? = null, tripId: String? = null) {
        val intent = newIntent(RestaurantListActivity::class.java)
            .putExtra("regionId", destination.regionId)
            .putExtra("sort_by", sortType?.getParameter())
            .putExtra("tripId", tripId)
        launchIntent(intent.putZoneId(destination.zoneId))
    }

    fun toAttractionList(destination: Destination, sortType: SortItem.SortType? = null, tripId: String? = null) {
        val intent = newIntent(AttractionListActivity::class.java)
            .putExtra("regionId", destination.regionId)
            .putExtra("sort_by", sortType?.getParameter())
            .putExtra("tripId", tripId)
        launchIntent(intent.putZoneId(destination.zoneId))
    }

    /**
     * Uses the same list screen as toAttractionList, but preselects a geotag instead of a sort and
     * a trip.
     */
    fun openAttractionListGeotag(destinationId: DestinationId, geotag: NamedGeotag?) {
        val intent = newIntent(AttractionListActivity::class.java)
            .putExtra("regionId", destinationId.regionId)
            .putExtra("selected_geotag", geotag)
        launchIntent(intent.putZoneId(destinationId.zoneId))
    }

    fun toArticleList(destination: Destination, categoryId: String? = null, tripId: String? = null) {
        val intent = newIntent(ArticleListActivity::class.java)
            .putExtra("regionId", destination.regionId)
            .putExtra("category_id", categoryId)
            .putExtra("tripId", tripId)
        launchIntent(intent.putZoneId(destination.zoneId))
    }

    /**
     * A region id is required. With direct, the region detail path is formatted with the region,
     * trip and direct values; without it, the recommendation path is formatted with the region and
     * trip. A destination with no region id opens nothing and shows the not-found toast.
     */
    fun openRegionPage(destination: Destination, tripId: String, direct: String?) {
        val regionId = destination.regionId
        if (regionId != null) {
            val path = if (direct != null) {
                getString(R.string.region_detail_path, regionId, tripId, direct)
            } else {
                getString(R.string.region_recommendation_path, regionId, tripId)
            }
            toTripleWeb(path)
            return
        }
        activity?.showToast(R.string.failed_to_find_screen)
    }

    fun openOfflinePackageList(preview: Boolean) {
        launchIntent(
            newIntent(OfflinePackageListActivity::class.java)
                .putExtra("preview", preview)
        )
    }

    fun openOfflinePackageView(regionId: String, preview: Boolean) {
        launchIntent(
            newIntent(OfflinePackageViewActivity::class.java)
                .putExtra("regionId", regionId)
                .putExtra("preview", preview)
        )
    }

    /**
     * Only a live activity can serve as the intent's context. Otherwise an empty Intent with no
     * component is returned and a message is logged. launchForResult then refuses it, because it
     * also requires a live activity.
     */
    private fun newIntent(className: Class<*>): Intent {
        val activity = this.activity
        if (activity != null && !activity.isFinishing) {
            return Intent(activity, className)
        }
        Logger.d("Navigator activity is null!!")
        return Intent()
    }

    /**
     * The day page opens only through the given launcher, which delivers the result to whoever
     * registered it. When resultLauncher is null, nothing opens.
     */
    fun openTripDay(tripId: String, day: Int, resultLauncher: ActivityResultLauncher<Intent>?) {
        val path = getString(R.string.trip_day_path, tripId, day.toString())
        val intent = newIntent(TripleWebActivity::class.java)
            .putExtra("path", path)
        if (resultLauncher != null) {
            resultLauncher.launchWithFallback(intent)
        }
    }

    /**
     * Answers without launching anything. It checks, in order: the action-url handler, then an
     * app-scheme url that the router turns into an intent, then any installed activity that can
     * view the url.
     */
    fun canHandleUrl(url: String): Boolean {
        val normalizedUrl = deepLinkLogic.normalizeDeepLink(url)
        if (actionUrlHandler.isSupportedUri(Uri.parse(normalizedUrl))) {
            return true
        }
        if (isAppUrl(normalizedUrl) && toIntentOrNull(normalizedUrl) != null) {
            return true
        }
        if (canResolveIntent(Intent(Intent.ACTION_VIEW, Uri.parse(normalizedUrl)))) {
            return true
        }
        return false
    }

    fun resolve(url: String?) {
        resolveWithExtras(url)
    }

    /**
     * Main entry point for links. Order matters: Google Maps urls are checked before the general
     * http rule because they also start with http. mergingExtras fill only keys that the router's
     * intent lacks, and null values are skipped, so the router's own extras are kept.
     */
    fun resolveWithExtras(url: String?, mergingExtras: Map<String, String?>? = null) {
        if (url.isNullOrBlank()) return
        // The url is trimmed and normalized before any check, so every branch below sees the same
        // string.
        val normalizedUrl = deepLinkLogic.normalizeDeepLink(url.trim())
        // A missing or finishing activity ends the call with no message.
        val activity = this.activity ?: return
        if (activity.isFinishing) return
        val uri = Uri.parse(normalizedUrl)
        // toIntentOrNull normalizes the url again before asking the router.
        val intent = toIntentOrNull(normalizedUrl)

        if (isGoogleMapsUrl(normalizedUrl)) {
            openGoogleMaps(normalizedUrl)
            return
        }
        // Any remaining http or https url goes to toHttpUrl with no title or target. It opens in
        // TripleWebActivity when the host policy allows it and in the outlink screen otherwise.
        if (Regex("^https?://.*").matches(normalizedUrl)) {
            toHttpUrl(normalizedUrl)
            return
        }
        val path = uri.path
        // An empty path or a bare "/" has nothing to navigate to.
        if (path?.let { Regex("^/?$").matches(it) }.isTrue) return

        // The action-url handler takes precedence over the router for the same uri.
        if (actionUrlHandler.isSupportedUri(uri)) {
            actionUrlHandler.doAction(this, uri)
            return
        }
        // Example: router extra tab=a with mergingExtras tab=b, ref=x and gone=null ends as tab=a
        // and ref=x. The link is reported to the debugger, then startActivity runs without a
        // resolve check.
        if (intent != null) {
            mergingExtras?.forEach { (key, value) ->
                if (!intent.hasExtra(key) && value != null) {
                    intent.putExtra(key, value)
                }
            }
            this.activity?.let { appLinkDebugger.trackDeepLink(it, normalizedUrl, intent) }
            activity.startActivity(intent)
            return
        }
        // When the router has no intent and the config reports an update, a dialog from
        // TripDialogs is shown instead of the failure toast. The tracked event carries the
        // normalized url.
        if (isUnhandledUrl(normalizedUrl)) {
            Analytics.track(UserInteractionEvent("기타", "Nav-딥링크-업데이트", normalizedUrl))
            TripDialogs.showBackDialog(activity, this)
            return
        }
        // Last resort: a load-failed toast, a logged MalformedURLException and a failure event
        // with the url.
        activity?.showToast(R.string.failed_to_load)
        Logger.e(MalformedURLException(normalizedUrl))
        Analytics.track(UserInteractionEvent("기타", "Nav-딥링크-연결실패", normalizedUrl))
    }

    /**
     * Returns null when the router or the activity has been released; otherwise the router maps
     * the normalized url to an intent or to null.
     */
    private fun toIntentOrNull(url: String): Intent? {
        val normalizedUrl = deepLinkLogic.normalizeDeepLink(url)
        return router?.resolveIntent(activity ?: return null, normalizedUrl)
    }

    /**
     * Asks the editor to open the detail once published; the result returns under request code
     * 222.
     */
    fun toItineraryEditor(itineraryId: String, shouldCheckDraftItinerary: Boolean = true) {
        val intent = newIntent(ItineraryEditorActivity::class.java)
            .putExtra("itineraryId", itineraryId)
            .putExtra("go_to_detail_after_published", true)
            .putExtra("should_check_draft_itinerary", shouldCheckDraftItinerary)
        launchForResult(intent, 222)
    }

    /**
     * scrollToReply sets the anchor to the reply resource value. application is put only when
     * true, as the string "true"; when false the extra is absent.
     */
    fun toItineraryDetail(itineraryId: String, selectedGeotag: NamedGeotag? = null, scrollToReply: Boolean = false, application: Boolean = false) {
        val intent = newIntent(ItineraryDetailWebActivity::class.java)
            .putExtra("itineraryId", itineraryId)
            .putExtra("selected_geotag", selectedGeotag)
        if (scrollToReply) {
            intent.putExtra("anchor", ResourceType.REPLY.value)
        }
        if (application) {
            intent.putExtra("application", application.toString())
        }
        launchIntent(intent)
    }

    /**
     * Opens CommonReportActivity for the itinerary, through openResource and openReport.
     */
    fun openItineraryResource(itineraryId: String) {
        openResource(ResourceType.ITINERARY, itineraryId)
    }

    /**
     * Reuses StartActivity in authenticate mode. redirectUrl may be null and is put as is.
     */
    fun toLogin(redirectUrl: String? = null) {
        val intent = newIntent(StartActivity::class.java)
            .putExtra("mode", "authenticate")
            .putExtra("redirectUrl", redirectUrl)
        launchIntent(intent)
    }

    fun openSignInViaEmail() {
        launchForResult(newIntent(SignInViaEmailActivity::class.java), 104)
    }

    /**
     * Passes the LoginState on as authResult. The result returns under 219.
     */
    fun toAppPermissionGuideActivity(authenticationResult: LoginState, redirectUrl: String? = null) {
        val intent = newIntent(AppPermissionGuideActivity::class.java)
            .putExtra("authResult", authenticationResult)
            .putExtra("redirectUrl", redirectUrl)
        launchForResult(intent, 219)
    }

    fun openAcceptLocationTerms() {
        launchIntent(newIntent(AcceptTermsOfLocationActivity::class.java))
    }

    fun openAcceptTerms() {
        launchForResult(newIntent(AcceptTermsActivity::class.java), 218)
    }

    /**
     * The password is encrypted with cipher before it is put in the extras; the tokens go in as
     * given, and a null recaptcha token is put as null. The result returns under 100.
     */
    fun openRegister(email: String, password: String, emailVerificationToken: String, reCaptchaToken: String?) {
        val intent = newIntent(RegisterActivity::class.java)
            .putExtra("email", email)
            .putExtra("password", cipher.encrypt(password))
            .putExtra("emailVerificationToken", emailVerificationToken)
            .putExtra("recaptchaToken", reCaptchaToken)

        launchForResult(intent, 100)
    }

    /**
     * Sends the verification type by its enum name and starts the screen through the launcher. A
     * missing target is caught by launchWithFallback.
     */
    fun openUserVerificationForResult(
        userVerificationType: VerificationType,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        val intent = newIntent(UserVerificationWebActivity::class.java)
        intent.putExtra("type", userVerificationType.name)
        resultLauncher.launchWithFallback(intent)
    }

    /**
     * With a null type, the type extra is left out. The result returns under 221.
     */
    fun openUserVerificationWeb(userVerificationType: VerificationType?) {
        val intent = newIntent(UserVerificationWebActivity::class.java)
        if (userVerificationType != null) {
            intent.putExtra("type", userVerificationType.name)
        }
        launchForResult(intent, 221)
    }

    fun openVerifyEmail() {
        launchIntent(newIntent(VerifyEmailActivity::class.java))
    }

    /** Opens e-mail sign-up directly; its result comes back under 100, as AuthenticateFragment reads it. */
    fun openSignUp() {
        launchForResult(newIntent(SignUpViaEmailActivity::class.java), 100)
    }

    /**
     * The authentication step and the password step below both carry the same three extras and
     * both return under request code 105.
     */
    fun openSignUpAuthentication(email: String, emailVerificationToken: String, reCaptchaToken: String?) {
        val intent = newIntent(SignUpViaEmailAuthenticationActivity::class.java)
            .putExtra("email", email)
            .putExtra("emailVerificationToken", emailVerificationToken)
            .putExtra("recaptchaToken", reCaptchaToken)

        launchForResult(intent, 105)
    }

    fun openSignUpPassword(email: String, emailVerificationToken: String, reCaptchaToken: String?) {
        val intent = newIntent(SignUpViaEmailPasswordActivity::class.java)
            .putExtra("email", email)
            .putExtra("emailVerificationToken", emailVerificationToken)
            .putExtra("recaptchaToken", reCaptchaToken)

        launchForResult(intent, 105)
    }

    fun openForgotPassword(email: String) {
        val intent = newIntent(ForgotPasswordActivity::class.java)
            .putExtra("email", email)
        launchIntent(intent)
    }

    fun openPasswordResetSent(email: String) {
        val intent = newIntent(SentEmailForPasswordResetActivity::class.java)
            .putExtra("email", email)
        launchIntent(intent)
    }

    fun openResetPassword() {
        launchIntent(newIntent(ResetPasswordActivity::class.java))
    }

    /**
     * Without a launcher the screen still opens, through launchForResult with no request code.
     */
    fun toLanraVo(regionId: String, messageId: String? = null, resultLauncher: ActivityResultLauncher<Intent>? = null) {
        val intent = newIntent(LanraVoActivity::class.java)
            .putExtra("regionId", regionId)
            .putExtra("message_id", messageId)
        resultLauncher.launchWithFallback(intent)
    }

    /**
     * Fills the configured search url by plain text replacement: latitude 37.5, longitude 127.0
     * and place p1 replace {latitude}, {longitude} and {placeId}. A placeholder that is missing
     * from the template is simply left out. If the Custom Tab fallback runs, the url goes through
     * resolveWithExtras, which can send a Google Maps url to the maps app.
     */
    fun openPlaceOnMap(latitude: Double, longitude: Double, placeId: String) {
        val url = tripleConfig.googleMapSearchUrl
            .replace("{latitude}", latitude.toString())
            .replace("{longitude}", longitude.toString())
            .replace("{placeId}", placeId)

        openCustomTab(url, object : CustomTabLauncher.CustomTabFallback {
            override fun openFallback(activity: Activity, uri: Uri) {
                resolveWithExtras(url)
            }
        })
    }

    fun openTripMembers(tripId: String) {
        val intent = newIntent(TripMemberListActivity::class.java)
            .putExtra("tripId", tripId)
        // The member list returns its result under 204.
        launchForResult(intent, 204)
    }

    /**
     * The trip schedule opener and the geotag variant below use the same screen and both return
     * under 121; one sends the trip and has_member, the other sends only geotags.
     */
    fun openTripSchedule(trip: Trip, hasMember: Boolean) {
        val intent = newIntent(TripScheduleActivity::class.java)
            .putExtra("trip", trip)
            .putExtra("has_member", hasMember)
        launchForResult(intent, 121)
    }

    fun openTripScheduleGeotags(geotags: List<NamedGeotag>) {
        val intent = newIntent(TripScheduleActivity::class.java)
            .putExtra("geotags", geotags.toArrayList())
        launchForResult(intent, 121)
    }

    /**
     * The options object carries everything about the page. The default request code of -1 means
     * no result comes back.
     */
    fun toZenraVik(options: NavigateOptions, requestCode: Int = -1) {
        val intent = newIntent(ZenraVikActivity::class.java)
        intent.putExtra("options", options)
        launchForResult(intent, requestCode)
    }

    /**
     * Builds the options from the url, the modal flag and the title, then passes them to the
     * overload above.
     */
    fun toZenraVik(
        url: String,
        requestCode: Int = -1,
        isModalWindow: Boolean? = null,
        title: String? = null
    ) {
        toZenraVik(NavigateOptions(url, isModalWindow, title), requestCode)
    }

    /**
     * Only the service home asks for a result, under 224; the account, linkage and withdraw pages
     * use the default of -1.
     */
    fun openZenraVikHome() {
        toZenraVik(zenraVikPageUrls.serviceUrl, 224)
    }

    fun openZenraVikMy() {
        toZenraVik(zenraVikPageUrls.myAccountUrl)
    }

    fun showNolLinkage() {
        toZenraVik(zenraVikPageUrls.linkageUrl)
    }

    fun showNolConnected() {
        toZenraVik(zenraVikPageUrls.withdrawPageUrl)
    }

    fun openAirWeb(regionId: String, tripId: String?) {
        launchIntent(
            newIntent(AirWebActivity::class.java)
                .putExtra("regionId", regionId)
                .putExtra("tripId", tripId)
        )
    }

    /**
     * Opens the trip creation web page. When the activity is a BaseActivity, it also starts
     * listening on the event bus, and every Trip posted after that runs postAction. With any other
     * activity, only the page opens.
     */
    fun toCreateDestinations(postAction: (Trip) -> Unit = tripSelectedCallback) {
        toTripleWeb(getString(R.string.create_trip_page))
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            // Cancelling the earlier collector keeps one listener per navigator, so repeated calls
            // do not run postAction more than once for each posted trip.
            job?.cancel()
            // The collection runs in the activity's lifecycleScope, so it ends when that activity
            // is destroyed. Bus values that are not a Trip are dropped by filterIsInstance.
            job = baseActivity.lifecycleScope.safelyLaunch {
                keyValueEventBus.flow.map { it.value }
                    .filterIsInstance<Trip>()
                    .collect { trip -> postAction(trip) }
            }
        }
    }

    /**
     * Marks the trip as joined and skips the region movie and the event check. The result returns
     * under 115. Unlike openTripHome, no clear-top flags are set.
     */
    fun openTripJoined(trip: Trip) {
        val intent = newIntent(TripHomeActivity::class.java)
            .putExtra("tripJoined", true)
            .putExtra("tripId", trip.id)
            .putExtra("skipRegionMovie", true)
            .putExtra("checkEvent", false)
        launchForResult(intent, 115)
    }

    fun openAccount() {
        launchIntent(newIntent(AccountActivity::class.java))
    }

    fun openUnregister() {
        launchIntent(newIntent(ConfirmUnregisterActivity::class.java))
    }

    /**
     * An id starting with D opens the billing page with the D removed, so D123 uses 123. Any other
     * id, such as A123, opens the airline order page unchanged.
     */
    fun openOrderByPrefix(orderId: String) {
        if (orderId.startsWith("D")) {
            toTripleWeb(getString(R.string.billing_raw_page, orderId.substring(1)))
            return
        }
        toTripleWeb(getString(R.string.airline_order_page, orderId))
    }

    fun openOrderDetail(orderId: String) {
        toTripleWeb(getString(R.string.order_detail_page, orderId))
    }

    fun openReservations() {
        toTripleWeb(getString(R.string.web_path_my_reservation))
    }

    fun openPurchases() {
        toTripleWeb(getString(R.string.purchases_page))
    }

    fun openStoreMenu() {
        toTripleWeb(getString(R.string.market_page))
    }

    fun openRewardsPage() {
        toTripleWeb(getString(R.string.point_home))
    }

    fun openRewardsList() {
        toTripleWeb(getString(R.string.loyalty_wallet_page))
    }

    fun openCoupons() {
        toTripleWeb(getString(R.string.coupon_list))
    }

    fun openFavorites() {
        toTripleWeb(getString(R.string.favorite))
    }

    fun openCashRewards() {
        toTripleWeb(getString(R.string.cash_rewards_page, getString(R.string.type)), getString(R.string.txt_cash_rewards))
    }

    fun openPasswordChange() {
        toTripleWeb(getString(R.string.change_password_page))
    }

    fun openPromotion() {
        // Goes through resolveWithExtras rather than toTripleWeb, so the promotion url is routed
        // by its form: maps, http, action handler or router.
        resolveWithExtras(getString(R.string.promotion_page))
    }

    fun openCityPage() {
        // Formats the city list path with the literal value city.
        toTripleWeb(getString(R.string.city_list_page, "city"))
    }

    /**
     * Tour screens: openTour sends only the region and zone, openTourProduct adds a product id,
     * and openTnaProduct sends the product id alone.
     */
    fun openTour(zoneId: ZoneId?, regionId: String?) {
        val intent = newIntent(TourWebActivity::class.java)
            .putExtra("regionId", regionId)
        launchIntent(intent.putZoneId(zoneId))
    }

    fun openTourProduct(productId: String, destination: Destination) {
        val intent = newIntent(TourWebActivity::class.java)
            .putExtra("regionId", destination.regionId)
            .putExtra("productId", productId)
        launchIntent(intent.putZoneId(destination.zoneId))
    }

    fun openTnaProduct(productId: String) {
        val intent = newIntent(TourWebActivity::class.java)
            .putExtra("productId", productId)
        launchIntent(intent)
    }

    fun openBooking(bookingId: String) {
        toTripleWeb(getString(R.string.myreserve_page, bookingId))
    }

    /**
     * Sends the four document types to their detail openers; any other type, or null, does
     * nothing.
     */
    fun openPoiDetail(type: DocumentType?, regionId: String?, poiId: String) {
        when (type) {
            DocumentType.ATTRACTION -> toAttraction(poiId, regionId)
            DocumentType.RESTAURANT -> toRestaurant(poiId, regionId)
            DocumentType.ARTICLE -> toArticleDetail(poiId, regionId)
            DocumentType.HOTEL -> toHotel(poiId, regionId)
            else -> Unit
        }
    }

    /**
     * scrollToReply sets the anchor to the reply resource value. showMileagePopUp is always put,
     * false by default.
     */
    fun toReviewDetail(reviewId: String, regionId: String?, showMileagePopUp: Boolean = false, scrollToReply: Boolean = false) {
        val intent = newIntent(ReviewDetailActivity::class.java)
            .putExtra("review_id", reviewId)
            .putExtra("regionId", regionId)
            .putExtra("showMileagePopUp", showMileagePopUp)
        if (scrollToReply) {
            intent.putExtra("anchor", ResourceType.REPLY.value)
        }
        launchIntent(intent)
    }

    /**
     * Opens the store page for a fixed package id; newTask adds FLAG_ACTIVITY_NEW_TASK.
     */
    fun toTriplePlayStore(newTask: Boolean = false) {
        toPlayStore("com.example.app", newTask)
    }

    /**
     * A null or blank source language becomes auto. The request is an http translate url limited
     * to the translate app's package. The query builder encodes the text, so "a b" is sent as
     * q=a%20b. Without that app, the same url opens through openExternalUrl.
     */
    fun openTranslate(source: String, sourceLan: String?, targetLan: String) {
        val actualSourceLan = if (sourceLan.isNullOrBlank()) "auto" else sourceLan
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setPackage("com.google.android.apps.translate")

        val uri = Uri.Builder()
            .scheme("http")
            .authority("translate.google.com")
            .path("/m/translate")
            .appendQueryParameter("q", source)
            .appendQueryParameter("sl", actualSourceLan)
            .appendQueryParameter("tl", targetLan)
            .build()
        intent.data = uri
        if (canResolveIntent(intent)) {
            launchIntent(intent)
            return
        }
        openExternalUrl(uri.toString())
    }

    /**
     * True only when the router returns no intent for the url and tripleConfig.isUpdateAvailable
     * returns true.
     */
    fun isUnhandledUrl(url: String): Boolean {
        return toIntentOrNull(url) == null && tripleConfig.isUpdateAvailable
    }

    /**
     * A null or empty list leaves out the expenseCurrencies extra. The chosen currency returns
     * under 211.
     */
    fun openCurrencySearch(currencies: List<Currency>?) {
        val intent = newIntent(SearchCurrencyActivity::class.java)
        if (!currencies.isNullOrEmpty()) {
            intent.putExtra("expenseCurrencies", ArrayList(currencies))
        }
        launchForResult(intent, 211)
    }

    /**
     * Without an origin, the direction intents are built from the destination alone.
     */
    fun resolveDirectionTo(destination: MapCoordinate) {
        resolveDirection(null, destination)
    }

    fun resolveDirectionFromTo(origin: MapCoordinate, destination: MapCoordinate) {
        resolveDirection(origin, destination)
    }

    /**
     * Builds the candidate intents in a new coroutine scope on the main dispatcher, made on each
     * call. Any exception thrown there is only logged through the handler.
     */
    private fun resolveDirection(origin: MapCoordinate?, destination: MapCoordinate) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Logger.e(throwable) }
        CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
            val intents = directionLogic.buildDirectionIntents(origin, destination)
            // The first intent that some installed app can handle is used, so the list order
            // decides priority.
            var targetIntent = intents.firstOrNull { canResolveIntent(it) }
            if (targetIntent == null) {
                // No installed app can handle any of them; try the last resort intent.
                targetIntent = intents.firstOrNull()
                // The fallback event is logged even when the list is empty. An empty list
                // therefore logs both the fallback and the not-found events.
                analytics.logResourceEvent(R.string.ga_category_direction, R.string.ga_action_direction_fallback)
            }
            if (targetIntent != null) {
                val targetPackage = targetIntent.`package`
                val dataString = targetIntent.dataString
                val scheme = targetIntent.scheme
                val isHttpScheme = scheme != null && scheme.startsWith("http")
                analytics.logResourceEvent(
                    R.string.ga_category_direction,
                    R.string.ga_action_direction_launch,
                    FaParam("link" to targetIntent.toString())
                )
                // A plain web link with no target package opens in a Custom Tab. Any other intent
                // starts with NEW_TASK added; a fallback intent that still does not resolve ends
                // in launchForResult's not-found toast.
                if (isHttpScheme && targetPackage == null && dataString != null) {
                    openExternalUrl(dataString)
                } else {
                    targetIntent.flags = targetIntent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                    launchIntent(targetIntent)
                }
            } else {
                activity?.showToast(R.string.failed_to_find_screen)
                analytics.logResourceEvent(R.string.ga_category_direction, R.string.ga_action_direction_not_found)
            }
        }
    }

    /**
     * Tries the Google Maps app by package first. Without it, the url opens with a plain
     * ACTION_VIEW through openUriString.
     */
    private fun openGoogleMaps(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setPackage("com.google.android.apps.maps")

        if (canResolveIntent(intent)) {
            launchIntent(intent)
            return
        }
        openUriString(url)
    }

    private fun isGoogleMapsUrl(url: String): Boolean {
        return Regex("https?://((maps\\.google(\\.[a-z]+)?\\.[a-z]+/)|((www\\.)?google(\\.[a-z]+)?\\.[a-z]+/maps/)|(goo.gl/maps/)).*")
            .matches(url)
    }

    /**
     * Starts an ACTION_VIEW intent without a resolve check. When nothing handles it, the
     * ActivityNotFoundException is caught and false is returned, so handleUrl reports the url as
     * not handled.
     */
    private fun tryViewUri(uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        return try {
            startIntent(intent)
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * True only with an attached activity and a scheme equal to one of the two app scheme strings.
     * The comparison is exact, so a scheme in different letter case does not match.
     */
    fun isAppUri(uri: Uri?): Boolean {
        if (activity != null) {
            if (uri == null) return false
            return getString(R.string.scheme) == uri.scheme || getString(R.string.scheme_private) == uri.scheme
        }
        return false
    }

    fun isAppUrl(url: String): Boolean {
        return isAppUri(Uri.parse(url))
    }

    /**
     * An app-scheme url with path /billing and reserveId=7 returns true. Without reserveId, with
     * an empty one, or on any parse exception, it returns false.
     */
    fun isBillingUrl(url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            val path = uri.path
            val reserveId = uri.getQueryParameter("reserveId")

            if (isAppUri(uri) && path == "/billing" && reserveId != null && reserveId.isNotEmpty()) {
                return true
            }
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * Unlike launchForResult, this does not check that the intent resolves, so it can throw
     * ActivityNotFoundException; tryViewUri and tryIntentUrl catch it. It returns false only when
     * no live activity is held.
     */
    fun startIntent(intent: Intent): Boolean {
        val activity = this.activity
        if (activity != null && !activity.isFinishing) {
            // An intent whose intent_flag_clear_and_single_top extra is the string "true" returns
            // to an existing instance of its target instead of stacking a new one. launchForResult
            // applies the same rule.
            if ("true" == intent.getStringExtra("intent_flag_clear_and_single_top")) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            activity.startActivityForResult(intent, -1)
            return true
        }
        return false
    }

    private fun launchViewUri(uri: Uri) {
        launchIntent(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Request code -1 means the started screen delivers no result back, as with startActivity.
     */
    fun launchIntent(intent: Intent): Boolean {
        return launchForResult(intent, -1)
    }

    /**
     * Central launcher. It needs a live activity and an intent that resolves. If resolving fails,
     * it shows the not-found toast and returns false; a missing or finishing activity returns
     * false with no toast. A request code of zero or more comes back to the activity's
     * onActivityResult.
     */
    open fun launchForResult(intent: Intent, requestCode: Int): Boolean {
        val activity = this.activity
        if (activity != null && !activity.isFinishing) {
            if (canResolveIntent(intent)) {
                if ("true" == intent.getStringExtra("intent_flag_clear_and_single_top")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                activity.startActivityForResult(intent, requestCode)
                return true
            }

            this.activity?.showToast(R.string.failed_to_find_screen)
        }

        return false
    }

    // Without a launcher the intent is started for a result without a request code.
    private fun ActivityResultLauncher<Intent>?.launchWithFallback(intent: Intent): Boolean {
        // With a launcher, a missing target activity is caught: a not-found toast appears while
        // the activity is live, a LaunchFailedException is logged, and false is returned.
        if (this != null) {
            try {
                launch(intent)
                return true
            } catch (e: ActivityNotFoundException) {
                val activity = this@Navigator.activity
                if (activity != null && !activity.isFinishing) {
                    activity?.showToast(R.string.failed_to_find_screen)
                }
                Logger.e(LaunchFailedException())
                return false
            }
        }
        return launchForResult(intent, -1)
    }

    /**
     * Asks the live activity's package manager. It returns false for a null or finishing activity
     * even when the intent could resolve.
     */
    fun canResolveIntent(intent: Intent): Boolean {
        val activity = this.activity
        if (activity != null) {
            if (activity.isFinishing) return false
            if (intent.resolveActivity(activity.packageManager) != null) return true
        }
        return false
    }

    /**
     * Opens the given url as an app link, a tel/mailto link, an intent: url or with any app that can view it.
     */
    fun handleUrl(url: String): Boolean {
        // Each step runs only when the previous one returned false: app-scheme links, tel and
        // mailto, intent: urls, then any non-app scheme viewed by the system. An app-scheme url
        // the router cannot handle is never passed to tryViewUri. A url with scheme vguardend
        // counts as handled without any launch.
        val uri = Uri.parse(url)
        return tryHandleAppLink(url) ||
            handleSchemeUri(uri) ||
            tryIntentUrl(url) ||
            (!isAppUri(uri) && tryViewUri(uri)) ||
            uri.scheme == "vguardend"
    }

    /**
     * Uses the same chain as handleUrl, without the intent: step and without the vguardend case.
     */
    fun openUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return tryHandleAppLink(url) ||
            handleSchemeUri(uri) ||
            (!isAppUri(uri) && tryViewUri(uri))
    }

    /**
     * Three outcomes. Target browser hands the url to the system viewer. Urls the host policy
     * allows open in TripleWebActivity with the full url as the path. All others open in
     * OutlinkWebViewActivity, the only branch that passes on title and referrer.
     */
    fun toHttpUrl(url: String, title: String? = null, target: String? = null, referrer: String? = null) {
        if (target == "browser") {
            openUriString(url)
            return
        }
        if (tripleWebHostProvider.isAllowedUrl(url)) {
            toTripleWeb(url)
            return
        }
        openOutlinkWeb(url, title, referrer)
    }

    /**
     * tel opens the dialer with the number filled in rather than placing a call, and mailto opens
     * a compose intent. Any other scheme, or none, returns false so the caller tries its next
     * handler.
     */
    fun handleSchemeUri(uri: Uri?): Boolean {
        if (uri != null && uri.scheme != null) {
            when (uri.scheme) {
                "tel" -> {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = uri
                    return launchIntent(intent)
                }
                "mailto" -> {
                    return launchIntent(Intent(Intent.ACTION_SENDTO, uri))
                }
            }
        }

        return false
    }

    /**
     * Opens an intent: url, falling back to the store page of its package.
     */
    private fun tryIntentUrl(url: String): Boolean {
        if (url.startsWith("intent:")) {
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                // The parsed intent can reach only activities that accept browsable intents. It
                // cannot name a component or selector directly, and it loses any uri permission
                // grant flags the url set.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                intent.removeFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                )
                return try {
                    startIntent(intent)
                } catch (e: ActivityNotFoundException) {
                    // When nothing handles the intent, the store page for its package opens
                    // instead, and the result of that launch is returned.
                    toPlayStore(intent.`package`)
                }
            } catch (e: URISyntaxException) {
                Logger.w(e)
                return false
            }
        }

        return false
    }

    /**
     * Handles app-scheme urls only. The action handler takes precedence over the router. A router
     * intent is tracked, then started through launchIntent, so an intent that does not resolve
     * returns false after the not-found toast.
     */
    private fun tryHandleAppLink(url: String): Boolean {
        if (!isAppUrl(url)) {
            return false
        }
        val uri = Uri.parse(deepLinkLogic.normalizeDeepLink(url))
        if (actionUrlHandler.isSupportedUri(uri)) {
            actionUrlHandler.doAction(this, uri)
            return true
        }

        val intent = toIntentOrNull(uri.toString())
        if (intent != null) {
            activity?.let { appLinkDebugger.trackDeepLink(it, uri.toString(), intent) }
            return launchIntent(intent)
        }

        return false
    }

    /**
     * A null or blank hotel id opens nothing. The extras come from HotelWebActivity's intent
     * factory.
     */
    fun toCreatedMyHotelDetail(regionId: String?, myHotelId: String?, tripId: String?, anchor: String? = null) {
        if (myHotelId.isNullOrBlank()) return

        val extras = HotelWebActivity.IntentFactory.getMyHotelDetailIntent(regionId, myHotelId, tripId, anchor)
        launchIntent(newIntent(HotelWebActivity::class.java).putExtras(extras))
    }

    /**
     * Without a region, the navigation home opens with the zone value and the trip as query
     * parameters. With a region, the hotel list opens and returns under 119.
     */
    fun openHotelForRegion(zoneId: ZoneId?, regionId: String?, tripId: String?) {
        if (regionId == null) {
            openLnbHome(zoneId?.value, tripId)
            return
        }

        val extras = HotelWebActivity.IntentFactory.getHotelListIntent(zoneId?.value, regionId, tripId)
        launchForResult(newIntent(HotelWebActivity::class.java).putExtras(extras), 119)
    }

    fun toHotelList(destination: Destination, tripId: String? = null) {
        openHotelForRegion(destination.zoneId, destination.regionId, tripId)
    }

    fun openMileageIntro() {
        // The intro variant sets the path extra to intro; openMileage sends no path.
        launchIntent(newIntent(MileageActivity::class.java).putExtra("path", "intro"))
    }

    fun openMileage() {
        launchIntent(newIntent(MileageActivity::class.java))
    }

    fun openSearch() {
        // Searches everything with no trip, zone, region or result tab.
        openSearchForm(null, null, null, SearchType.ALL, null)
    }

    fun toSearch(tripId: String?, destination: Destination, searchType: SearchType = SearchType.ALL, searchResultType: DocumentType? = null) {
        openSearchForm(tripId, destination.zoneId, destination.regionId, searchType, searchResultType)
    }

    /**
     * Shared by openSearch and toSearch. Results return under 107, the same code openSearchResult
     * uses.
     */
    private fun openSearchForm(tripId: String?, zoneId: ZoneId?, regionId: String?, searchType: SearchType, searchResultType: DocumentType?) {
        val intent = newIntent(SearchActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("regionId", regionId)
            .putExtra("searchType", searchType)
            .putExtra("searchTabType", searchResultType)
        launchForResult(intent.putZoneId(zoneId), 107)
    }

    /**
     * FLAG_ACTIVITY_NO_ANIMATION suppresses the system opening animation. The
     * noActivityCloseTransition extra is put alongside it as true.
     */
    fun openSearchResult(
        tripId: String?,
        destination: Destination?,
        query: String,
        searchType: SearchType,
        searchResultType: DocumentType?,
        preferredGeotag: NamedGeotag?,
    ) {
        val intent = newIntent(SearchResultActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("regionId", destination?.regionId)
            .putExtra("q", query)
            .putExtra("searchType", searchType)
            .putExtra("searchTabType", searchResultType)
            .putZoneId(destination?.zoneId)
            .putExtra("preferredGeotag", preferredGeotag)
            .putExtra("noActivityCloseTransition", true)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        launchForResult(intent, 107)
    }

    /**
     * Lodging searches return under 109. openTripSearchForLodging passes only the trip id, so zone
     * and region stay null. openSearchForLodging passes the destination's ids with
     * showReserveHotel set to false.
     */
    private fun toSearchForLodging(showReserveHotel: Boolean, tripId: String, zoneId: ZoneId? = null, regionId: String? = null) {
        val intent = newIntent(SearchActivity::class.java)
            .putExtra("regionId", regionId)
            .putExtra("tripId", tripId)
            .putExtra("searchType", SearchType.LODGING)
            .putExtra("searchTabType", DocumentType.POIS)
            .putExtra("showReserveHotel", showReserveHotel)
        launchForResult(intent.putZoneId(zoneId), 109)
    }

    fun openTripSearchForLodging(trip: Trip, showReserveHotel: Boolean) {
        toSearchForLodging(showReserveHotel, trip.id)
    }

    fun openSearchForLodging(destination: Destination, tripId: String) {
        toSearchForLodging(false, tripId, destination.zoneId, destination.regionId)
    }

    /**
     * Photos already picked travel along as a parcelable list, or null when there are none. The
     * chosen place returns under 108.
     */
    fun openReviewSearch(tripId: String?, zoneId: ZoneId?, regionId: String?, photos: ArrayList<Photo>?) {
        val intent = newIntent(SearchActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("regionId", regionId)
            .putExtra("searchType", SearchType.REVIEW)
            .putExtra("searchTabType", DocumentType.POIS)
            .putParcelableArrayListExtra("photoPickerPhotos", photos)
        launchForResult(intent.putZoneId(zoneId), 108)
    }

    private fun openReviewSearchFor(tripId: String, destination: Destination) {
        openReviewSearch(tripId, destination.zoneId, destination.regionId, null)
    }

    fun openReviewSearchForTrip(trip: Trip, destination: Destination) {
        openReviewSearch(trip.id, destination.zoneId, destination.regionId, null)
    }

    fun openAddCustomPoi(tripId: String?, destinationId: DestinationId?, type: DocumentType?, query: String?) {
        openAddCustomPoiSearch(tripId, destinationId?.zoneId, destinationId?.regionId, type, query)
    }

    fun toAddCustomPoi(tripId: String?, destination: Destination?, type: DocumentType? = null, query: String? = null) {
        openAddCustomPoiSearch(tripId, destination?.zoneId, destination?.regionId, type, query)
    }

    private fun openAddCustomPoiSearch(tripId: String?, zoneId: ZoneId?, regionId: String?, type: DocumentType?, query: String?) {
        val intent = newIntent(AddCustomPoiActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("regionId", regionId)
            .putExtra("fixedType", type)
            .putExtra("q", query)
        // Shares request code 117 with openAddFenviVex. The two differ in extras: fixedType and q
        // here, fenviVex there.
        launchForResult(intent.putZoneId(zoneId), 117)
    }

    /**
     * A custom place picked earlier can be passed back in as place. The pick returns under 124.
     */
    fun toPlacePicker(tripId: String? = null, destinationId: DestinationId?, selectedCustomPoiInput: CustomPoiInput? = null, query: String? = null) {
        val intent = newIntent(PlacePickerActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("regionId", destinationId?.regionId)
            .putExtra("place", selectedCustomPoiInput)
            .putExtra("q", query)
        launchForResult(intent.putZoneId(destinationId?.zoneId), 124)
    }

    fun openAddFenviVex(tripId: String?, destinationId: DestinationId?, fenviVex: PointOfInterest) {
        val intent = newIntent(AddCustomPoiActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("regionId", destinationId?.regionId)
            .putExtra("fenviVex", fenviVex)
        launchForResult(intent.putZoneId(destinationId?.zoneId), 117)
    }

    /**
     * Always opens the review form in WRITE mode, with the object type converted by lowerCase.
     */
    private fun toReviewWrite(
        regionId: String?,
        objectId: String,
        objectType: DocumentType,
        rating: Int? = null,
        attachments: ArrayList<Attachment>? = null
    ) {
        toReviewForm(
            regionId,
            objectId,
            objectType.lowerCase(),
            AccessMode.WRITE,
            rating,
            attachments = attachments
        )
    }

    /**
     * Reuses the review's resource id, type and rating. A null action puts a null action extra.
     */
    fun openReviewForm(regionId: String?, review: Review, action: AccessMode?) {
        toReviewForm(
            regionId, review.resourceId, review.resourceType,
            action, review.rating
        )
    }

    fun openCommunitySearch(communityId: String?) {
        launchIntent(
            newIntent(CommunitySearchActivity::class.java)
                .putExtra("communityId", communityId)
        )
    }

    /**
     * Review thanks go to ThanksListActivity with the review id. Resource thanks, below, go to
     * ResourceThanksListActivity with the resource type's value.
     */
    fun openThanksList(regionId: String?, resourceType: String, resourceId: String, reviewId: String) {
        launchIntent(
            newIntent(ThanksListActivity::class.java)
                .putExtra("regionId", regionId)
                .putExtra("resource_type", resourceType)
                .putExtra("resource_id", resourceId)
                .putExtra("review_id", reviewId)
        )
    }

    fun openResourceThanksList(resourceId: String, resourceType: ResourceType) {
        launchIntent(
            newIntent(ResourceThanksListActivity::class.java)
                .putExtra("resource_id", resourceId)
                .putExtra("resource_type", resourceType.value)
        )
    }

    /**
     * Plain open, with no badge, no join flag and no following action.
     */
    fun toTalveVex(trip: Trip, destinationId: DestinationId? = null) {
        toTalveVex(trip.id, destinationId, showNewBadge = false)
    }

    fun toTalveVexAfterJoin(trip: Trip, destinationId: DestinationId? = null) {
        toTalveVex(
            tripId = trip.id,
            destinationId = destinationId,
            tripJoined = true
        )
    }

    /**
     * Central opener for TalveVexActivity. The helpers below vary only tripJoined, the new-day
     * badge, the first day, following_action or the geotag ids to add. The result returns under
     * 123.
     */
    fun toTalveVex(
        tripId: String,
        destinationId: DestinationId? = null,
        showNewBadge: Boolean = false,
        tripJoined: Boolean = false,
        initDay: Int? = null,
        followingAction: String? = null,
        needToAddGeotagIdsForTrip: List<String>? = null,
    ) {
        val intent = newIntent(TalveVexActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("regionId", destinationId?.regionId)
            .putExtra("tripJoined", tripJoined)
            .putExtra("following_action", followingAction)
            .putExtra("tripDayBadge", showNewBadge)
            .putExtra("day", initDay)
            .putZoneId(destinationId?.zoneId)
            .putExtra("geotagIdsToAddForTrip", needToAddGeotagIdsForTrip?.toArrayList())
        // Brings an existing TalveVexActivity forward instead of starting a new one. In that
        // case the extras arrive through its onNewIntent.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        launchForResult(intent, 123)
    }

    /**
     * Shows the new-day badge and sends the geotag ids as an ArrayList extra, or null when there
     * are none.
     */
    fun openTalveVexWithGeotags(trip: Trip, initDay: Int, needToAddGeotagIdsForTrip: List<String>?) {
        toTalveVex(
            tripId = trip.id,
            showNewBadge = true,
            initDay = initDay,
            needToAddGeotagIdsForTrip = needToAddGeotagIdsForTrip
        )
    }

    /**
     * following_action is add_flight_schedule here; the two helpers below send add_trip_lodging
     * and set_trip_preference.
     */
    fun toTalveVexToAddFlightSchedule(trip: Trip, destinationId: DestinationId? = null) {
        toTalveVex(
            tripId = trip.id,
            destinationId = destinationId,
            tripJoined = false,
            followingAction = "add_flight_schedule"
        )
    }

    fun toTalveVexToAddLodging(trip: Trip, destinationId: DestinationId? = null) {
        toTalveVex(
            tripId = trip.id,
            destinationId = destinationId,
            tripJoined = false,
            followingAction = "add_trip_lodging"
        )
    }

    fun toTalveVexToSetTripPreference(trip: Trip, destinationId: DestinationId? = null) {
        toTalveVex(
            tripId = trip.id,
            destinationId = destinationId,
            tripJoined = false,
            followingAction = "set_trip_preference"
        )
    }

    /**
     * A null or blank id opens nothing; the attraction and article openers follow the same rule.
     */
    fun toRestaurant(restaurantId: String?, regionId: String?, zoneId: ZoneId? = null) {
        if (restaurantId.isNullOrBlank()) return

        val intent = newIntent(RestaurantDetailActivity::class.java)
            .putExtra("restaurantId", restaurantId)
            .putExtra("regionId", regionId)
        launchIntent(intent.putZoneId(zoneId))
    }

    private fun openRestaurantPoi(restaurant: Restaurant) {
        toRestaurant(restaurant.id, restaurant.regionId, ZoneId.of(restaurant.zoneId))
    }

    /**
     * Uses the same list screen as toRestaurantList, but preselects a geotag instead of a sort and
     * a trip.
     */
    fun openRestaurantsNearGeotag(destination: DestinationId, geotag: NamedGeotag?) {
        val intent = newIntent(RestaurantListActivity::class.java)
            .putExtra("regionId", destination.regionId)
            .putExtra("selected_geotag", geotag)
        launchIntent(intent.putZoneId(destination.zoneId))
    }

    fun toAttraction(attractionId: String?, regionId: String?, zoneId: ZoneId? = null) {
        if (attractionId.isNullOrBlank()) return

        val intent = newIntent(AttractionDetailActivity::class.java)
            .putExtra("attractionId", attractionId)
            .putExtra("regionId", regionId)
        launchIntent(intent.putZoneId(zoneId))
    }

    private fun openAttractionPoi(attraction: Attraction) {
        toAttraction(attraction.id, attraction.regionId, ZoneId.of(attraction.zoneId))
    }

    /**
     * Both trip dates must parse with the yyyy.MM.dd pattern. If either fails, nothing opens and
     * no message is shown. The parsed dates are sent as the selectable range.
     */
    fun openAddPoiToTripPlan(result: PoiStay?, trip: Trip) {
        val startDate = DateUtils2.parseDate(trip.localStartDate, "yyyy.MM.dd")
        val endDate = DateUtils2.parseDate(trip.localEndDate, "yyyy.MM.dd")
        if (startDate != null && endDate != null) {
            val intent = newIntent(SelectedPoiAddToTripPlanActivity::class.java)
                .putExtra("trip", trip)
                .putExtra("selectableStartDate", startDate)
                .putExtra("selectableEndDate", endDate)
            if (result != null) {
                val poi = result.poi
                val customPoi = result.customPoi
                intent.putExtra("poi", poi)
                intent.putExtra("searchResultCustomPoi", customPoi)
                // poiName uses the POI's primary name, falls back to the custom place's name, and
                // is null when neither exists.
                intent.putExtra("poiName", poi?.primaryName ?: customPoi?.name)
            }
            launchIntent(intent)
        }
    }

    /**
     * Either id may be null. The billing result returns under 203.
     */
    fun openBilling(reserveId: String?, cashRewardDefinitionId: String?) {
        val intent = newIntent(BillingActivity::class.java)
            .putExtra("reserveId", reserveId)
            .putExtra("cashRewardDefinitionId", cashRewardDefinitionId)
        launchForResult(intent, 203)
    }

    /**
     * Sends the trip's local start and end date strings as the schedule range. The result returns
     * under 220.
     */
    fun openBookedFlights(trip: Trip) {
        val intent = newIntent(BookedFlightsActivity::class.java)
            .putExtra("scheduleStartDate", trip.localStartDate)
            .putExtra("scheduleEndDate", trip.localEndDate)
            .putExtra("tripId", trip.id)
            .putExtra("regionId", trip.regionId)
        launchForResult(intent.putZoneId(trip.zoneId), 220)
    }

    /**
     * flightData may be null. The chosen airline returns under 208.
     */
    fun openAirlineSearch(flightData: Date?) {
        launchForResult(
            newIntent(SearchAirlineActivity::class.java).putExtra("flightDate", flightData),
            208
        )
    }

    /**
     * Adding a schedule returns under 205; editing an existing one, below, returns under 206.
     */
    fun openFlightScheduleAdd(trip: Trip) {
        launchForResult(
            newIntent(FlightScheduleFormActivity::class.java).putExtra("trip", trip),
            205
        )
    }

    fun openFlightScheduleForm(trip: Trip, flightSchedule: FlightSchedule) {
        launchForResult(
            newIntent(FlightScheduleFormActivity::class.java)
                .putExtra("trip", trip)
                .putExtra("flightSchedule", flightSchedule),
            206
        )
    }

    /**
     * Only the schedule's id is sent, or null when no schedule is given. The result returns under
     * 207.
     */
    fun openFlightScheduleDetail(trip: Trip?, schedule: FlightSchedule?, tripPlanId: Long, needCheckFlight: Boolean, orderId: String?) {
        val intent = newIntent(FlightScheduleDetailActivity::class.java)
            .putExtra("trip", trip)
            .putExtra("tripPlanId", tripPlanId)
            .putExtra("needCheckFlightSchedule", needCheckFlight)
            .putExtra("flightScheduleId", schedule?.flightScheduleId)
            .putExtra("flightOrderId", orderId)
        launchForResult(intent, 207)
    }

    fun openTripExpensesSettle(tripId: String, expensesRelated: TripExpensesRelated?) {
        launchIntent(
            newIntent(TripExpensesSettleActivity::class.java)
                .putExtra("tripId", tripId)
                .putExtra("expensesRelated", expensesRelated)
        )
    }

    /**
     * addedExpenseId stays null when not given, and the zone comes from the destination id.
     */
    fun toTripExpenses(tripId: String, destinationId: DestinationId?, addedExpenseId: String? = null) {
        val intent = newIntent(TripExpensesActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("regionId", destinationId?.regionId)
            .putExtra("addedExpenseId", addedExpenseId)
        launchIntent(intent.putZoneId(destinationId?.zoneId))
    }

    fun openTripExpensesCategory(tripId: String) {
        launchIntent(newIntent(TripExpensesCategoryActivity::class.java).putExtra("tripId", tripId))
    }

    /**
     * Both expense form openers return under 210. This one edits or adds by expense id; the one
     * below prefills from a content item.
     */
    fun openTripExpenseForm(tripId: String, destinationId: DestinationId?, day: Int?, expenseId: String?, expensesRelated: TripExpensesRelated?) {
        val intent = newIntent(TripExpenseFormActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("regionId", destinationId?.regionId)
            .putExtra("expenseId", expenseId)
            .putExtra("day", day?.toString())
            .putExtra("expensesRelated", expensesRelated)
        launchForResult(intent.putZoneId(destinationId?.zoneId), 210)
    }

    fun openTripExpenseFormWithContent(
        tripId: String,
        day: Int?,
        contentType: DocumentType?,
        contentId: String?,
        title: String?,
        location: String?,
        category: ExpenseCategory?
    ) {
        val intent = newIntent(TripExpenseFormActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("day", day)
            .putExtra("contentType", contentType)
            .putExtra("contentId", contentId)
            .putExtra("expenseTitle", title)
            .putExtra("location", location)
            .putExtra("expenseCategory", category)
        launchForResult(intent, 210)
    }

    /**
     * Sends the whole trip as well as its id.
     */
    fun toChecklist(trip: Trip, destinationId: DestinationId? = null) {
        val intent = newIntent(ChecklistActivity::class.java)
            .putExtra("tripId", trip.id)
            .putExtra("regionId", destinationId?.regionId)
            .putZoneId(destinationId?.zoneId)
            .putExtra("trip", trip)
        launchIntent(intent)
    }

    /**
     * A blank id opens nothing. openNotice uses this with no region.
     */
    fun toArticleDetail(id: String, regionId: String?, zoneId: ZoneId? = null) {
        if (id.isBlank()) return
        val intent = newIntent(ArticleDetailActivity::class.java)
            .putExtra("articleId", id)
            .putExtra("regionId", regionId)
        launchIntent(intent.putZoneId(zoneId))
    }

    fun openArticle(article: Article) {
        toArticleDetail(article.id, article.regionId, ZoneId.of(article.zoneId))
    }

    fun openNotice(announcementId: String) {
        toArticleDetail(announcementId, null)
    }

    /**
     * With a region, the hotel web screen opens from the detail factory and returns under 120.
     * Without one, the hotel detail web path opens in TripleWebActivity with no result.
     */
    fun toHotel(hotelId: String, regionId: String?, zoneId: ZoneId? = null) {
        if (regionId != null) {
            val extras = HotelWebActivity.IntentFactory.getHotelDetailIntent(regionId, hotelId, null)
            val intent = newIntent(HotelWebActivity::class.java).putExtras(extras)
            launchForResult(intent.putZoneId(zoneId), 120)
            return
        }
        toTripleWeb(getString(R.string.hotel_detail, hotelId))
    }

    private fun openHotelPoi(hotel: Hotel) {
        toHotel(hotel.id, hotel.regionId, ZoneId.of(hotel.zoneId))
    }

    fun toPoiLodgingDetail(regionId: String?, hotelId: String, tripId: String?, planId: Long? = null, anchor: String? = null) {
        val extras = HotelWebActivity.IntentFactory.getLodgingDetailIntent(regionId, hotelId, tripId, planId, anchor)
        launchIntent(newIntent(HotelWebActivity::class.java).putExtras(extras))
    }

    fun openCustomPoiHotel(regionId: String?, customPoiId: String, tripId: String?) {
        val extras = HotelWebActivity.IntentFactory.getCustomPoiDetailIntent(customPoiId, regionId, tripId)
        launchIntent(newIntent(HotelWebActivity::class.java).putExtras(extras))
    }

    /**
     * A null lodging does nothing. Each of the three known LodgingTypes has its own hotel web
     * opener. Any other type shows a fixed toast and logs a NavigationException naming the region,
     * trip and lodging ids.
     */
    fun toLodgingDetail(regionId: String?, tripId: String?, lodging: Lodging?) {
        if (lodging == null) return
        when (lodging.type) {
            LodgingType.POI_HOTEL -> toPoiLodgingDetail(regionId, lodging.id, tripId)
            LodgingType.RESERVED_HOTEL -> toCreatedMyHotelDetail(regionId, lodging.id, tripId)
            LodgingType.CUSTOM_POI -> openCustomPoiHotel(regionId, lodging.id, tripId)
            else -> {
                activity?.showToast("연결되는 화면을 찾지 못했습니다.")
                Logger.e(NavigationException("navigator.toLodgingDetail($regionId, $tripId, ${lodging.id})"))
            }
        }
    }

    fun openShareTrip(destinationId: DestinationId) {
        val intent = newIntent(SelectTripToShareActivity::class.java)
            .putExtra("regionId", destinationId.regionId)
        launchIntent(intent.putZoneId(destinationId.zoneId))
    }

    fun openToolbox(destinationId: DestinationId?, tripId: String?, anchorType: ToolType?) {
        val intent = newIntent(ToolboxActivity::class.java)
            .putExtra("regionId", destinationId?.regionId)
            .putExtra("tripId", tripId)
            .putExtra("toolboxType", anchorType)
        launchIntent(intent.putZoneId(destinationId?.zoneId))
    }

    fun openOfferWall(zoneId: ZoneId?, regionId: String?) {
        val intent = newIntent(OfferWallWebActivity::class.java)
            .putExtra("regionId", regionId)
        launchIntent(intent.putZoneId(zoneId))
    }

    fun openPoiProposal(destination: Destination) {
        val intent = newIntent(PoiProposalActivity::class.java)
            .putExtra("regionId", destination.regionId)
        launchIntent(intent.putZoneId(destination.zoneId))
    }

    /**
     * Reads from the injected Resources rather than the activity, so string lookups still work
     * after release.
     */
    fun getString(resId: Int): String {
        return resources.getString(resId)
    }

    fun getString(resId: Int, vararg formatArgs: Any): String {
        return resources.getString(resId, *formatArgs)
    }

    /**
     * Shows a two-item dialog. Either choice opens the review search for this trip and
     * destination, then passes the picked index, 0 or 1, to callback.
     */
    fun showDestinationPicker(fm: FragmentManager, trip: Trip, destination: Destination, callback: (Int) -> Unit) {
        val list = listOf(
            SelectableItem(title = getString(R.string.label_network), icon = R.drawable.ic_network),
            SelectableItem(title = getString(R.string.label_mylogs), icon = R.drawable.ic_mylogs)
        )

        val dialog = SelectableItemDialog.newInstance(getString(R.string.common_review), list)
        dialog.show(fm)
        dialog.withCallbacks({ _, index ->
            if (index == 0) {
                openReviewSearchForTrip(trip, destination)
            } else {
                openReviewSearchFor(trip.id, destination)
            }
            callback(index)
        })
    }

    /**
     * userId may be null. The section is sent by its value string.
     */
    fun toUser(userId: String?, tabType: TripSection? = null) {
        launchIntent(
            newIntent(UserProfileActivity::class.java)
                .putExtra("userId", userId)
                .putExtra("tabType", tabType?.value)
        )
    }

    /**
     * scrollToReply sets the reply anchor, and navigatorBack is sent as navigationBack. Without a
     * launcher the post still opens, with no result.
     */
    fun toCommunityPost(postId: String, scrollToReply: Boolean = false, navigatorBack: Boolean = false, resultLauncher: ActivityResultLauncher<Intent>? = null) {
        val intent = newIntent(CommunityPostDetailActivity::class.java)
            .putExtra("postId", postId)
            .putExtra("navigationBack", navigatorBack)
        if (scrollToReply) {
            intent.putExtra("anchor", ResourceType.REPLY.value)
        }
        resultLauncher.launchWithFallback(intent)
    }

    fun toCommunityReply(postId: String, replyId: String, childReplyId: String?, replyToReply: ReplyResponse?) {
        launchIntent(
            newIntent(CommunityReplyDetailActivity::class.java)
                .putExtra("postId", postId)
                .putExtra("replyId", replyId)
                .putExtra("childReplyId", childReplyId)
                .putExtra("replyToReply", replyToReply)
        )
    }

    /**
     * Writing a new post sends communityId. Editing, in openCommunityPostForm below, sends postId
     * to the same form screen.
     */
    fun toCommunityPostWrite(communityId: String, tripId: String? = null, resultLauncher: ActivityResultLauncher<Intent>? = null) {
        val intent = newIntent(CommunityPostFormActivity::class.java)
            .putExtra("communityId", communityId)
            .putExtra("tripId", tripId)
        resultLauncher.launchWithFallback(intent)
    }

    /**
     * Sets no-animation in the same way as openSearchResult, but always starts through the given
     * launcher.
     */
    fun toCommunitySearchResult(resultLauncher: ActivityResultLauncher<Intent>, communityId: String?, query: String?) {
        val intent = newIntent(CommunitySearchResultActivity::class.java)
            .putExtra("communityId", communityId)
            .putExtra("q", query)
            .putExtra("noActivityCloseTransition", true)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        resultLauncher.launchWithFallback(intent)
    }

    fun openCommunityPostForm(postId: String, resultLauncher: ActivityResultLauncher<Intent>?) {
        val intent = newIntent(CommunityPostFormActivity::class.java)
            .putExtra("postId", postId)
        resultLauncher.launchWithFallback(intent)
    }

    /**
     * checkEvent defaults to false. No launch flags are set here.
     */
    fun toMyTrip(trip: Trip, checkEvent: Boolean = false) {
        launchIntent(
            newIntent(TripHomeActivity::class.java)
                .putExtra("tripId", trip.id)
                .putExtra("checkEvent", checkEvent)
        )
    }

    fun openReply(replyId: String) {
        openResource(ResourceType.REPLY, replyId)
    }

    fun openClipResource(clipId: String) {
        openResource(ResourceType.CLIP, clipId)
    }

    fun openReviewResource(reviewId: String) {
        openResource(ResourceType.REVIEW, reviewId)
    }

    /**
     * Opens the report screen for the resource type's value. openReply, openClipResource and
     * openReviewResource are shorthands for it.
     */
    fun openResource(resourceType: ResourceType, resourceId: String) {
        openReport(resourceType.value, resourceId)
    }

    /**
     * Unknown type strings return early. Known types other than the five handled here do nothing,
     * and TNA opens the tour screen without a region.
     */
    fun openResourceDetail(resource: ReviewResource) {
        val type = ResourceType.fromString(resource.type) ?: return
        when (type) {
            ResourceType.ARTICLE -> toArticleDetail(resource.id, resource.regionId)
            ResourceType.ATTRACTION -> toAttraction(resource.id, resource.regionId)
            ResourceType.RESTAURANT -> toRestaurant(resource.id, resource.regionId)
            ResourceType.TNA -> openTnaProduct(resource.id)
            ResourceType.HOTEL -> toHotel(resource.id, resource.regionId)
            else -> Unit
        }
    }

    /**
     * Sends the POI title, its cluster id and count, and the current filter state.
     */
    fun openPoiOtherBranchList(poi: HasReview<out POI>, filter: FilterState, destinationId: DestinationId) {
        val intent = newIntent(PoiOtherBranchListActivity::class.java)
            .putExtra("poiName", poi.title)
            .putExtra("regionId", destinationId.regionId)
            .putExtra("clusterId", poi.clusterId)
            .putExtra("clusterCount", poi.clusterCount)
            .putExtra("poiFilter", filter)
        launchIntent(intent.putZoneId(destinationId.zoneId))
    }

    fun openLinkContent(linkId: String) {
        launchIntent(
            newIntent(LinkExternalContentsWebViewActivity::class.java)
                .putExtra("linkId", linkId)
        )
    }

    fun openNotificationList() {
        launchIntent(newIntent(NotificationListActivity::class.java))
    }

    fun openLnbHome() {
        toTripleWeb(getString(R.string.lnb_page))
    }

    /**
     * Null or empty ids are left out of the query. With both present, _triple_lnb_zone_id and then
     * _triple_lnb_trip_id are appended.
     */
    fun openLnbHome(zoneId: String?, tripId: String?) {
        val uriBuilder = Uri.parse(getString(R.string.lnb_page)).buildUpon()
        if (!zoneId.isNullOrEmpty()) {
            uriBuilder.appendQueryParameter("_triple_lnb_zone_id", zoneId)
        }
        if (!tripId.isNullOrEmpty()) {
            uriBuilder.appendQueryParameter("_triple_lnb_trip_id", tripId)
        }
        toTripleWeb(uriBuilder.toString())
    }

    /**
     * Either clip id may be null; both are put as given.
     */
    fun toClip(clipId: String? = null, adClipId: String? = null) {
        launchIntent(
            newIntent(ClipActivity::class.java)
                .putExtra("clipId", clipId)
                .putExtra("adClipId", adClipId)
        )
    }

    fun toClipList(clipId: String? = null) {
        launchIntent(
            newIntent(ClipListActivity::class.java)
                .putExtra("startClipId", clipId)
        )
    }

    /**
     * Hands the raw url to DispatchActivity as intent data and starts it directly, without
     * launchForResult's resolve check. overridePendingTransition(0, 0) turns off the transition
     * animation.
     */
    fun dispatch(url: String) {
        val activity = this.activity
        if (activity != null && !activity.isFinishing) {
            val intent = newIntent(DispatchActivity::class.java).setData(Uri.parse(url))
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Targets the developer screen by class name inside this package. If no such activity exists,
     * launchIntent fails to resolve it and shows the not-found toast. Any exception, such as the
     * one from a released activity, is logged.
     */
    fun openDeveloperMenu() {
        try {
            val intent = Intent()
            val packageName = activity!!.packageName
            intent.component = ComponentName(packageName, "com.telretec.triple.debug.view.DeveloperActivity")
            launchIntent(intent)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun openInvitationCode(invitationCode: String?) {
        launchIntent(
            newIntent(InvitationCodeActivity::class.java)
                .putExtra("invitationCode", invitationCode)
        )
    }

    fun openTripleWebPath(path: String) {
        toTripleWeb(path)
    }

    /**
     * Opens the write form with the given rating already set.
     */
    fun openReviewRating(reviewable: Reviewable, rating: Int) {
        toReviewWrite(
            regionId = reviewable.regionId,
            objectId = reviewable.id,
            objectType = reviewable.type,
            rating = rating
        )
    }

    /**
     * Takes the resource type as a plain string; openResource passes the enum's value.
     */
    fun openReport(resourceType: String, resourceId: String) {
        launchIntent(
            newIntent(CommonReportActivity::class.java)
                .putExtra("resource_type", resourceType)
                .putExtra("resource_id", resourceId)
        )
    }

    fun openReviewWrite(reviewable: Reviewable, attachments: ArrayList<Attachment>?) {
        toReviewWrite(
            regionId = reviewable.regionId,
            objectId = reviewable.id,
            objectType = reviewable.type,
            attachments = attachments
        )
    }

    /**
     * Numbers and enums travel as strings: rating 4 becomes the text "4", and AccessMode.WRITE
     * becomes "write". go_to_detail_after_writing is true unless set otherwise. photoFirst uses
     * the key from ReviewFormExtras. The result returns under 101.
     */
    fun toReviewForm(
        regionId: String?,
        resourceId: String,
        resourceType: String,
        action: AccessMode? = null,
        rating: Int? = null,
        photoFirst: Boolean? = null,
        attachments: ArrayList<Attachment>? = null,
        goToDetailAfterWriting: Boolean? = null,
        xVisitDate: String? = null,
    ) {
        val intent = newIntent(ReviewFormActivity::class.java)
            .putExtra("regionId", regionId)
            .putExtra("resource_type", resourceType)
            .putExtra("resource_id", resourceId)
            .putExtra("rating", rating?.toString())
            .putExtra("action", action?.name?.lowercase(Locale.ROOT))
            .putExtra(ReviewFormExtras.photoFirstKey, photoFirst)
            .putExtra("go_to_detail_after_writing", goToDetailAfterWriting ?: true)
            .putExtra("visit_date", xVisitDate)
            .putParcelableArrayListExtra("attachments", attachments)
        launchForResult(intent, 101)
    }

    /**
     * The store app's market: uri is tried first. newTask is applied the same way to both the
     * store intent and the web intent.
     */
    fun toPlayStore(packageName: String?, newTask: Boolean = false): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=$packageName")
        if (canResolveIntent(intent)) {
            if (newTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return launchIntent(intent)
        }
        // No store app is installed, so open the store web page instead.
        val webIntent = Intent(Intent.ACTION_VIEW)
        webIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        if (newTask) {
            webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return launchIntent(webIntent)
    }

    private fun openOutlinkWeb(url: String, title: String?, referrer: String?) {
        launchIntent(
            newIntent(OutlinkWebViewActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("referrer", referrer)
        )
    }

    /**
     * Despite its name, email may hold a tel: or mailto: uri string. tel opens the dialer, and
     * mailto opens a chooser titled from resources. Anything else, including null, goes to
     * resolve, which ignores null or blank values.
     */
    fun openContact(email: String?) {
        val uri = if (email != null) Uri.parse(email) else null
        when (uri?.scheme) {
            "tel" -> {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = uri
                launchIntent(intent)
                return
            }
            "mailto" -> {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = uri
                launchIntent(Intent.createChooser(intent, getString(R.string.label_intent_choose)))
                return
            }
        }
        resolve(email)
    }

    /**
     * Spots are capped at the first 30, so for 45 spots only the first 30 are sent. A null or
     * empty list leaves the extra out.
     */
    fun toMap(mapType: ScreenType, parameter: Trip2, spots: List<Spot>? = null, searchAround: Boolean = false) {
        val destinationId = parameter.destinationId
        val intent = newIntent(MapsActivity::class.java)
            .putExtra("mapType", mapType)
            .putExtra("mapParameter", parameter)
            .putExtra("tripId", parameter.tripId)
            .putExtra("searchAround", searchAround)
            .putZoneId(destinationId?.zoneId)
            .putRegionId(destinationId?.regionId)
        if (!spots.isNullOrEmpty()) {
            intent.putParcelableArrayListExtra("spots", ArrayList(spots.take(30)))
        }
        launchIntent(intent)
    }

    /**
     * Only Attraction, Restaurant and Hotel open. Any other POI type, or null, does nothing.
     */
    fun openPoi(poi: POI?) {
        when (poi) {
            is Attraction -> openAttractionPoi(poi)
            is Restaurant -> openRestaurantPoi(poi)
            is Hotel -> openHotelPoi(poi)
        }
    }

    fun openProfileEdit(currentName: String?, currentPhoto: String?) {
        val intent = newIntent(ProfileEditActivity::class.java)
            .putExtra("currentName", currentName)
            .putExtra("currentPhoto", currentPhoto)
        launchIntent(intent)
    }

    fun openAuthGuard() {
        launchIntent(newIntent(AuthGuardActivity::class.java))
    }

    fun openTripPreference(tripId: String, showSkipButton: Boolean) {
        val intent = newIntent(TripPreferenceActivity::class.java)
            .putExtra("tripId", tripId)
            .putExtra("showSkipButton", showSkipButton)
        // The preference screen returns its result under 212.
        launchForResult(intent, 212)
    }

    /**
     * The start index travels as a string, so index 3 arrives as the text "3". The media list is
     * sent as a parcelable ArrayList.
     */
    fun openMediaViewer(mediaViewerModels: List<MediaUiModel>, index: Int, gridStyle: Boolean, referrer: String?) {
        val intent = newIntent(MediaViewerActivity::class.java)
            .putParcelableArrayListExtra("medias", ArrayList(mediaViewerModels))
            .putExtra("index", index.toString())
            .putExtra("gridStyle", gridStyle)
            .putExtra("referrer", referrer)
        launchIntent(intent)
    }

    /**
     * Static helpers that work without a Navigator instance.
     */
    companion object {
        /**
         * If the activity is finishing, this returns without exiting. Otherwise it finishes all
         * activities in the task's affinity and ends the process with status 0. With a null
         * activity, the process ends at once.
         */
        fun exitApp(activity: Activity?) {
            if (activity != null) {
                if (activity.isFinishing) {
                    return
                }
                activity.finishAffinity()
            }
            exitProcess(0)
        }

        /**
         * NEW_TASK allows starting from a context that is not an activity. With CLEAR_TASK, the
         * task is also emptied, so StartActivity becomes its only screen. A null context does
         * nothing, and the toast message is added only when given.
         */
        fun openStartScreen(context: Context?, toastMessage: String? = null) {
            if (context != null) {
                val intent = Intent(context, StartActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                if (toastMessage != null) {
                    intent.putExtra("toast_message", toastMessage)
                }
                context.startActivity(intent)
            }
        }
    }
}
