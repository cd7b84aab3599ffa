/*
 * Declares the analytics callbacks of the trip expense form: mostly parameterless notices that a
 * picker, error or dialog was shown, plus three methods that carry data for event parameters.
 */
package expenseform

import app.config.Destination
import com.telretec.triple.api.model.response.PaymentMethod
import com.telretec.triple.feature.expenses.TripExpenseFormActivity.TripExpenseResult

/**
 * Analytics events of the trip expense form.
 */
interface ExpenseFormView {

    fun showTitleError()
    fun showPaymentMethodPicker(paymentMethod: PaymentMethod)
    fun showReceiptPicker()
    fun showPhotoPicker()
    fun showLoading()
    fun showDateError()
    fun showAmountError()
    fun showSaveError()
    fun showDeleteConfirm()
    fun showCurrencyError()
    fun showNetworkError()
    fun showCategoryError()
    fun showMemoHint()
    fun showPersonalToggle()
    fun showDestinationPicker(destination: Destination)
    fun showDuplicateNotice()
    fun showExitConfirm()
    fun showSaveSuccess()
    fun showCurrencyPicker()
    fun showDatePicker()
    fun showTagPicker()
    fun showCompanionPicker()
    fun showCategoryPicker()
    /**
     * ExpenseFormPresenter reports companionCount as "n_party" and ignores results other than
     * Created or Updated.
     */
    fun trackExpenseResult(
        result: TripExpenseResult,
        destination: Destination,
        companionCount: Int
    )
}
