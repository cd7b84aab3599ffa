/*
 * Maps each ExpenseFormLogger callback to one analytics event: the method picks a string resource
 * id and sometimes an FaParam, and send hands both, with resources, to AnalyticsEventSender.send.
 * No state is kept between calls, so callbacks may come in any order. The log methods use
 * event_expense_form_ resources, while each show callback uses the resource named after itself.
 * Only the currency click, the two payment method events, the destination picker and the result
 * event carry parameters.
 */
package logging

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import android.content.res.Resources
import app.config.Destination
import com.telretec.triple.R
import com.telretec.triple.api.model.response.PaymentMethod
import com.telretec.triple.feature.expenses.TripExpenseFormActivity.TripExpenseResult

/**
 * Sends each expense form event once through the screen's analytics sender, as TripPlanTracker
 * does for the trip plan. Event names are string resources resolved with [resources].
 */
class ExpenseFormEventLogger(
    private val sender: AnalyticsEventSender,
    private val resources: Resources,
) : ExpenseFormLogger {

    /**
     * faParam defaults to null, so most events send only the action id.
     */
    private fun send(action: Int, faParam: FaParam? = null) {
        sender.send(resources, action, faParam)
    }

    override fun logCurrencyClick(destination: Destination) {
        // destination_id carries destination.destinationId unchanged; showDestinationPicker uses
        // the same key.
        send(R.string.event_expense_form_currency_click, FaParam("destination_id" to destination.destinationId))
    }

    override fun logOtherCurrencyClick() {
        send(R.string.event_expense_form_other_currency_click)
    }

    override fun logDayClick() {
        send(R.string.event_expense_form_day_click)
    }

    override fun logSearchPoiClick() {
        send(R.string.event_expense_form_search_poi_click)
    }

    override fun logPayerTooltipClick() {
        send(R.string.event_expense_form_payer_tooltip_click)
    }

    override fun logCompanionTooltipClick() {
        send(R.string.event_expense_form_companion_tooltip_click)
    }

    override fun logAddParticipantClick() {
        send(R.string.event_expense_form_add_participant_click)
    }

    override fun logParticipantMenuShown() {
        send(R.string.event_expense_form_participant_menu_shown)
    }

    override fun logEditParticipantClick() {
        send(R.string.event_expense_form_edit_participant_click)
    }

    override fun logDeleteParticipantClick() {
        send(R.string.event_expense_form_delete_participant_click)
    }

    /**
     * The added, edited and deleted events report the outcome, separately from the earlier click
     * events for the same action.
     */
    override fun logParticipantAdded() {
        send(R.string.event_expense_form_participant_added)
    }

    override fun logParticipantEdited() {
        send(R.string.event_expense_form_participant_edited)
    }

    override fun logParticipantDeleted() {
        send(R.string.event_expense_form_participant_deleted)
    }

    override fun logMemoClick() {
        send(R.string.event_expense_form_memo_click)
    }

    override fun logMemoInputClick() {
        send(R.string.event_expense_form_memo_input_click)
    }

    override fun logMemoEditClick() {
        send(R.string.event_expense_form_memo_edit_click)
    }

    /**
     * Saved and deleted report what happened to the memo, separately from the click events above.
     */
    override fun logMemoSaved() {
        send(R.string.event_expense_form_memo_saved)
    }

    override fun logMemoDeleted() {
        send(R.string.event_expense_form_memo_deleted)
    }

    override fun logAttachmentClick() {
        send(R.string.event_expense_form_attachment_click)
    }

    override fun logPhotoPickerClick() {
        send(R.string.event_expense_form_photo_picker_click)
    }

    override fun logExchangeRateClick() {
        send(R.string.event_expense_form_exchange_rate_click)
    }

    override fun logDeleteExpenseClick() {
        send(R.string.event_expense_form_delete_expense_click)
    }

    override fun logPaymentMethodSelected(paymentMethod: PaymentMethod) {
        // Sends the enum constant's name rather than its ordinal, so the value stays readable
        // text.
        send(R.string.event_expense_form_payment_method_selected, FaParam("payment_method" to paymentMethod.name))
    }

    /**
     * Each show callback sends the resource that shares its name, here R.string.showTitleError.
     */
    override fun showTitleError() {
        send(R.string.showTitleError)
    }

    override fun showReceiptPicker() {
        send(R.string.showReceiptPicker)
    }

    override fun showPhotoPicker() {
        send(R.string.showPhotoPicker)
    }

    override fun showLoading() {
        send(R.string.showLoading)
    }

    override fun showDateError() {
        send(R.string.showDateError)
    }

    override fun showAmountError() {
        send(R.string.showAmountError)
    }

    /**
     * Error callbacks only record that the error was shown; no message or cause is sent.
     */
    override fun showSaveError() {
        send(R.string.showSaveError)
    }

    override fun showDeleteConfirm() {
        send(R.string.showDeleteConfirm)
    }

    override fun showCurrencyError() {
        send(R.string.showCurrencyError)
    }

    override fun showNetworkError() {
        send(R.string.showNetworkError)
    }

    override fun showCategoryError() {
        send(R.string.showCategoryError)
    }

    override fun showMemoHint() {
        send(R.string.showMemoHint)
    }

    override fun showPersonalToggle() {
        send(R.string.showPersonalToggle)
    }

    override fun showDuplicateNotice() {
        send(R.string.showDuplicateNotice)
    }

    override fun showExitConfirm() {
        send(R.string.showExitConfirm)
    }

    override fun showSaveSuccess() {
        send(R.string.showSaveSuccess)
    }

    /**
     * Picker events mark that a picker opened, not what was picked.
     */
    override fun showCurrencyPicker() {
        send(R.string.showCurrencyPicker)
    }

    override fun showDatePicker() {
        send(R.string.showDatePicker)
    }

    override fun showTagPicker() {
        send(R.string.showTagPicker)
    }

    override fun showCompanionPicker() {
        send(R.string.showCompanionPicker)
    }

    override fun showCategoryPicker() {
        send(R.string.showCategoryPicker)
    }

    override fun showPaymentMethodPicker(paymentMethod: PaymentMethod) {
        // Uses the same payment_method key as logPaymentMethodSelected.
        send(R.string.showPaymentMethodPicker, FaParam("payment_method" to paymentMethod.name))
    }

    override fun showDestinationPicker(destination: Destination) {
        send(R.string.showDestinationPicker, FaParam("destination_id" to destination.destinationId))
    }

    /** The result class name (Created, Updated, Deleted) goes with the destination and party size. */
    override fun trackExpenseResult(result: TripExpenseResult, destination: Destination, companionCount: Int) {
        // simpleName of a nested class is only its own name, e.g. Created, not
        // TripExpenseResult.Created. n_party is companionCount exactly as passed, so 3 gives
        // n_party 3.
        send(
            R.string.event_expense_form_result,
            FaParam("result" to result.javaClass.simpleName, "destination_id" to destination.destinationId, "n_party" to companionCount),
        )
    }
}
