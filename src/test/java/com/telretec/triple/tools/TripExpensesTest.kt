/*
 * Exercises the trip-expense screens under Robolectric: category ranking, the per-category daily
 * list, settlement between participants, the trip total, and the expense form opened from a place
 * and from the list. Most tests first write expenses through TripExpensesLogic, then read each
 * screen through the view model found in its ViewModelStore or through its adapter. The form tests
 * instead drive the screen's own inputs and check the result intent and what the logic reads back.
 * Totals are compared in won, and non-won amounts are converted at the trip currency's rate.
 */
package com.telretec.triple.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.paging.PagingDataAdapter
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.dialog.SelectableItemDialog
import app.expense.ExpenseCategoryAdapter
import app.expense.ExpenseRow
import app.logic.TripExpensesLogic
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.request.ExpenseRequest
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.api.model.response.PaymentMethod
import com.telretec.triple.feature.expenses.TripExpensesCategoryActivity
import com.telretec.triple.feature.expenses.TripExpensesCategoryDetailActivity
import com.telretec.triple.feature.expenses.TripExpensesSettleActivity
import com.telretec.triple.feature.expenses.TripExpensesActivity
import com.telretec.triple.feature.expenses.TripExpenseFormActivity
import com.telretec.triple.api.model.response.DocumentType
import expenses.viewmodel.TripExpenseFormViewModel
import expenses.viewmodel.TripExpensesViewModel
import expenses.viewmodel.TripExpensesSettleViewModel
import app.logic.UserLogic
import com.telretec.triple.signAsForeignBuild
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class TripExpensesTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /** Adds expenses through the app's own expense logic, as the expense form saves them. */
    private fun spend(tripId: String, vararg expenses: Triple<ExpenseCategory, Int, Double>) = runBlocking {
        val logic = context.appInstance(TripExpensesLogic::class.java)
        // Each triple is destructured as category, day and won amount; the expense is cash in KRW
        // at rate 1.0, titled from both, such as "FOOD 12000.0".
        expenses.forEach { (category, day, won) ->
            logic.createExpense(tripId, ExpenseRequest(false, null, null, PaymentMethod.CASH, "KRW", 1.0, null, day, won, null, null, null, category, "$category $won", null, false))
        }
    }

    @Test
    fun theCategoryScreenRanksSpendingByAmountAndOpensTheCategory() {
        val trip = context.newTokyoTrip("expenses1@example.com")
        // FOOD spends 12000 + 8000 over two days and HOTEL spends 90000 on day 1.
        spend(trip.id, Triple(ExpenseCategory.FOOD, 1, 12000.0), Triple(ExpenseCategory.HOTEL, 1, 90000.0), Triple(ExpenseCategory.FOOD, 2, 8000.0))

        Robolectric.buildActivity(TripExpensesCategoryActivity::class.java, Intent(context, TripExpensesCategoryActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            var adapter: ExpenseCategoryAdapter? = null
            // Two rows are expected, one per category, however many expenses each has.
            idleUntil { adapter = it.get().listAdapter(ExpenseCategoryAdapter::class.java); adapter?.itemCount == 2 }
            val items = adapter!!.currentList
            // HOTEL's 90000 outranks FOOD's summed 20000, so the larger amount comes first.
            assertEquals(listOf(ExpenseCategory.HOTEL to 90000.0, ExpenseCategory.FOOD to 20000.0), items.map { i -> i.category to i.amount })

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's double-tap guard (setOnSingleClickListener)
            // Builds and binds a row for position 1 (FOOD) by hand, parented on the content view,
            // then clicks it; no layout of the list is involved.
            adapter!!.createViewHolder(it.get().findViewById<android.view.ViewGroup>(android.R.id.content)!!, adapter!!.getItemViewType(1)).also { h -> adapter!!.bindViewHolder(h, 1) }.itemView.performClick()
            val opened = shadowOf(it.get()).nextStartedActivity
            assertEquals(TripExpensesCategoryDetailActivity::class.java.name, opened.component?.className)
            // The opened screen receives the category as a Serializable extra.
            assertEquals(ExpenseCategory.FOOD, opened.getSerializableExtra("expenseCategory"))
        }
    }

    @Test
    fun theCategoryDetailListsThatCategoryByDayWithDaySums() {
        val trip = context.newTokyoTrip("expenses2@example.com")
        // FOOD has 12000 and 3000 on day 1 and 8000 on day 2; the 90000 HOTEL expense must not
        // appear.
        spend(trip.id, Triple(ExpenseCategory.FOOD, 1, 12000.0), Triple(ExpenseCategory.HOTEL, 1, 90000.0), Triple(ExpenseCategory.FOOD, 1, 3000.0), Triple(ExpenseCategory.FOOD, 2, 8000.0))
        val intent = Intent(context, TripExpensesCategoryDetailActivity::class.java).putExtra("tripId", trip.id).putExtra("expenseCategory", ExpenseCategory.FOOD)

        Robolectric.buildActivity(TripExpensesCategoryDetailActivity::class.java, intent).setup().use {
            var adapter: PagingDataAdapter<*, *>? = null
            // The list is paged, so rows are read from snapshot() once at least one item has
            // loaded.
            idleUntil { adapter = it.get().listAdapter(PagingDataAdapter::class.java); (adapter?.itemCount ?: 0) > 0 }
            // Each row type becomes a short string; a type not listed falls back to toString and
            // would fail the comparison.
            val rows = adapter!!.snapshot().items.map { row ->
                when (row) {
                    is ExpenseRow.Label -> "day ${row.day}"
                    is ExpenseRow.Body -> "${row.category} ${row.amount}"
                    is ExpenseRow.SummaryWithLabel -> "sum ${row.summary.totalAmountKrw}, day ${row.nextLabel.day}"
                    is ExpenseRow.Summary -> "sum ${row.totalAmountKrw}"
                    else -> row.toString()
                }
            }
            // Day 1's sum, 12000 + 3000 = 15000, shares a row with day 2's label, and the last day
            // ends with a plain Summary of 8000.
            assertEquals(listOf("day 1", "FOOD 12000.0", "FOOD 3000.0", "sum 15000.0, day 2", "FOOD 8000.0", "sum 8000.0"), rows)
        }
    }

    @Test
    fun theSettlementSplitsASharedExpenseAndListsMeFirst() {
        val trip = context.newTokyoTrip("expenses3@example.com")
        val logic = context.appInstance(TripExpensesLogic::class.java)
        // The !! requires a signed-in user, whose id is both payer and sharer below.
        val me = context.appInstance(UserLogic::class.java).getCurrentUserId()!!
        // Adds a second participant to the trip and keeps the returned entry for its uid.
        val lee = runBlocking { logic.addParticipant(trip.id, "Lee") }
        // 30000 is paid by the current user alone and shared by both, so each share is 15000.
        runBlocking { logic.createExpense(trip.id, ExpenseRequest(false, listOf(me), listOf(me, lee.uid!!), PaymentMethod.CARD, "KRW", 1.0, null, 1, 30000.0, null, null, null, ExpenseCategory.FOOD, "dinner", null, false)) }

        Robolectric.buildActivity(TripExpensesSettleActivity::class.java, Intent(context, TripExpensesSettleActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            // Scans the activity's ViewModelStore for the first TripExpensesSettleViewModel.
            val settle = screen.viewModelStore.keys().map { k -> screen.viewModelStore[k] }.filterIsInstance<TripExpensesSettleViewModel>().first()
            idleUntil { settle.loaded.value == true }
            // A single transfer settles it: the added participant pays the current user their
            // 15000 share.
            assertEquals(listOf("Lee -> Kim 15000.0"), settle.transferList.value!!.map { t -> "${t.from?.name} -> ${t.to?.name} ${t.amount}" })
            // The current user comes first with a 15000 share against 30000 paid; the
            // participant's share is 15000 with nothing paid.
            assertEquals(listOf("Kim 15000.0/30000.0", "Lee 15000.0/0.0"), settle.expensesList.value!!.map { e -> "${e.user?.name} ${e.expensesAmount}/${e.payedAmount}" })
        }
    }

    @Test
    fun theExpenseListTotalsTheTripsSpendingAndItsSettleButtonOpensTheSettlement() {
        val trip = context.newTokyoTrip("expenses4@example.com")
        // 12000 on day 1 plus 90000 on day 2 gives the 102000 total.
        spend(trip.id, Triple(ExpenseCategory.FOOD, 1, 12000.0), Triple(ExpenseCategory.HOTEL, 2, 90000.0))

        Robolectric.buildActivity(TripExpensesActivity::class.java, Intent(context, TripExpensesActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            val list = screen.viewModelStore.keys().map { k -> screen.viewModelStore[k] }.filterIsInstance<TripExpensesViewModel>().first()
            idleUntil { list.loaded.get() }
            assertEquals(102000.0, list.totalAmount.get()!!, 0.001)
            // Both expenses are in won, so exactly one currency group is listed.
            assertEquals(listOf("KRW(₩)"), list.list.value!!.map { c -> c.label.get() })

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a device's clock is past the buttons' 500 ms double-tap guard
            screen.binding.settleButton.performClick()
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(TripExpensesSettleActivity::class.java.name, opened.component?.className)
            // The settlement screen is opened for the same trip id.
            assertEquals(trip.id, opened.getStringExtra("tripId"))
        }
    }

    @Test
    fun anExpenseAddedFromARestaurantIsSavedAsFoodOnItsDay() {
        val trip = context.newTokyoTrip("expenses5@example.com")
        // The day arrives as the String "2", and RESTAURANT with a title presets the form before
        // anything is typed.
        val intent = Intent(context, TripExpenseFormActivity::class.java).putExtra("tripId", trip.id).putExtra("day", "2")
            .putExtra("contentType", DocumentType.RESTAURANT).putExtra("expenseTitle", "Ramen")
        Robolectric.buildActivity(TripExpenseFormActivity::class.java, intent).setup().use {
            val screen = it.get()
            val form = screen.viewModelStore.keys().map { k -> screen.viewModelStore[k] }.filterIsInstance<TripExpenseFormViewModel>().first()
            // Input waits until the form's currency has loaded.
            idleUntil { form.selectedCurrency.value != null }
            screen.binding.numericInput.setText("12000")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a device's clock is past the buttons' 500 ms double-tap guard
            screen.binding.confirmButton.performClick()
            idleUntil { screen.isFinishing }

            // The result must be the Created variant; any other variant fails the cast.
            val created = shadowOf(screen).resultIntent.getSerializableExtra("activityResult") as TripExpenseFormActivity.TripExpenseResult.Created
            // A restaurant is saved as FOOD, the day string becomes 2 and the typed 12000 is
            // stored as 12000.0.
            assertEquals(listOf("Ramen", "FOOD", "2", "12000.0"), created.expense.let { e -> listOf(e.title, e.category?.name, e.day.toString(), e.amount.toString()) })
            // The logic's own read shows the expense was persisted, not only returned in the
            // intent.
            assertEquals(listOf("Ramen"), runBlocking { context.appInstance(TripExpensesLogic::class.java).getTripExpenses(trip.id) }.expenseList.map { e -> e.title })
        }
    }
    @Test
    fun aYenExpenseCountsTheSameWonInTheListTotalAsOnTheCategoryScreen() {
        val trip = context.newTokyoTrip("expenses6@example.com")
        val logic = context.appInstance(TripExpensesLogic::class.java)
        // As the form takes it: the trip's yen with its rate (won per yen; the seed's unitAmount only says how many yen it shows).
        val yen = runBlocking { logic.addTripCurrency(trip.id, "JPY") }
        // 3000 yen at the trip's rate; the expected 27150 won works out to 9.05 won per yen.
        runBlocking { logic.createExpense(trip.id, ExpenseRequest(false, null, null, PaymentMethod.CASH, "JPY", yen.exchangeRate, null, 1, 3000.0, null, null, null, ExpenseCategory.FOOD, "ramen", null, false)) }

        Robolectric.buildActivity(TripExpensesActivity::class.java, Intent(context, TripExpensesActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val list = it.get().viewModelStore.keys().map { k -> it.get().viewModelStore[k] }.filterIsInstance<TripExpensesViewModel>().first()
            idleUntil { list.loaded.get() }
            assertEquals(27150.0, list.totalAmount.get()!!, 0.001)
        }
        // Checked after the screen has closed: the logic's category total must equal the list
        // total.
        assertEquals(27150.0, runBlocking { logic.getTotalAmountCategories(trip.id) }.total, 0.001)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the category buttons drawn as a user sees them
    fun aNewExpenseStartedFromTheListIsSavedWithTheTitleTypedAndTheDayCurrencyAndCategoryTouched() {
        val trip = context.newTokyoTrip("expenses7@example.com")
        // As the expense list opens it (Navigator.openTripExpenseForm): no category chosen yet.
        val intent = Intent(context, TripExpenseFormActivity::class.java).putExtra("tripId", trip.id).putExtra("day", "1")
        Robolectric.buildActivity(TripExpenseFormActivity::class.java, intent).setup().use {
            val screen = it.get()
            // Found through the ViewModelStore, as in the other form test.
            val form = screen.viewModelStore.keys().map { k -> screen.viewModelStore[k] }.filterIsInstance<TripExpenseFormViewModel>().first()
            idleUntil { form.selectedCurrency.value != null }
            // The form's day and currency texts, touched where drawn, open their own pickers ("Day", "Currency"); a row is touched in the picker's window.
            fun drawn(root: View?, text: (String) -> Boolean) = root?.descendants()?.firstOrNull { v -> v.isShown && v.height > 0 && (v as? TextView)?.text?.toString()?.let(text) == true }
            // Taps the form text equal to shown, checks that the picker's first drawn text is
            // header, then taps the row that starts with row.
            fun pick(shown: String, header: String, row: String) {
                screen.dragUpToAndTap { drawn(screen.window.decorView) { t -> t == shown } }
                var picker: View? = null
                fun words() = picker?.descendants().orEmpty().mapNotNull { v -> (v as? TextView)?.takeIf { t -> t.isShown && t.height > 0 }?.text?.toString()?.ifEmpty { null } }
                // Uses the newest SelectableItemDialog's window; more than one drawn text means
                // its title and rows are shown.
                idleUntil { picker = screen.supportFragmentManager.fragments.filterIsInstance<SelectableItemDialog>().lastOrNull()?.dialog?.window?.decorView; words().size > 1 }
                assertEquals("the picker's title (first word drawn)", header, words().firstOrNull())
                // The row is searched in the picker's own window, not in the activity's.
                screen.dragUpToAndTap(picker!!) { drawn(picker) { t -> t.startsWith(row) } }
            }
            // The comma in "Day 2," keeps rows such as "Day 20," or "Day 21," from matching.
            pick("Day 1", "Day", "Day 2,")
            // The form shows "Day 2" once the pick has been applied.
            idleUntil { drawn(screen.window.decorView) { t -> t == "Day 2" } != null }
            pick("KRW(원)", "Currency", "일본 - JPY")
            idleUntil { drawn(screen.window.decorView) { t -> t == "JPY(엔)" } != null }
            // The title goes into binding.dateText.
            screen.binding.dateText.setText("Sushi")
            screen.binding.numericInput.setText("8000")
            // On the host's 320x470dp screen the category list and Submit stand below the window: dragged up to, then touched.
            screen.dragUpToAndTap { screen.binding.actionRow.descendants().firstOrNull { v -> (v as? TextView)?.text?.toString() == "Hotel" } }
            // The touched category is drawn in another colour than the others (its chosen state), so the user sees which one holds.
            fun fill(word: String) = screen.binding.actionRow.descendants().first { v -> (v as? TextView)?.text?.toString() == word }
                .let { b -> Bitmap.createBitmap(b.width, b.height, Bitmap.Config.ARGB_8888).also { shot -> b.draw(Canvas(shot)) }.getPixel(b.width - 4, b.height / 2) }
            // Each button is sampled at the same point, 4 px from its right edge at mid-height;
            // the wait ends when Hotel's colour differs from Flight's.
            idleUntil { fill("Hotel") != fill("Flight") }
            assertNotEquals(fill("Flight"), fill("Hotel"))
            // Submitting waits until the view model's canSubmit turns true.
            idleUntil { form.canSubmit.value == true }
            screen.dragUpToAndTap { screen.binding.confirmButton }
            idleUntil { screen.isFinishing }
            // The saved expense must carry the typed title, the chosen HOTEL, day 2 and JPY.
            assertEquals(listOf("Sushi HOTEL day 2 JPY"), runBlocking { context.appInstance(TripExpensesLogic::class.java).getTripExpenses(trip.id) }.expenseList.map { e -> "${e.title} ${e.category} day ${e.day} ${e.currency.code}" })
        }
    }
}
