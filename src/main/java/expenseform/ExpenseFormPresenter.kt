/*
 * Turns trip expense form actions into analytics events: each ExpenseFormView method calls the
 * inherited trackEvent with its own ResourceIds2 key, and a few also attach parameters.
 * trackExpenseResult builds the fullest event, filling its fields from the saved expense through
 * the shared amount format, the category label helper and the payment method label. All labels are
 * read from the injected Resources, so the text sent is whatever string the current resources
 * resolve.
 */
package expenseform

import android.content.res.Resources
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.config.Destination
import app.config.toRequest
import app.di2.AppResources.ResourceIds2
import app.expense2.getTitleResId
import com.telretec.triple.api.model.response.Expense
import com.telretec.triple.api.model.response.PaymentMethod
import com.telretec.triple.feature.expenses.TripExpenseFormActivity.TripExpenseResult
import com.telretec.triple.util.DecimalFormatFactory
import tracking2.BaseTracker

class ExpenseFormPresenter(
    userInteraction: AnalyticsEventSender,
    private val resources: Resources
) : BaseTracker(userInteraction), ExpenseFormView {

    /**
     * Grouping is off, so amounts are sent without thousands separators; this one formatter is
     * reused for every result event.
     */
    private val amountFormat = DecimalFormatFactory.createDecimalFormat(isGroupingUsed = false)

    /**
     * Resolves the category's title resource to text; a category without a title id gives an empty
     * string instead of null, so the "type" parameter always has a value.
     */
    private fun categoryLabel(expense: Expense): String = expense.category.getTitleResId()
        ?.let(resources::getString)
        .orEmpty()

    override fun showTitleError() {
        trackEvent(ResourceIds2.expenseFormTitleError)
    }

    /**
     * Sends the chosen method's resource label under "payment_method", using the same mapping as
     * the result event.
     */
    override fun showPaymentMethodPicker(paymentMethod: PaymentMethod) {
        trackEvent(
            ResourceIds2.expenseFormPaymentMethod,
            FaParam("payment_method" to paymentMethod.toLabel())
        )
    }

    override fun showReceiptPicker() {
        trackEvent(ResourceIds2.expenseFormReceiptPicker)
    }

    override fun showPhotoPicker() {
        trackEvent(ResourceIds2.expenseFormPhotoPicker)
    }

    override fun showLoading() {
        trackEvent(ResourceIds2.expenseFormLoading)
    }

    override fun showDateError() {
        trackEvent(ResourceIds2.expenseFormDateError)
    }

    override fun showAmountError() {
        trackEvent(ResourceIds2.expenseFormAmountError)
    }

    override fun showSaveError() {
        trackEvent(ResourceIds2.expenseFormSaveError)
    }

    override fun showDeleteConfirm() {
        trackEvent(ResourceIds2.expenseFormDeleteConfirm)
    }

    override fun showCurrencyError() {
        trackEvent(ResourceIds2.expenseFormCurrencyError)
    }

    override fun showNetworkError() {
        trackEvent(ResourceIds2.expenseFormNetworkError)
    }

    override fun showCategoryError() {
        trackEvent(ResourceIds2.expenseFormCategoryError)
    }

    override fun showMemoHint() {
        trackEvent(ResourceIds2.expenseFormMemoHint)
    }

    override fun showPersonalToggle() {
        trackEvent(ResourceIds2.expenseFormPersonalToggle)
    }

    /**
     * Passes the destination converted by toRequest as the event parameters, the same data
     * trackExpenseResult merges into its own parameters.
     */
    override fun showDestinationPicker(destination: Destination) {
        trackEvent(ResourceIds2.expenseFormDestination, destination.toRequest())
    }

    override fun showDuplicateNotice() {
        trackEvent(ResourceIds2.expenseFormDuplicateNotice)
    }

    override fun showExitConfirm() {
        trackEvent(ResourceIds2.expenseFormExitConfirm)
    }

    override fun showSaveSuccess() {
        trackEvent(ResourceIds2.expenseFormSaveSuccess)
    }

    override fun showCurrencyPicker() {
        trackEvent(ResourceIds2.expenseFormCurrencyPicker)
    }

    override fun showDatePicker() {
        trackEvent(ResourceIds2.expenseFormDatePicker)
    }

    override fun showTagPicker() {
        trackEvent(ResourceIds2.expenseFormTagPicker)
    }

    override fun showCompanionPicker() {
        trackEvent(ResourceIds2.expenseFormCompanionPicker)
    }

    override fun showCategoryPicker() {
        trackEvent(ResourceIds2.expenseFormCategoryPicker)
    }

    /**
     * Only Created and Updated results are tracked; any other result returns before anything is
     * sent.
     */
    override fun trackExpenseResult(
        result: TripExpenseResult,
        destination: Destination,
        companionCount: Int
    ) {
        // Starts the parameter set with "state", holding a fixed Korean label for each of the two
        // result kinds.
        val param = when (result) {
            is TripExpenseResult.Created -> "추가".toStateParam()
            is TripExpenseResult.Updated -> "수정".toStateParam()
            else -> return
        }
        // Even a Created or Updated result is dropped without an event when it carries no expense.
        val expense = result.expense ?: return
        // Example: an updated card expense of 12500 on day 2 with 3 companions sends state, type,
        // expense "12500", the currency code, day 2, the card label, n_party 3, the private flag
        // and the destination's fields.
        param
            .put("type", categoryLabel(expense))
            .put("expense", amountFormat.format(expense.amount))
            .put("currency", expense.currency.code)
            .put("day", expense.day)
            .put("payment_method", expense.paymentMethod.toLabel())
            .put("n_party", companionCount)
            .put("private", expense.personal)
            .merge(destination.toRequest())
        trackEvent(ResourceIds2.expenseFormResult, param)
    }

    /**
     * Null maps to an empty label, so the key is still sent; the when covers CASH and CARD
     * exhaustively, so adding a PaymentMethod constant will fail to compile until it gets a branch
     * here.
     */
    private fun PaymentMethod?.toLabel(): String = when (this) {
        null -> ""
        PaymentMethod.CASH -> resources.getString(ResourceIds2.paymentMethodCash)
        PaymentMethod.CARD -> resources.getString(ResourceIds2.paymentMethodCard)
    }

    /**
     * Wraps the receiver as the single "state" entry that trackExpenseResult then extends.
     */
    private fun String.toStateParam(): FaParam = FaParam("state" to this)

}
