/*
 * Defines the analytics calls the trip expense form reports. Each call returns nothing, and
 * implementers also take every ExpenseFormView call because this interface extends it. Only the
 * currency click and the payment method choice pass a value on.
 */
package logging

import app.config.Destination
import com.telretec.triple.api.model.response.PaymentMethod
import expenseform.ExpenseFormView

/**
 * Analytics events of the trip expense form screen: the view model's [ExpenseFormView] events plus
 * the clicks the activity reports.
 */
interface ExpenseFormLogger : ExpenseFormView {
    fun logCurrencyClick(destination: Destination)
    fun logOtherCurrencyClick()
    fun logDayClick()
    fun logSearchPoiClick()
    fun logPayerTooltipClick()
    fun logCompanionTooltipClick()
    fun logAddParticipantClick()
    /**
     * Click calls and result calls are separate methods, so a tap on edit or delete and the
     * finished change are logged independently.
     */
    fun logParticipantMenuShown()
    fun logEditParticipantClick()
    fun logDeleteParticipantClick()
    fun logParticipantAdded()
    fun logParticipantEdited()
    fun logParticipantDeleted()
    fun logMemoClick()
    fun logMemoInputClick()
    fun logMemoEditClick()
    fun logMemoSaved()
    fun logMemoDeleted()
    fun logAttachmentClick()
    fun logPhotoPickerClick()
    fun logExchangeRateClick()
    fun logDeleteExpenseClick()
    /**
     * Receives the chosen PaymentMethod itself, so implementers can tell which method was picked.
     */
    fun logPaymentMethodSelected(paymentMethod: PaymentMethod)
}
