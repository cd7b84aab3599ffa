/*
 * Sealed row models for a day-grouped expense list: expense rows, day title rows and day button
 * rows. Every row keeps its day in an observable field and a hidden flag, and updateHidden
 * recomputes that flag from a day filter and a personal-only switch. ExpenseItem wraps each
 * Expense property in an observable field and builds derived fields such as the converted amount,
 * payer names and counts; these use dependency-aware ObservableField instances, so bound views
 * refresh when a source field notifies. Each row exposes a key that identifies it within the list.
 */
package app.expense3

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.di2.AppResources
import app.util.ResourceText
import app.util.addDays2
import app.util.DateUtils2.formatInZone
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.api.model.response.Expense
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.api.model.response.User
import com.telretec.triple.util.DecimalFormatFactory
import com.telretec.triple.util.exchangeRateBigDecimal
import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Date

sealed class ExpenseRowItem(day: Int): Serializable {

    companion object {
        /**
         * Resolved on first access only and then shared by every ExpenseItem; it is the label
         * shown when the current user is among the listed ids.
         */
        private val lazyLabel = lazy { ResourceText.getString(AppResources.ResourceIds2.myselfLabel) }
        private val label: String
            get() = lazyLabel.value

        /**
         * A single formatter shared by every row; it rounds half up when formatting amounts.
         */
        private val amountFormat: DecimalFormat = DecimalFormatFactory.createDecimalFormat(
            roundingMode = RoundingMode.HALF_UP,
        )

        fun newTitleItem(day: Int, startTripDate: Date): TitleItem {
            return TitleItem(day, startTripDate)
        }
    }

    val dayState: ObservableField<Int> = ObservableField(day)
    val hidden: ObservableBoolean = ObservableBoolean(false)

    /**
     * Reads the observable day, so a later dayState change is reflected here; a null value counts
     * as day 0.
     */
    val day: Int
        get() = dayState.get() ?: 0

    /**
     * A negative day means no day filter. Example: with filter day 2, rows for day 3 become
     * hidden, while rows for day 2 stay visible unless an ExpenseItem fails the personal check.
     */
    fun updateHidden(showMyExpense: Boolean, day: Int) {
        val hidden = when (this) {
            is ExpenseItem -> {
                // With showMyExpense off, the personal check always passes; with it on, only
                // personal expenses pass.
                val visiblePersonal = if (showMyExpense) { isPersonalExpense() } else { true }
                val visibleDay = if (day < 0 || this.day == day) true else false
                !(visibleDay && visiblePersonal)
            }
            is TitleItem -> {
                // Titles and buttons ignore showMyExpense and are hidden only by the day filter;
                // day > -1 matches the day < 0 check used for expense rows.
                if (day > -1 && this.day != day) { true } else { false }
            }
            is ButtonItem -> {
                if (day > -1 && this.day != day) { true } else { false }
            }
        }
        // Setting the observable notifies bound views of the new visibility.
        this.hidden.set(hidden)
    }

    /**
     * For expense rows this is the expense id; for title and button rows it is text built from the
     * constructor day.
     */
    abstract val key: String

    class ExpenseItem(
            private val id: String,
            day: Int,
            val title: ObservableField<String>,
            val category: ObservableField<ExpenseCategory>,
            val amount: ObservableField<Double>,
            val exchangeRate: ObservableField<Double>,
            val currency: ObservableField<Currency>,
            val location: ObservableField<String>,
            val myUserId: String?,
            val payerUserIds: ObservableField<List<String>>,
            val isPersonal: ObservableBoolean,
            val companionIds: ObservableField<List<String>>,
            private var userList: List<User>,
            private val memo: ObservableField<String>,
            val highlighting: ObservableBoolean = ObservableBoolean(false),
    ) : ExpenseRowItem(day) {

        /**
         * Builds a row from an Expense, wrapping each value in its own observable field; the
         * exchange rate is converted from BigDecimal to Double, and highlighting keeps its default
         * of false.
         */
        constructor(
                expense: Expense,
                myUserId: String?,
                userList: List<User>,
        ) : this(
                id = expense.id,
                day = expense.day,
                title = ObservableField(expense.title),
                category = ObservableField(expense.category),
                amount = ObservableField(expense.amount),
                exchangeRate = ObservableField(expense.currency.exchangeRateBigDecimal.toDouble()),
                currency = ObservableField(expense.currency),
                location = ObservableField(expense.location),
                myUserId = myUserId,
                payerUserIds = ObservableField(expense.payerUserIds),
                isPersonal = ObservableBoolean(expense.personal),
                companionIds = ObservableField(expense.companionIds),
                userList = userList,
                memo = ObservableField(expense.memo),
        )

        override val key: String
            get() = id

        /**
         * Recomputed whenever amount or exchangeRate notifies, and a missing value counts as 0.
         * Example: 1000.0 × 0.0091 gives 9.1.
         */
        val convertedAmount = object : ObservableField<Double>(amount, exchangeRate) {
            override fun get(): Double {
                return (amount.get() ?: 0.0) * (exchangeRate.get() ?: 0.0)
            }
        }

        /**
         * Returns a drawable resource id for the category; a null category, or any category not
         * listed, falls back to the total icon.
         */
        val categoryName: Int
            get() {
                return when (category.get()) {
                    ExpenseCategory.FLIGHT -> AppResources.DrawableResources.expenseCategoryFlight
                    ExpenseCategory.VEHICLE -> AppResources.DrawableResources.expenseCategoryVehicle
                    ExpenseCategory.HOTEL -> AppResources.DrawableResources.expenseCategoryHotel
                    ExpenseCategory.FOOD -> AppResources.DrawableResources.expenseCategoryFood
                    ExpenseCategory.SHOPPING -> AppResources.DrawableResources.expenseCategoryShopping
                    ExpenseCategory.SIGHTSEEING -> AppResources.DrawableResources.expenseCategorySightseeing
                    ExpenseCategory.ETC -> AppResources.DrawableResources.expenseCategoryEtc
                    ExpenseCategory.TOTAL -> AppResources.DrawableResources.expenseCategoryTotal
                    else -> AppResources.DrawableResources.expenseCategoryTotal
                }
            }

        /**
         * Companion names use the same builder as payer names, so the current user is likewise
         * shown with the shared label.
         */
        val companionNames: ObservableField<String> = createPayerNames(companionIds)

        val companionCount: ObservableField<Int> = createCompanionCount(companionIds)

        val payerNames: ObservableField<String> = createPayerNames(payerUserIds)

        val payerCount: ObservableField<Int> = createCompanionCount(payerUserIds)

        fun isPersonalExpense(): Boolean {
            return isPersonal.get()
        }

        // The own label if the current user is among the ids, else the name of the first matching user
        private fun createPayerNames (userIds: ObservableField<List<String>>): ObservableField<String> {
            return object: ObservableField<String>(userIds, isPersonal) {
                override fun get(): String? {
                    return if (userIds.get()?.contains(myUserId) == true) {
                        label
                    } else {
                        // Takes the first match in userList order, not in id order, and yields
                        // null when no user matches.
                        userList.firstOrNull { user -> user.id.let { userIds.get()?.contains(it) ?: false} }?.name
                    }
                }
            }
        }

        // Number of further users beyond the first one; null for personal expenses
        private fun createCompanionCount (userIds: ObservableField<List<String>>): ObservableField<Int> {
            return object: ObservableField<Int>(userIds, isPersonal) {
                override fun get(): Int? {
                    val userCount = userIds.get()?.size ?: 0
                    return if (isPersonal.get()) {
                        null
                    } else {
                        // Example: three ids on a non-personal expense give 2, while one id or an
                        // empty list gives null.
                        if (userCount > 1) userCount - 1 else null
                    }
                }
            }
        }

        /**
         * Declared to depend only on amount, so a change to currency alone does not trigger a
         * refresh through this field.
         */
        val amountText: ObservableField<String> = object : ObservableField<String>(amount) {
            override fun get(): String {
                return currency.get()?.symbol + " " + amountFormat.format(amount.get())
            }
        }

        /**
         * Exposes the list passed to the constructor and used to resolve names.
         */
        val users: List<User> get() = userList

        /**
         * These currency getters are not observable; a null currency yields an empty string, or 0
         * for unitAmount.
         */
        val currencyName: String
            get() = currency.get()?.name ?: ""

        val currencySymbol: String
            get() = currency.get()?.symbol ?: ""

        val currencyUnitAmount: Int
            get() = currency.get()?.unitAmount ?: 0

        val currencyCode: String
            get() = currency.get()?.code ?: ""

        val currencyCountry: String
            get() = currency.get()?.country ?: ""
    }

    class TitleItem (day: Int, private val startTripDate: Date) : ExpenseRowItem(day) {

        /**
         * Example: day 3 gives "3_Title". The key is fixed from the constructor day, even if
         * dayState changes later.
         */
        override val key: String
            get() = titleText

        private val titleText = "${day}_Title"

        /**
         * Computed once at construction, so it does not follow later dayState changes.
         */
        val firstDay = day == 0

        /**
         * Day 0 uses a fixed label; day n shows the trip start plus n − 1 days, so day 1 shows the
         * start date itself. A null formatted result becomes an empty string.
         */
        fun getDateLabel(resources: Resources): String {
            return if (day == 0) {
                resources.getString(AppResources.ResourceIds2.dayZeroLabel)
            } else {
                formatInZone(startTripDate.addDays2(day - 1), format = "M.d/E") ?: ""
            }
        }
    }

    class ButtonItem(day: Int) : ExpenseRowItem(day) {
        override val key: String
            get() = label

        /**
         * Shadows the companion label within this class. Example: day 2 gives "2_Button".
         */
        private val label = "${day}_Button"
    }
}
