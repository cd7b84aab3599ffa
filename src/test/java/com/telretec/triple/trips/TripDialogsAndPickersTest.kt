/*
 * Opens each smaller screen through the entry a user would take, then reads back what it produced:
 * a contract's parsed result, a started activity, or records fetched through the app's logic
 * classes. Lists are mostly read without layout, by creating and binding view holders straight
 * from their adapters, which tapRow does for any adapter after moving the main looper past the
 * click guard. Dialogs and fragments are found by tag or type once they have a view, always inside
 * idleUntil polls, because they appear after asynchronous work. ViewModels are taken by type from
 * the activity's ViewModelStore, since their keys are not known here.
 */
package com.telretec.triple.trips

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding2.CurrencyBindingBase
import app.checklist.ChecklistAddItemFragment
import app.checklist.viewmodel.ChecklistViewModel
import app.di2.appInstance
import app.dialog.ChecklistDetailDialog
import app.dialog.ExpenseCurrencyDialogFragment
import app.dialog.SelectableItemDialog
import app.dialog.AddTripPlansDialogFragment
import app.feature.title.ScheduleAdapter
import app.feature.title.ScheduleItem
import app.binding2.AddTripPlansBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import logic.TripPlanLogic
import com.telretec.triple.view.TalveVexActivity
import app.logic.ChecklistLogic
import app.trip.model.ScheduleDateInput
import checklist.ChecklistAdapter2
import checklist.ChecklistRow
import checklist.ItemAdapter2
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.expenses.TripExpenseFormActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.listAdapter
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.view.ChecklistActivity
import com.telretec.triple.view.SelectScheduleActivity
import com.telretec.triple.view.TripScheduleActivity
import expenses.viewmodel.TripExpenseFormViewModel
import fragment.ChecklistRecommendationsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate

/** The trip's smaller screens that other screens open: the day-range calendar, the add-to-trip dialog of a page's action link,
 *  the checklist's add-item and all-recommendations screens, the expense form's exchange-rate dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class TripDialogsAndPickersTest {

    @get:Rule val newProcess = NewProcess()  // the expense form touches Cloudinary

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * This flattens checklist rows into comparable strings: categories in brackets, items by name,
     * and every other row kind (such as add-item rows) left out. Assertions therefore see the
     * order in which the user sees names.
     */
    private fun ChecklistViewModel.shown() = checklistModels.mapNotNull { row ->
        when (row) {
            is ChecklistRow.ChecklistCategoryRow -> "[${row.name}]"
            is ChecklistRow.ChecklistItemRow -> row.name
            else -> null
        }
    }

    /** Binds row [position] of [adapter] as the list would and taps it (its first view that takes taps). */
    private fun tapRow(screen: Activity, adapter: RecyclerView.Adapter<*>, position: Int) {
        // The unchecked cast allows createViewHolder and bindViewHolder on a wildcard adapter.
        @Suppress("UNCHECKED_CAST") val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The app's single-click guard ignores taps in the first 500 ms of the clock (a device has been up longer).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The holder is bound under the content view without being attached. The first view in
        // descendants() that has a click listener is the one clicked, so rows whose listener sits
        // on an inner view still work.
        rows.createViewHolder(screen.findViewById<ViewGroup>(android.R.id.content)!!, rows.getItemViewType(position))
            .also { h -> rows.bindViewHolder(h, position) }.itemView.let { row -> row.descendants().first { v -> v.hasOnClickListeners() } }.performClick()
    }

    @Test
    fun theCalendarReturnsTheTwoDaysTappedWithinTheSelectableRange() {
        // Dates are parsed and formatted in the default time zone. The same formatter builds the
        // input dates and reads the result, so the two agree.
        val day = SimpleDateFormat("yyyy-MM-dd")
        // As SelectedPoiAddToTripPlanActivity launches it for a 3-day Tokyo trip ahead: one within a month (one month shown), not on its 1st.
        val start = generateSequence(LocalDate.now().plusDays(3)) { d -> d.plusDays(1) }.first { d -> d.dayOfMonth > 1 && d.plusDays(2).month == d.month }
        val contract = SelectScheduleActivity.ScheduleContract()
        // The input carries the place name, the trip's first and last days, and a flag passed as
        // false.
        val intent = contract.createIntent(context, ScheduleDateInput("Tokyo Skytree", day.parse("$start"), day.parse("${start.plusDays(2)}"), false))
        Robolectric.buildActivity(SelectScheduleActivity::class.java, intent).setup().use {
            val screen = it.get()
            val calendar = screen.binding.calendar
            val months = calendar.adapter!!
            // There is a single month item, because the chosen start keeps all three days in one
            // month.
            assertEquals(1, months.itemCount)
            @Suppress("UNCHECKED_CAST") val holder = (months as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { m ->
                m.createViewHolder(calendar, 0).also { h -> m.bindViewHolder(h, 0) }
            }
            // A cell's text may continue after a newline, so only the part before it is matched
            // against the day number.
            fun cell(d: Int) = holder.itemView.descendants().filterIsInstance<TextView>().first { c -> c.text.toString().substringBefore("\n") == "$d" }
            // The start's day of month is at least 2, so day minus 1 is a real cell in the same
            // month.
            assertTrue("a day before the trip can't be picked", !cell(start.dayOfMonth - 1).hasOnClickListeners())
            cell(start.dayOfMonth + 1).performClick()
            // The holder is not attached to the calendar, so it is rebound by hand to show the
            // state left by the first tap before the second cell is looked up.
            months.bindViewHolder(holder, 0)
            cell(start.dayOfMonth + 2).performClick()
            // The clock is advanced past the click guard before the complete button is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.binding.completeButton.performClick()
            idleUntil { screen.isFinishing }
            val picked = contract.parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent)!!
            // The result is start plus 1 and start plus 2, so the two tapped days replace the
            // range the screen was opened with.
            assertEquals(listOf("${start.plusDays(1)}", "${start.plusDays(2)}"), listOf(day.format(picked.startDate), day.format(picked.endDate)))
        }
    }

    @Test
    fun aPagesAddToTripActionOffersTheUpcomingTripAndPlansThePlaceOnThePickedDay() {
        val trip = context.newTokyoTrip("addplans9@example.com")
        // The checklist screen serves as a host activity whose navigator resolves the action link.
        Robolectric.buildActivity(ChecklistActivity::class.java, Intent(context, ChecklistActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            // What a page's "add to my trip" link asks the app for.
            screen.navigator.resolve("triple:///action/add_trip_plans?pois=p-skytree&region_id=r-tokyo")
            var ask: AddTripPlansDialogFragment? = null
            // This waits until the dialog fragment found by its tag has a view.
            idleUntil { ask = screen.supportFragmentManager.findFragmentByTag("AddTripPlansDialogFragment") as AddTripPlansDialogFragment?; ask?.view != null }
            // The dialog's layout is located by trying AddTripPlansBinding.bind on each
            // LinearLayout and keeping the first one that binds without throwing.
            val shown = ask!!.requireView().descendants().filterIsInstance<android.widget.LinearLayout>().firstNotNullOf { v -> runCatching { AddTripPlansBinding.bind(v) }.getOrNull() }
            // The offered list is a ConcatAdapter. Rows come from a paging adapter's snapshot or
            // straight from a ScheduleAdapter, and any other adapter contributes nothing.
            fun rows(a: RecyclerView.Adapter<*>): List<Any?> = when (a) {
                is PagingDataAdapter<*, *> -> a.snapshot().items
                is ScheduleAdapter -> (0 until a.itemCount).map { i -> a.getItem(i) }
                else -> emptyList()
            }
            fun offered() = (shown.recyclerView.adapter as? ConcatAdapter)?.adapters.orEmpty().flatMap { a -> rows(a) }.filterIsInstance<ScheduleItem.Item>()
            // This waits until the trip is offered twice, once as the current trip and once among
            // the upcoming trips.
            idleUntil { offered().count { i -> i.trip.id == trip.id } == 2 }
            // The trip the place's region leads to comes first, picked already; the upcoming trips follow.
            val current = offered().first()
            // enabled is read through get() and compared as text, next to the display state's
            // name.
            assertEquals(listOf(trip.id, "CURRENT", "true"), listOf(current.trip.id, current.displayState.name, current.enabled.get().toString()))
            // The user picks its second day.
            current.dayListener.onDayClick(shown.recyclerView, current.days[1])
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shown.addToTripButton.performClick()
            var opened: Intent? = null
            // The plan screen starts after the add. The poll covers the asynchronous save that
            // comes before it.
            idleUntil { opened = shadowOf(screen).nextStartedActivity; opened != null }
            assertEquals(TalveVexActivity::class.java.name, opened!!.component?.className)
        }
        // After the activity is closed, the trip detail is fetched again. It must hold exactly one
        // plan, on day 2, for p-skytree.
        val plans = runBlocking { context.appInstance(TripPlanLogic::class.java).fetchTripDetail(trip.id) }.plans
        assertEquals(listOf(2 to "p-skytree"), plans.map { p -> p.day to p.content?.source?.id })
    }

    @Test
    fun aPagesReservationActionOpensTheTripScheduleForItsRegionOnThePlanDate() {
        // The add_trip_plan pattern must not take this link and show the invalid-action error.
        val trip = context.newTokyoTrip("reserve9@example.com")
        Robolectric.buildActivity(ChecklistActivity::class.java, Intent(context, ChecklistActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            val date = LocalDate.now().plusDays(10)
            // plan_date is a date ten days ahead, and it must come back unchanged as the
            // scheduleSuggestedDate extra.
            screen.navigator.resolve("triple:///action/add_trip_plan_reservation?region_id=r-tokyo&item_type=tna&item_id=t-1&order_id=o-1&plan_date=$date")
            var opened: Intent? = null
            idleUntil { opened = shadowOf(screen).nextStartedActivity; opened != null }
            assertEquals(listOf(TripScheduleActivity::class.java.name, "$date"), listOf(opened!!.component?.className, opened!!.getStringExtra("scheduleSuggestedDate")))
        }
    }

    @Test
    fun aCategorysAddItemScreenOffersItsTemplateItemsNotOnTheChecklistAndAddsTheTappedOne() {
        val trip = context.newTokyoTrip("additem9@example.com")
        val logic = context.appInstance(ChecklistLogic::class.java)
        // The category is picked by name from a new trip's checklist. Its ids and items are
        // asserted non-null with !!.
        val essentials = runBlocking { logic.getChecklist(trip.id) }.categories!!.first { c -> c.name == "필수 준비물" }
        // Deleting this one item makes it the only template item that is missing from the
        // checklist, and so the only candidate offered.
        runBlocking { logic.deleteItem(trip.id, essentials.id!!, essentials.items!!.first { i -> i.name == "여권" }.id!!) }

        Robolectric.buildActivity(ChecklistActivity::class.java, Intent(context, ChecklistActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            // The ViewModel is taken by type among the store's entries.
            val viewModel = screen.viewModelStore.keys().map { k -> screen.viewModelStore[k] }.filterIsInstance<ChecklistViewModel>().first()
            // loadingState turning true is taken as the sign that checklistModels is filled.
            idleUntil { viewModel.loadingState.get() }
            // The "add item" row under the category (the checklist adapter hands its tap to the screen).
            screen.onItemClicked(viewModel.checklistModels.filterIsInstance<ChecklistRow.ChecklistAddItem>().first { r -> r.categoryId == essentials.id })
            var offered: ChecklistAdapter2? = null
            // More than one row means the candidates have arrived after the row for a name of
            // one's own.
            idleUntil { offered = screen.listAdapter(ChecklistAdapter2::class.java); (offered?.itemCount ?: 0) > 1 }
            assertTrue(screen.supportFragmentManager.fragments.any { f -> f is ChecklistAddItemFragment })
            // First the row for a name of one's own, then the candidates.
            assertEquals(listOf(null, "여권"), offered!!.currentList.map { w -> w.checklistItem?.name })

            // Row 1 is the single candidate. Tapping it adds the item and pops the add-item
            // fragment.
            tapRow(screen, offered!!, 1)
            idleUntil { viewModel.shown().contains("여권") && screen.supportFragmentManager.backStackEntryCount == 0 }
            // The re-added item lands at the end of its category, after the two items that stayed.
            // The next test shows it first in the untouched list.
            assertEquals(listOf("[필수 준비물]", "항공권", "환전", "여권", "[의류]", "겉옷", "속옷"), viewModel.shown())
            assertEquals("the add-item screen closes", 0, screen.supportFragmentManager.backStackEntryCount)
        }
    }

    @Test
    fun theShowAllButtonListsEveryRecommendationAndOneAddedThereLeavesTheList() {
        val trip = context.newTokyoTrip("recommend9@example.com")
        Robolectric.buildActivity(ChecklistActivity::class.java, Intent(context, ChecklistActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            val viewModel = screen.viewModelStore.keys().map { k -> screen.viewModelStore[k] }.filterIsInstance<ChecklistViewModel>().first()
            // This waits for both the checklist and the trip, then moves past the click guard
            // before tapping show-all.
            idleUntil { viewModel.loadingState.get() && viewModel.tripLiveDataView.value != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.binding.showAllRecommendationsButton.performClick()
            var all: ChecklistRecommendationsFragment? = null
            idleUntil { all = screen.supportFragmentManager.fragments.filterIsInstance<ChecklistRecommendationsFragment>().firstOrNull(); all?.view != null }
            var list: ItemAdapter2? = null
            // The list is the first RecyclerView under the fragment whose adapter is an
            // ItemAdapter2, and the wait lasts until it has rows.
            idleUntil { list = all!!.requireView().let { v -> v.descendants().filterIsInstance<RecyclerView>().firstNotNullOfOrNull { r -> r.adapter as? ItemAdapter2 } }; (list?.itemCount ?: 0) > 0 }
            fun listed() = list!!.currentList.map { r -> (r as ChecklistRow.ChecklistItemRow).name }
            // Two recommendations are listed, in this order.
            assertEquals(listOf("충전기", "멀티 어댑터"), listed())

            // A tapped one opens its detail, whose action adds it; the list reloads without it.
            tapRow(screen, list!!, 0)
            var detail: ChecklistDetailDialog? = null
            idleUntil { detail = screen.supportFragmentManager.findFragmentByTag("ChecklistDetailDialog") as ChecklistDetailDialog?; detail != null }
            // The dialog's listener is called with row 0, as its add action would call it.
            detail!!.listener!!.onItemSelected(list!!.currentList[0] as ChecklistRow.ChecklistItemRow)
            idleUntil { listed() == listOf("멀티 어댑터") }
            assertEquals(listOf("멀티 어댑터"), listed())
            // The added recommendation goes into a third category appended at the end, and the
            // default rows keep their order.
            assertEquals(listOf("[필수 준비물]", "여권", "항공권", "환전", "[의류]", "겉옷", "속옷", "[전자기기]", "충전기"), viewModel.shown())
        }
    }

    @Test
    fun theExpenseFormsRateDialogAppliesTheTypedRateToItsCurrency() {
        val trip = context.newTokyoTrip("rate9@example.com")
        Robolectric.buildActivity(TripExpenseFormActivity::class.java, Intent(context, TripExpenseFormActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            val form = screen.viewModelStore.keys().map { k -> screen.viewModelStore[k] }.filterIsInstance<TripExpenseFormViewModel>().first()
            // The selected currency and the currency list must both be loaded. The yen's index in
            // the list is then used as its row in the picker below.
            idleUntil { form.selectedCurrency.value != null && form.currencyList.value != null }
            val yen = form.currencyList.value!!.indexOfFirst { c -> c.code == "JPY" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.binding.clearButton.performClick()
            var menu: SelectableItemDialog? = null
            idleUntil { menu = screen.supportFragmentManager.fragments.filterIsInstance<SelectableItemDialog>().firstOrNull(); menu?.view != null }
            // Its first entry: the exchange rate.
            tapRow(screen, menu!!.requireView().descendants().filterIsInstance<RecyclerView>().first().adapter!!, 0)

            var rate: ExpenseCurrencyDialogFragment? = null
            idleUntil { rate = screen.supportFragmentManager.findFragmentByTag("TripExpenseCurrencyDialogFragment") as ExpenseCurrencyDialogFragment?; rate?.view != null }
            // The dialog's views are reached through the data binding on its root view.
            val shown = DataBindingUtil.getBinding<CurrencyBindingBase>(rate!!.requireView())!!
            // The currency row lists the trip's currencies; the yen is picked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shown.currencyLayout.performClick()
            var picker: SelectableItemDialog? = null
            // The currency picker is also a SelectableItemDialog, so the first menu is excluded by
            // identity.
            idleUntil { picker = screen.supportFragmentManager.fragments.filterIsInstance<SelectableItemDialog>().firstOrNull { d -> d !== menu }; picker?.view != null }
            tapRow(screen, picker!!.requireView().descendants().filterIsInstance<RecyclerView>().first().adapter!!, yen)
            // Picking the yen fills the amount field with its current rate.
            idleUntil { shown.amountInput.text.toString() == "905" }
            assertEquals("the yen's rate for its 100 units", "905", shown.amountInput.text.toString())

            // The typed value has a thousands separator. 1,050 for 100 units must be stored as an
            // exchange rate of 10.5 per unit.
            shown.amountInput.setText("1,050")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shown.completeButton.performClick()
            // The poll lasts until the form's selected currency has become the yen.
            idleUntil { form.selectedCurrency.value!!.code == "JPY" }
            assertEquals(listOf("JPY", "10.5"), form.selectedCurrency.value!!.let { c -> listOf(c.code, c.exchangeRate.toString()) })
        }
    }
}
