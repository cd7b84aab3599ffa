/*
 * Exercises the trip home and the plan screen end to end against LocalApiServer. Each test makes a
 * Tokyo trip and seeds scraps, plans or a draft through the app's logic classes. It then opens the
 * activity with Robolectric and drives it through taps, gestures, direct callbacks or result
 * intents. Assertions read both the screen's adapters and LocalApiServer.store, so a visible
 * change and its stored record are checked together. Touch-driven steps rely on laid-out
 * positions, using native graphics where sizes matter, and send MotionEvents to the decor view.
 * Every wait is an idleUntil poll, because loads and saves finish asynchronously.
 */
package com.telretec.triple.trips

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListLayoutBinding
import app.di2.appInstance
import app.dialog.SelectableItemDialog
import app.feature.selection.ButtonsItem
import app.feature.selection.MemoItem
import app.feature.selection.MyPlaceItem
import com.telretec.triple.R
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.dragUpToAndTap
import com.telretec.triple.view.MyActivity
import com.telretec.triple.view.TripScheduleActivity
import org.robolectric.shadows.ShadowActivity
import app.checklist.viewmodel.TripPlanItemDialogViewModel
import app.feature.selection.PoiItem
import app.spot.ListItem
import app.itinerary.adapter.ItineraryItemAdapter
import app.logic.ContentLogic
import app.logic.ScrapLogic
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.NewProcess
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.request.CustomPoi
import com.telretec.triple.api.model.request.ItineraryCreateRequest
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.feature.itinerary.DayButtonList
import com.telretec.triple.feature.itinerary.DayCommentItem
import com.telretec.triple.feature.itinerary.DayItemPoiUiModel
import com.telretec.triple.feature.itinerary.ItineraryEditorActivity
import com.telretec.triple.feature.itinerary.ItineraryItemForm
import com.telretec.triple.feature.itinerary.ItineraryItemFormTarget
import com.telretec.triple.feature.triphome.TabType
import com.telretec.triple.feature.triphome.TripHomeActivity
import com.telretec.triple.feature.triphome.TripHomeTabAdapter
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.dayFromToday
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.listAdapter
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.tools.pullDown
import com.telretec.triple.view.TalveVexActivity
import feed.item.FeedItem
import java.text.SimpleDateFormat
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.d
import localapi.o
import localapi.objs
import localapi.s
import logic.ItineraryLogic
import logic.TripPlanLogic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class TripHomeAndPlansTest {


    // Each test is a new process of the app (CloudinaryLogic, which the itinerary editor gets, inits MediaManager once per process).
    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun theTripHomeShowsTheConfiguredTabsTheDestinationOffersAndAFeedGreetingTheUserAboveTheTripsPlaces() {
        val trip = context.newTokyoTrip("home7e@example.com")
        // One place is scrapped before the home opens, so exactly that row must carry a scrap
        // mark.
        runBlocking { context.appInstance(ScrapLogic::class.java).add(context, ScrapType.ATTRACTION, "p-sensoji", "r-tokyo") }
        // The tab order per trip status comes from Remote Config (not reachable here; empty in-app defaults): as the console holds it.
        val order = listOf("여행전", "여행중", "여행후", "기본").joinToString(",") { s -> """{"trip_status":"$s","order":"hotel,tna,attraction,lanravo,restaurant,lounge"}""" }
        // The order is set as a default and the task is polled until complete, so the home can
        // read it without a fetch.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("trip_home_category_tab_order" to "[$order]"))
        idleUntil { defaults.isComplete }
        val intent = Intent(context, TripHomeActivity::class.java).putExtra("tripId", trip.id).putExtra("skipRegionMovie", true)
        Robolectric.buildActivity(TripHomeActivity::class.java, intent).setup().use {
            val feed = it.get().feedAdapter
            // The rows come with their scrap marks (the page reads them from the app's scrap store as it loads): waits for both.
            idleUntil { feed.snapshot().items.size > 1 && feed.snapshot().items.any { f -> (f as? FeedItem.SingleItem)?.observableState?.get() == true } }
            val items = feed.snapshot().items
            assertEquals(FeedItem.HeaderItem.instance, items.first())
            assertEquals("Kim", FeedItem.HeaderItem.instance.titles.get())
            val places = items.drop(1).map { f -> f as FeedItem.SingleItem }
            // The ids are sorted before comparing, because only the set of the trip's places is
            // checked here, not their feed order.
            assertEquals(listOf("p-gyoen", "p-ichiran", "p-sensoji", "p-skytree", "p-tokyohotel"), places.map { p -> p.resourceId }.sorted())
            assertEquals(listOf("p-sensoji"), places.filter { p -> p.observableState.get() }.map { p -> p.resourceId })
            // Tokyo has no tours on the stand-in: that tab is left out; its local chat room gives the chat tab, its tab menu the lounge.
            val tabs = it.get().listAdapter(TripHomeTabAdapter::class.java)!!
            idleUntil { tabs.itemCount > 0 }
            // Five tabs follow the configured order without tna. The assertion fixes CHAT's place
            // between ATTRACTION and RESTAURANT.
            assertEquals(listOf(TabType.HOTEL, TabType.ATTRACTION, TabType.CHAT, TabType.RESTAURANT, TabType.LOUNGE), tabs.items.map { t -> t.tabType })
        }
    }

    @Test
    fun pullingTheTripFeedDownReloadsItsPlaces() {
        // The pull reloads the feed; it must not swap the feed for empty data and leave it empty.
        val trip = context.newTokyoTrip("pull7e@example.com")
        val intent = Intent(context, TripHomeActivity::class.java).putExtra("tripId", trip.id).putExtra("skipRegionMovie", true)
        Robolectric.buildActivity(TripHomeActivity::class.java, intent).setup().use {
            val screen = it.get()
            val feed = screen.feedAdapter
            idleUntil { screen.viewModel.trip.value != null && feed.snapshot().items.size > 1 }
            // These are the row ids before the pull. The same ids, in the same order, must be
            // present after the reload.
            val shown = feed.snapshot().items.map { f -> f.id }
            var loading = false
            var reloaded = false
            // A refresh state of Loading sets loading. Only a non-loading state after that marks
            // the reload done, so states seen before the pull are ignored.
            feed.addLoadStateListener { s -> if (s.refresh is LoadState.Loading) loading = true else if (loading) reloaded = true }
            // What the list's pull-down gesture calls when it is let go past its mark.
            val swipe = screen.binding.includedHeader.refreshLayout
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            idleUntil { reloaded }
            assertEquals(shown, feed.snapshot().items.map { f -> f.id })
        }
    }

    @Test
    fun theTripMenusChangeTripOpensTheUsersTripsAndEditTripDestOpensTheTripsDestinationsAndDates() {
        val trip = context.newTokyoTrip("menu7e@example.com")
        val intent = Intent(context, TripHomeActivity::class.java).putExtra("tripId", trip.id).putExtra("skipRegionMovie", true)
        Robolectric.buildActivity(TripHomeActivity::class.java, intent).setup().use {
            val screen = it.get()
            idleUntil { screen.viewModel.trip.value != null && screen.feedAdapter.snapshot().items.size > 1 } // the feed list above which the sheet's buttons stand
            /** Opens the trip menu from the bottom sheet's edit button (a touch on its middle) and taps its entry [label]; gives the screen it started. */
            fun choose(label: Int): ShadowActivity.IntentForResult {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
                val edit = screen.binding.includedHeader.tripEditButton
                // The touch goes to the decor view at the button's centre in window coordinates,
                // so normal touch dispatch delivers it.
                val at = IntArray(2).also { xy -> edit.getLocationInWindow(xy) }
                for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at[0] + edit.width / 2f, at[1] + edit.height / 2f, 0))
                var menu: SelectableItemDialog? = null
                idleUntil { menu = screen.supportFragmentManager.findFragmentByTag("SelectableItemDialogFragment") as SelectableItemDialog?; menu?.view != null }
                @Suppress("UNCHECKED_CAST") val rows = menu!!.requireView().descendants().firstNotNullOf { v -> v as? RecyclerView }.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
                // Rows are created under a detached FrameLayout and bound one by one. single then
                // picks the row that holds the label's text, so a missing or repeated label fails
                // the test.
                val row = (0 until rows.itemCount).map { i -> rows.createViewHolder(FrameLayout(screen), rows.getItemViewType(i)).also { h -> rows.bindViewHolder(h, i) }.itemView }
                    .single { v -> v.descendants().any { t -> (t as? TextView)?.text?.toString() == screen.getString(label) } }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                row.performClick()
                // peek waits without consuming. The next call takes the started intent, so a later
                // choose sees only its own start.
                idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
                return shadowOf(screen).nextStartedActivityForResult
            }
            val trips = choose(R.string.trip_menu_change_trip)
            // Change trip opens MyActivity on its trip tab.
            assertEquals(MyActivity::class.java.name to "trip", trips.intent.component?.className to trips.intent.getStringExtra("tabType"))
            val schedule = choose(R.string.trip_menu_edit_trip_dest)
            // Editing destinations and dates starts TripScheduleActivity for result 121, with the
            // whole trip as a serializable extra.
            assertEquals(TripScheduleActivity::class.java.name to 121, schedule.intent.component?.className to schedule.requestCode)
            assertEquals(trip.id, (schedule.intent.getSerializableExtra("trip") as Trip).id)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen laid out as drawn (texts and pictures at their drawn size)
    fun thePlanScreenListsEachDaysPlansBetweenItsRowsADeletedPlanLeavesTheTripAndAPickedHotelIsAddedForItsNights() {
        val trip = context.newTokyoTrip("plans7e@example.com")  // 3 days
        val plans = context.appInstance(TripPlanLogic::class.java)
        val content = context.appInstance(ContentLogic::class.java)
        runBlocking {
            // This seeds two plans on day 1, in order, and one on day 3. Day 2 stays empty.
            for ((day, id) in listOf(1 to "p-skytree", 1 to "p-sensoji", 3 to "p-gyoen")) plans.addPoiPlan(trip.id, day, content.getPoiById(id).source)
        }
        // Opened to add lodging next (the "add_trip_lodging" following action): the lodging search opens once the plans show.
        val intent = Intent(context, TalveVexActivity::class.java).putExtra("tripId", trip.id).putExtra("following_action", "add_trip_lodging")
        Robolectric.buildActivity(TalveVexActivity::class.java, intent).setup().use {
            val screen = it.get()
            // A planId of 0 marks rows without a stored plan, so any nonzero id shows that plans
            // have loaded.
            idleUntil { screen.plansAdapter.getItems().any { p -> p.planId != 0L } }
            // Per day: its summary row, its plans in order, its header row (summary and header rows carry no plan).
            val rows = { screen.plansAdapter.getItems().map { p -> p.dayValue to (p as? PoiItem)?.resourceId } }
            // There are nine rows: day 1 has summary, two plans and header; day 2 has only summary
            // and header; day 3 has summary, its one plan and header.
            assertEquals(listOf(1 to null, 1 to "p-skytree", 1 to "p-sensoji", 1 to null, 2 to null, 2 to null, 3 to null, 3 to "p-gyoen", 3 to null), rows())

            // A touch on a plan row's Delete line (binding_5), with the list dragged up into the window, asks first; the plan goes once the user confirms.
            val before = ShadowDialog.getShownDialogs().size
            val skytree = screen.plansAdapter.getItems().indexOfFirst { p -> (p as? PoiItem)?.resourceId == "p-skytree" }
            val list = screen.window.decorView.descendants().filterIsInstance<RecyclerView>().single { l -> l.adapter === screen.plansAdapter }
            // The row is looked up by adapter position and may have no view holder yet, so the
            // lookup is a lambda that returns null in that case.
            screen.dragUpToAndTap { list.findViewHolderForAdapterPosition(skytree)?.itemView?.descendants()?.single { v -> (v as? TextView)?.text == screen.getString(R.string.delete) } }
            idleUntil { ShadowDialog.getShownDialogs().size > before }
            // Nothing is removed before the user confirms: there are still 9 rows.
            assertEquals(9, rows().size)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
            // button1 is the dialog's positive button.
            ShadowDialog.getShownDialogs().last().findViewById<android.widget.Button>(android.R.id.button1)!!.performClick()
            idleUntil { rows().size == 8 }
            assertEquals(listOf(1 to null, 1 to "p-sensoji", 1 to null), rows().take(3))
            // The store keeps the two remaining plans, in their order.
            val kept = LocalApiServer.store.find("plans") { p -> p.s("tripId") == trip.id }.map { p -> p.s("contentId") }
            assertEquals(listOf("p-sensoji", "p-gyoen"), kept)

            // The lodging search answers with a hotel, the schedule picker with its last two nights: one plan per day.
            val search = shadowOf(screen).nextStartedActivityForResult
            // The lodging search from the following action was started for a result with request
            // code 109.
            assertEquals(109, search.requestCode)
            val hotel = runBlocking { content.getPoiById("p-tokyohotel") }.source
            // Returning the hotel as the poi extra leads the screen to start the schedule picker
            // next.
            shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("poi", hotel))
            val picker = shadowOf(screen).nextStartedActivityForResult
            val day = SimpleDateFormat("yyyy-MM-dd")
            // Days 4 and 5 after today are the trip's days 2 and 3, since the trip starts 3 days
            // ahead, so one hotel plan is made for each.
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().putExtra("selectableStartDate", day.parse(dayFromToday(4))).putExtra("selectableEndDate", day.parse(dayFromToday(5))))
            idleUntil { rows().count { r -> r.second == "p-tokyohotel" } == 2 }
            assertEquals(listOf(2 to "p-tokyohotel", 3 to "p-tokyohotel"), rows().filter { r -> r.second == "p-tokyohotel" })
            val hotels = LocalApiServer.store.find("plans") { p -> p.s("tripId") == trip.id && p.s("contentId") == "p-tokyohotel" }.map { p -> p.s("day") }
            assertEquals(listOf("2", "3"), hotels)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen laid out as drawn (texts and pictures at their drawn size)
    fun aMemoWrittenFromDayTwosRowIsStoredAndListedOnDayTwo() {
        val trip = context.newTokyoTrip("daymemo7e@example.com")
        Robolectric.buildActivity(TalveVexActivity::class.java, Intent(context, TalveVexActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            // This is the index of day 2's button row, or -1 until the plans load.
            val dayTwoRow = { screen.plansAdapter.getItems().indexOfFirst { p -> p is ButtonsItem && p.dayValue == 2 } }
            idleUntil { dayTwoRow() >= 0 }
            // Day 2's button row in the list, dragged up into the window; its second button (binding_6) writes the day's memo.
            val list = screen.window.decorView.descendants().filterIsInstance<RecyclerView>().single { l -> l.adapter === screen.plansAdapter }
            // getOrNull keeps the lambda returning null while the row's buttons are not there yet.
            screen.dragUpToAndTap { list.findViewHolderForAdapterPosition(dayTwoRow())?.itemView?.descendants()?.filterIsInstance<android.widget.Button>()?.getOrNull(1) }
            var dialog: androidx.fragment.app.Fragment? = null
            idleUntil { dialog = screen.supportFragmentManager.findFragmentByTag("WriteMemoDialog"); dialog?.view != null }
            // The memo form's views come from the data binding on the first descendant that has
            // one.
            val form = dialog!!.requireView().descendants().firstNotNullOf { v -> DataBindingUtil.getBinding<ListLayoutBinding>(v) }
            form.searchInput.setText("Shinjuku at night")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The secondary button saves the memo. It must then show as a MemoItem on day 2 and be
            // the trip's only stored plan.
            form.secondaryButton.performClick()
            idleUntil { screen.plansAdapter.getItems().any { p -> p is MemoItem } }
            assertEquals(listOf(2), screen.plansAdapter.getItems().filterIsInstance<MemoItem>().map { p -> p.dayValue })
            val stored = LocalApiServer.store.find("plans") { p -> p.s("tripId") == trip.id }.map { p -> p.s("day") to p.s("memo") }
            assertEquals(listOf("2" to "Shinjuku at night"), stored)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen laid out as drawn (texts and pictures at their drawn size)
    fun aPlacePickedInThePlanScreensPlaceSearchIsAddedToTheDayAndItsRowOpensThePlanDetailSheet() {
        val trip = context.newTokyoTrip("addplan7e@example.com")
        val content = context.appInstance(ContentLogic::class.java)
        runBlocking { context.appInstance(TripPlanLogic::class.java).addPoiPlan(trip.id, 1, content.getPoiById("p-skytree").source) }
        Robolectric.buildActivity(TalveVexActivity::class.java, Intent(context, TalveVexActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            idleUntil { screen.plansAdapter.getItems().isNotEmpty() }
            // The add-place button as a user taps it: a touch on the middle of where it is drawn, a moment after the start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            // The button is the parent of the TextView with its English label.
            val button = screen.window.decorView.descendants().single { v -> v is TextView && v.text == "Add place" }.parent as View
            idleUntil { button.isShown && button.height > 0 }
            // The message carries the size and visibility so that a failure shows them.
            assertTrue("add-place button ${button.width}x${button.height} shown=${button.isShown}", button.isShown && button.height > 0)
            val at = IntArray(2).also { xy -> button.getLocationInWindow(xy) }
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at[0] + button.width / 2f, at[1] + button.height / 2f, 0))
            }
            // Pending main-thread work is run so that the started activity is recorded.
            shadowOf(Looper.getMainLooper()).idle()
            val search = shadowOf(screen).nextStartedActivityForResult
            // The place search is started with request code 118.
            assertEquals(118, search.requestCode)
            val picked = ListItem.PoiItem(ListItem.PoiItem.PoiItemType.SEARCHED, regionId = "r-tokyo", poiId = "p-sensoji", name = "센소지")
            // The picked place comes back as searchPoi and must be stored after the existing plan.
            shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("searchPoi", picked))
            val sensoji = { screen.plansAdapter.getItems().firstOrNull { p -> (p as? PoiItem)?.resourceId == "p-sensoji" } }
            idleUntil { sensoji() != null }
            assertEquals(listOf("p-skytree", "p-sensoji"), LocalApiServer.store.find("plans") { p -> p.s("tripId") == trip.id }.map { p -> p.s("contentId") })

            // Day 1's second place: its upper route line (layout_day_planning_item_distance binding_1) tells the way from the first.
            // The lines open only with the list folded: the day title above it dragged down, as a user folds it.
            idleUntil { sensoji()?.subtitle?.get() != null }
            screen.pullDown(screen.binding.placeholder.root)
            // expanded turning false shows that the fold took effect.
            idleUntil { !screen.planningUiModel.expanded.get() }
            val list = screen.window.decorView.descendants().filterIsInstance<RecyclerView>().single { l -> l.adapter === screen.plansAdapter }
            // The first TextView under R.id.stack3 in the new row is the one tapped.
            screen.dragUpToAndTap { list.findViewHolderForAdapterPosition(screen.plansAdapter.getItems().indexOf(sensoji()!!))?.itemView?.findViewById<View>(R.id.stack3)?.descendants()?.filterIsInstance<TextView>()?.first() }
            var sheet: androidx.fragment.app.Fragment? = null
            // The wait lasts until the sheet tagged tripPlanItem is resumed, by which point its
            // ViewModel can be read.
            idleUntil { sheet = screen.supportFragmentManager.findFragmentByTag("tripPlanItem"); sheet?.isResumed == true }
            val detail = sheet!!.viewModelStore.keys().map { k -> sheet!!.viewModelStore[k] }.filterIsInstance<TripPlanItemDialogViewModel>().single()
            assertEquals("센소지", detail.getTitleData().value)
        }
    }

    @Test
    fun aPlaceOfTheUsersOwnMadeFromThePlanScreensMapIsStoredAndListedOnItsDay() {
        val trip = context.newTokyoTrip("myplace7e@example.com")
        Robolectric.buildActivity(TalveVexActivity::class.java, Intent(context, TalveVexActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            idleUntil { screen.plansAdapter.getItems().isNotEmpty() }
            // onMapOpen starts the same place search with request code 118.
            screen.onMapOpen()
            val search = shadowOf(screen).nextStartedActivityForResult
            assertEquals(118, search.requestCode)
            // What the map's "add my own place" (SearchPoiMapActivity.finishWithCustomPoi) hands back for day 2.
            val place = CustomPoi("restaurant", "이치란 본점", "Shinjuku 3-34-11", "g-ichiran", "GOOGLE", 35.6909, 139.7021)
            // planDay names the day. The custom place is stored on its own, and the plan refers to
            // it by customPoiId.
            shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("searchNewCustomPoi", place).putExtra("planDay", 2))
            idleUntil { screen.plansAdapter.getItems().any { p -> p is MyPlaceItem } }
            val stored = LocalApiServer.store.find("plans") { p -> p.s("tripId") == trip.id }.single()
            val custom = LocalApiServer.store.get("customPois", stored.s("customPoiId"))!!
            // The custom place's name is read from source.names.primary in its stored record.
            assertEquals("2" to "이치란 본점", stored.s("day") to custom.o("source")!!.o("names")!!.s("primary"))
            // The list shows one MyPlaceItem on day 2 that refers to the same stored custom place.
            assertEquals(listOf(2 to custom.s("id")), screen.plansAdapter.getItems().filterIsInstance<MyPlaceItem>().map { p -> p.dayValue to p.customPoiId })
        }
    }

    @Test
    fun aPlanDraggedOntoAnotherDaysPlanTakesItsDayAndPlaceAndTheDragsEndSavesTheNewOrderThatTheReloadedListShows() {
        val trip = context.newTokyoTrip("move7e@example.com")
        val content = context.appInstance(ContentLogic::class.java)
        runBlocking {
            for ((day, id) in listOf(1 to "p-skytree", 1 to "p-sensoji", 2 to "p-gyoen")) context.appInstance(TripPlanLogic::class.java).addPoiPlan(trip.id, day, content.getPoiById(id).source)
        }
        Robolectric.buildActivity(TalveVexActivity::class.java, Intent(context, TalveVexActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            val list = screen.plansAdapter
            idleUntil { list.getItems().any { p -> p.planId != 0L } }
            // Day 2's plan (row 5, after day 1's four rows and day 2's summary row) dropped on day 1's first plan, as
            // PlanItemTouchCallback moves it (it takes the target's day); the end of the drag reports the move.
            val gyoen = list.getItem(5)!!
            // The day is set before the move, as the touch callback does, so the row already
            // belongs to day 1 when onPlanMoved saves.
            gyoen.day.set(list.getItem(1)!!.dayValue)
            list.move(5, 1)
            // onPlanMoved reports the drag's start and end positions.
            screen.onPlanMoved(5, 1)
            // This reads the stored plans sorted by their numeric order field, as pairs of day and
            // content id.
            val stored = { LocalApiServer.store.find("plans") { p -> p.s("tripId") == trip.id }.sortedBy { p -> p.d("order") }.map { p -> p.s("day") to p.s("contentId") } }
            // The wait covers both the save and the list being rebuilt. Identity, not equality,
            // tells a reloaded row apart from the moved object.
            idleUntil { stored().first().second == "p-gyoen" && list.getItems()[1] !== gyoen }
            assertEquals(listOf("1" to "p-gyoen", "1" to "p-skytree", "1" to "p-sensoji"), stored())
            // After the reload, all three plans are on day 1, with the moved plan first.
            assertEquals(listOf(1 to "p-gyoen", 1 to "p-skytree", 1 to "p-sensoji"), list.getItems().mapNotNull { p -> (p as? PoiItem)?.let { p.dayValue to it.resourceId } })
        }
    }

    @Test
    fun theItineraryEditorShowsTheChosenDaysPlacesAndSavesACommentWrittenForThatDayToTheDraft() {
        val trip = context.newTokyoTrip("editor7e@example.com")
        val content = context.appInstance(ContentLogic::class.java)
        val draft = runBlocking {
            for ((day, id) in listOf(1 to "p-skytree", 2 to "p-sensoji", 2 to "p-gyoen")) context.appInstance(TripPlanLogic::class.java).addPoiPlan(trip.id, day, content.getPoiById(id).source)
            // create returns the draft, and its id.id is passed to the editor below.
            context.appInstance(ItineraryLogic::class.java).create(ItineraryCreateRequest(trip.id))
        }
        // As Navigator.toItineraryEditor opens it.
        val intent = Intent(context, ItineraryEditorActivity::class.java).putExtra("itineraryId", draft.id.id).putExtra("should_check_draft_itinerary", false)
        Robolectric.buildActivity(ItineraryEditorActivity::class.java, intent).setup().use {
            val screen = it.get()
            var list: ItineraryItemAdapter? = null
            // This waits for the adapter to hold a DayCommentItem before reading the places.
            idleUntil { list = screen.listAdapter(ItineraryItemAdapter::class.java); list?.currentList?.any { i -> i is DayCommentItem } == true }
            val places = { list!!.currentList.filterIsInstance<DayItemPoiUiModel>().map { p -> p.day to p.poi.id } }
            // The editor first shows day 1 and its one place.
            assertEquals(listOf(1 to "p-skytree"), places())
            // buttons[1] from the single day-button row switches the view to day 2.
            screen.onDayButtonClick(2, list!!.currentList.filterIsInstance<DayButtonList>().single().buttons[1])
            idleUntil { places().firstOrNull()?.first == 2 }
            assertEquals(listOf(2 to "p-sensoji", 2 to "p-gyoen"), places())

            // Tapping day 2's comment starts the item form for a result.
            screen.onDayCommentClick(2, list!!.currentList.filterIsInstance<DayCommentItem>().single())
            val form = shadowOf(screen).nextStartedActivityForResult
            // The form returns the written comment for its day (see ItineraryItemFormTest).
            val written = ItineraryItemForm.createDayComment("Tokyo", ItineraryItemFormTarget(2), "Temples in the morning")
            shadowOf(screen).receiveResult(form.intent, Activity.RESULT_OK, Intent().putExtra("itineraryItemFormContent", written))
            val saved = { LocalApiServer.store.get("itineraries", draft.id.id)!!.o("source")!!.objs("days").map { d -> d.s("description") } }
            // days holds one entry per trip day, and index 1 is day 2. The wait lasts until its
            // description is saved.
            idleUntil { saved()[1] != null }
            // Only day 2 gets the description, while days 1 and 3 stay null.
            assertEquals(listOf(null, "Temples in the morning", null), saved())
        }
    }
}
