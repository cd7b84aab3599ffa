/*
 * Exercises the lounge and the screens around it under Robolectric: an itinerary's web page and
 * its JavaScript share bridge, the lounge's review and itinerary tabs, reporting a review, turning
 * a trip into a draft itinerary, and the trip home's tabs. Data is seeded through the app's own
 * logic classes inside runBlocking, so it exists before any screen is built. Each screen is built
 * from the intent a launcher activity's navigator starts. Private view-tree helpers find the
 * WebView, texts, lists, bound rows and started intents. Loads are asynchronous, so checks poll
 * with idleUntil.
 */
package com.telretec.triple.community

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsEvent
import app.analytics3.Analytics
import app.binding2.ListItemBaseBinding
import app.checklist.ItineraryListFragment
import app.checklist.ReviewListFragment
import app.config.DestinationId
import app.dialog.SelectableItemDialog
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.event2.ShareEvent
import app.feature.item.ContentTypeFilter
import app.feature.item.ReviewFeedItem
import app.logic.ContentLogic
import app.logic.ReviewLogic
import app.logic.UrlPolicy
import app.res.ResourceIds
import bridge.JavascriptBridgeBase
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.request.ItineraryCreateRequest
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.feature.itinerary.ItineraryEditorActivity
import com.telretec.triple.feature.lounge.ItineraryDetailWebActivity
import com.telretec.triple.feature.triphome.TabType
import com.telretec.triple.feature.triphome.TripHomeActivity
import com.telretec.triple.feature.triphome.TripHomeTabAdapter
import com.telretec.triple.tools.listAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telretec.triple.feature.lounge.SelectTripToShareActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.dragUpToAndTap
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.view.CommonReportActivity
import com.telretec.triple.view.LoungeActivity
import com.telretec.triple.view.MileageActivity
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import logic.ItineraryLogic
import logic.TripPlanLogic
import lounge.SpecialItemDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/** The lounge: shared itineraries and reviews of a destination, an itinerary's page, and sharing a trip as an itinerary. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class LoungeTest {

    /**
     * JUnit makes a new instance per test, so signAsForeignBuild runs once for each test, before
     * any screen is built.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * A depth-first search that returns the first WebView in child order, or null when the tree
     * has none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    /**
     * Collects the text of every TextView in depth-first order; a view that is neither a TextView
     * nor a group adds nothing. For example, a group holding a title and a subtitle gives [title,
     * subtitle].
     */
    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /**
     * Returns the first RecyclerView found depth-first and does not look inside it; null if there
     * is none.
     */
    private fun firstList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstList(g.getChildAt(it)) } }

    /** The row that [adapter] bound at [position], as a list on the screen lays it out. */
    private fun Activity.rowOf(adapter: RecyclerView.Adapter<*>, position: Int): View? = window.decorView.descendants().filterIsInstance<RecyclerView>()
        .firstNotNullOfOrNull { l -> l.findViewHolderForAdapterPosition(position)?.takeIf { h -> h.bindingAdapter === adapter }?.itemView }

    /** The screen this one opens next. */
    private fun Activity.opened(): Intent {
        // nextStartedActivity hands each recorded intent out only once, so successive calls return
        // successive screens. The poll waits for starts that happen asynchronously.
        var next: Intent? = null
        idleUntil { next = shadowOf(this).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun itineraryPageLoadsItsPathWithGeotagAndAnchorAndSharesThroughTheChooser() {
        // The trailing slash is trimmed so that building "$host/…" never produces a double slash.
        val host = context.appInstance(UrlPolicy::class.java).baseUrl.trimEnd('/')
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        // Each argument shows up in the loaded URL below: the region geotag as geotag_id and
        // geotag_type, application as a query flag, and scrollToReply as the "#reply" anchor.
        from.navigator.toItineraryDetail("i1", NamedGeotag("r-tokyo", GeotagType.REGION), scrollToReply = true, application = true)
        Robolectric.buildActivity(ItineraryDetailWebActivity::class.java, shadowOf(from).nextStartedActivity).setup().use {
            val screen = it.get()
            shadowOf(Looper.getMainLooper()).idle()
            val webView = webViewIn(screen.window.decorView)!!
            assertEquals("$host/trips/lounge/itineraries/i1?application=true&geotag_id=r-tokyo&geotag_type=triple-region#reply", shadowOf(webView).lastLoadedUrl)
            // The page talks to the app through the "Soto" JavaScript interface; calling
            // postMessage acts as the page sending a command.
            val soto = shadowOf(webView).getJavascriptInterface("Soto") as JavascriptBridgeBase<*>
            // A share command with method "others" makes the app open the system chooser instead
            // of a particular app.
            soto.postMessage("""{"command":"share","title":"Tokyo 3 days","description":"d","link":"$host/trips/lounge/itineraries/i1","method":"others"}""")
            var chooser: Intent? = null
            idleUntil { chooser = shadowOf(screen).nextStartedActivity; chooser != null }
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            // The user picks a chat app: the chooser reports it to the app's result receiver, which logs the share with it.
            val shares = mutableListOf<AnalyticsEvent>()
            // The agent is added only after the chooser opened, and it keeps only ShareEvents, so
            // only the logged choice is recorded.
            Analytics.addAgent(object : Analytics.Agent {
                override fun onEvent(event: AnalyticsEvent) { if (event is ShareEvent) shares += event }
                override fun onIdentify(userId: String?, userName: String?, mileageLevel: Int?) {}
            })
            // Stands in for the chooser's callback by firing its result IntentSender with the
            // picked component, as the system does once a user chooses.
            chooser!!.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!.sendIntent(context, 0,
                Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.chat", "org.example.chat.Share")), null, null)
            // The event's method field is read by reflection and matched against the chosen
            // component's package name.
            val chosen = { shares.filter { e -> ReflectionHelpers.getField<String>(e, "method") == "org.example.chat" } }
            idleUntil { chosen().isNotEmpty() }
            // The share is logged with type "url" and the shared link as the itemId.
            assertEquals(listOf("url", "$host/trips/lounge/itineraries/i1"), listOf("type", "itemId").map { f -> ReflectionHelpers.getField<String>(chosen().single(), f) })
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen laid out as drawn (texts at their drawn size, pages scrolled to)
    fun loungeListsTheDestinationsReviewsAndItinerariesAndOffersToShareAMatchingTrip() {
        // newTokyoTrip signs the user in and gives a trip, which the review and itinerary below
        // are tied to.
        val trip = context.newTokyoTrip("lounge7c@example.com")
        val shared = runBlocking {
            context.appInstance(ReviewLogic::class.java).write("attraction", "p-skytree", ReviewLogic.ReviewDraft(5, "야경이 최고", null, null), "r-tokyo", null)
            val itineraries = context.appInstance(ItineraryLogic::class.java)
            // The itinerary is created from the trip and then published; its id is what the
            // itineraries tab must list.
            itineraries.create(ItineraryCreateRequest(trip.id)).id.id.also { itineraries.publish(it) }
        }
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        // Each call starts the lounge on a given tab through the navigator and builds a fresh
        // LoungeActivity from the captured intent.
        fun lounge(tab: ContentTypeFilter) = Robolectric.buildActivity(LoungeActivity::class.java, from.navigator.toLounge(trip.id, null, "r-tokyo", tab).let { shadowOf(from).nextStartedActivity }).setup()
        lounge(ContentTypeFilter.REVIEW).use {
            val screen = it.get()
            var reviews: ReviewListFragment? = null
            // The review fragment is added and then fills asynchronously, so both are awaited in
            // one poll.
            idleUntil { reviews = screen.supportFragmentManager.fragments.filterIsInstance<ReviewListFragment>().firstOrNull(); (reviews?.listAdapter?.itemCount ?: 0) > 0 }
            // A review row as the list makes and binds it (this host doesn't scroll the lounge's pager to its second page).
            val adapter = reviews!!.listAdapter
            // The review is found by its comment rather than by position, since the feed may hold
            // other items.
            val mine = adapter.snapshot().items.indexOfFirst { r -> (r as ReviewFeedItem).comment.get() == "야경이 최고" }
            // A detached FrameLayout serves as the parent, so the row is made and bound without
            // the pager showing its page.
            val row = adapter.createViewHolder(FrameLayout(screen), adapter.getItemViewType(mine)).also { adapter.bindViewHolder(it, mine) }
            assertTrue(texts(row.itemView).contains("야경이 최고"))
        }
        // On its itineraries it lists the one shared from the trip, with its author: the user drags the list to its title and touches it, and it opens.
        lounge(ContentTypeFilter.ITINERARY).use {
            val screen = it.get()
            // A lambda, so each use reads the fragment and its adapter as they are now.
            val list = { screen.supportFragmentManager.fragments.filterIsInstance<ItineraryListFragment>().firstOrNull()?.feedAdapter }
            idleUntil { list()?.snapshot()?.items.orEmpty().any { i -> i.feedId == shared } }
            val itineraries = list()!!
            val at = itineraries.snapshot().items.indexOfFirst { i -> i.feedId == shared }
            // The title is taken to be the row's first child; it is null until the row at that
            // position is bound on screen.
            val title = { (screen.rowOf(itineraries, at) as? ViewGroup)?.getChildAt(0) }
            screen.dragUpToAndTap(screen.binding.viewPager, title)
            // The author's name appears among the row's texts.
            assertTrue(texts(screen.rowOf(itineraries, at)!!).contains("Kim"))
            // The touch opens the itinerary's web page with the published itinerary's id.
            assertEquals(ItineraryDetailWebActivity::class.java.name to shared, screen.opened().let { n -> n.component!!.className to n.getStringExtra("itineraryId") })
            // Sharing a trip of this destination: the write button offers it first, and the trip list to share opens.
            screen.binding.closeButton.performClick()
            idleUntil { screen.supportFragmentManager.findFragmentByTag("LoungeWriteSelectionDialog") != null }
            // The dialog draws its title ("Write") above its options, and the user touches the first where it is drawn.
            val shown = (screen.supportFragmentManager.findFragmentByTag("LoungeWriteSelectionDialog") as DialogFragment).dialog!!.window!!.decorView
            var first: View? = null
            // Waits until the dialog's first option has a height, that is, until it has been laid
            // out, since positions are compared next.
            idleUntil { first = firstList(shown)?.getChildAt(0)?.takeIf { v -> v.height > 0 }; first != null }
            val heading = shown.descendants().single { v -> v.isShown && (v as? TextView)?.text?.toString() == screen.getString(ResourceIds.LOUNGE_FILTER_BUTTON) }
            val y = IntArray(2).also { xy -> first!!.getLocationInWindow(xy) }[1]
            val titleY = IntArray(2).also { xy -> heading.getLocationInWindow(xy) }[1]
            // The title's bottom must not pass the option's top. For example, a title at y 100
            // that is 40 high needs the option at 140 or below.
            assertTrue("title drawn at $titleY, first option at $y", titleY + heading.height <= y)
            // The option is touched where it is drawn, dragging the dialog's content up if needed.
            screen.dragUpToAndTap(shown) { first }
            var next: Intent? = null
            idleUntil { next = shadowOf(screen).nextStartedActivity; next != null }
            // Sharing opens the trip-selection screen for the lounge's region.
            assertEquals(SelectTripToShareActivity::class.java.name to "r-tokyo", next!!.component!!.className to next!!.getStringExtra("regionId"))
        }
    }

    @Test
    fun reportingAnotherUsersReviewFromItsMenuOpensTheReportScreenAndTheReviewStays() {
        // A first user signs up and writes the review; newTokyoTrip below signs in a second user,
        // so the review belongs to someone else.
        context.signUpAndSignIn("lounge-lee@example.com", "Lee")
        val theirs = runBlocking {
            context.appInstance(ReviewLogic::class.java).write("attraction", "p-skytree", ReviewLogic.ReviewDraft(4, "전망대 줄이 길어요", null, null), "r-tokyo", null).id
        }
        val trip = context.newTokyoTrip("lounge-reader@example.com")
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        Robolectric.buildActivity(LoungeActivity::class.java, from.navigator.toLounge(trip.id, null, "r-tokyo", ContentTypeFilter.REVIEW).let { shadowOf(from).nextStartedActivity }).setup().use {
            val screen = it.get()
            var reviews: ReviewListFragment? = null
            // Waits until that user's review is in the loaded feed, not merely until the feed is
            // non-empty.
            idleUntil { reviews = screen.supportFragmentManager.fragments.filterIsInstance<ReviewListFragment>().firstOrNull(); reviews?.listAdapter?.snapshot()?.items.orEmpty().any { r -> r.feedId == theirs } }
            val adapter = reviews!!.listAdapter
            val at = adapter.snapshot().items.indexOfFirst { r -> r.feedId == theirs }
            val row = adapter.createViewHolder(FrameLayout(screen), adapter.getItemViewType(at)).also { h -> adapter.bindViewHolder(h, at) }
            // The review's menu (another user's: report), and the user picks its one entry.
            row.itemView.descendants().firstNotNullOf { v -> DataBindingUtil.getBinding<ViewDataBinding>(v) as? ListItemBaseBinding }.subtitle.performClick()
            var menu: SelectableItemDialog? = null
            // The dialog's view exists only after the fragment is created, so the poll waits for
            // it before reading entries.
            idleUntil { menu = screen.supportFragmentManager.fragments.filterIsInstance<SelectableItemDialog>().firstOrNull(); menu?.view != null }
            // The adapter's view-holder type is erased, so the cast that lets entries be created
            // and bound by hand is unchecked.
            @Suppress("UNCHECKED_CAST") val entries = menu!!.requireView().descendants().firstNotNullOf { v -> v as? RecyclerView }.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val entry = entries.createViewHolder(FrameLayout(screen), entries.getItemViewType(0)).also { h -> entries.bindViewHolder(h, 0) }.itemView
            assertTrue(texts(entry).contains("Report"))
            entry.performClick()
            val next = screen.opened()
            // The report screen receives the resource type "review" and the review's id as extras.
            assertEquals(listOf(CommonReportActivity::class.java.name, "review", theirs), listOf(next.component!!.className, next.getStringExtra("resource_type"), next.getStringExtra("resource_id")))
            // Opening the report leaves the review in the store.
            assertTrue(LocalApiServer.store.get("reviews", theirs) != null)
        }
    }

    @Test
    fun aTripChosenToShareBecomesADraftItineraryInTheEditor() {
        val trip = context.newTokyoTrip("sharetrip7c@example.com")
        runBlocking {
            // The p-skytree POI is added to the trip's plan before the trip is chosen for sharing.
            context.appInstance(TripPlanLogic::class.java).addPoiPlan(trip.id, 1, context.appInstance(ContentLogic::class.java).getPoiById("p-skytree").source)
        }
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.openShareTrip(DestinationId(null, "r-tokyo"))
        Robolectric.buildActivity(SelectTripToShareActivity::class.java, shadowOf(from).nextStartedActivity).setup().use {
            val screen = it.get()
            // The trips are listed by the first adapter inside the list's ConcatAdapter.
            val trips = (screen.binding.list.adapter as ConcatAdapter).adapters.first() as SpecialItemDelegate
            idleUntil { trips.itemCount > 0 }
            val mine = trips.snapshot().items.indexOfFirst { t -> t.trip.id == trip.id }
            // The user touches the trip's row where the list draws it.
            var row: View? = null
            // rowOf stays null until the list has laid out the trip's row, so this waits for it.
            idleUntil { row = screen.rowOf(trips, mine); row != null }
            screen.dragUpToAndTap { row }
            val next = screen.opened()
            assertEquals(ItineraryEditorActivity::class.java.name, next.component!!.className)
            // The trip has exactly one itinerary status, which single() requires, and the editor
            // opens that draft.
            val draft = runBlocking { context.appInstance(ItineraryLogic::class.java).getMyStatuses(listOf(trip.id)) }.single()
            assertEquals(draft.id.id, next.getStringExtra("itineraryId"))
        }
    }
    @Test
    fun theTripHomeWithABlankTabOrderSettingShowsTheDefaultTabsTheDestinationOffers() {
        val trip = context.newTokyoTrip("tabs7e@example.com")
        // A blank tab-order setting is set as the remote-config default; the task completes
        // asynchronously, so it is awaited.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("trip_home_category_tab_order" to ""))
        idleUntil { defaults.isComplete }
        // The skipRegionMovie extra is passed so the trip home builds its tabs directly.
        val intent = Intent(context, TripHomeActivity::class.java).putExtra("tripId", trip.id).putExtra("skipRegionMovie", true)
        Robolectric.buildActivity(TripHomeActivity::class.java, intent).setup().use {
            val tabs = it.get().listAdapter(TripHomeTabAdapter::class.java)!!
            idleUntil { tabs.itemCount > 0 }
            // With the blank setting the tabs follow this fixed order, and the Tokyo trip offers
            // all six.
            assertEquals(listOf(TabType.ARTICLE, TabType.AIR, TabType.HOTEL, TabType.ATTRACTION, TabType.RESTAURANT, TabType.LOUNGE), tabs.items.map { t -> t.tabType })
        }
    }
}
