/*
 * Backs a form that creates or edits one trip expense and exposes its state as LiveData for the
 * view to bind. loadData must run first, because it sets destination, tripId and
 * expensesUsersHolder, which later calls read; it then fills the fields with new-entry defaults or
 * with a fetched expense. The view writes input through setters and mutable LiveData, and
 * canSubmit and isFormValid both judge the form with findFirstInvalidField. Currency and
 * participant changes call tripExpensesLogic, copy the cached related data, and publish it through
 * resultEvent. submitExpense uploads attachments, creates or updates the expense, saves the chosen
 * currency, then emits the result and reports it to the navigator.
 */
package expenses.viewmodel

import android.content.res.Resources
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import appres.R
import app.attachment2.Attachment
import base.BaseViewModel
import com.telretec.triple.api.model.request.ExpenseRequest
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Expense
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.api.model.response.PaymentMethod
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripExpensesRelated
import com.telretec.triple.feature.expenses.TripExpenseFormActivity.ExpenseExtra
import com.telretec.triple.feature.expenses.TripExpenseFormActivity.TripExpenseResult
import com.telretec.triple.feature.localmedia.MediaSpec
import com.telretec.triple.util.DecimalFormatFactory.createDecimalFormat
import com.telretec.triple.util.exchangeRateBigDecimal
import com.telretec.triple.util.CurrencyFormatter.formatOneDecimal
import app.extension2.safelyLaunch
import app.checklist.viewmodel.ErrorResult
import app.checklist.viewmodel.asReadOnly
import expenseform.ExpenseFormView
import app.expense3.ExpenseCategoryUiModel
import app.expense3.ExpenseCompanionUiModel
import app.expense3.ExpenseUser
import app.expense3.ExpensesUsersHolder as ExpenseUsersHolder
import kotlinx.coroutines.launch
import app.extension.filterNotNull
import app.logic.MediaLogic
import app.logic.TripExpensesLogic
import app.logic.UserLogic
import app.media.MediaType2
import app.attachment.ParallelImageUploader
import timber.log.Timber
import app.config.Destination
import app.config.TripDateRange
import media.upload.ImageUploadSpec
import media.upload.MediaUploadSpec
import app.persistence.UserActionRepository
import app.entity.UserActionEntity

import java.math.BigDecimal

/**
 * userLogic and mediaLogic are used only during construction, to read the current user id and to
 * build mediaUploader, so they are not kept as fields.
 */
class TripExpenseFormViewModel(
    private val resources: Resources,
    userLogic: UserLogic,
    mediaLogic: MediaLogic,
    private val tripExpensesLogic: TripExpensesLogic,
    private val userActionRepository: UserActionRepository
): BaseViewModel() {

    companion object {
        /**
         * Caps how many attachments the picker may offer; localMediaOptions subtracts the current
         * count, so 5 attached leaves 15 available.
         */
        private const val MAX_MEDIA_COUNT = 20
    }

    /**
     * Set by the view; submitExpense reports a result to it only when it is non-null.
     */
    var navigator: ExpenseFormView? = null

    /**
     * Assigned only in loadData, so any call that reads it before loadData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var destination: Destination
    private lateinit var tripId: String

    /**
     * Assigned inside loadData's coroutine after the related data arrives; methods that read it
     * before that point throw, and each participant or currency change replaces it with an updated
     * copy.
     */
    private lateinit var expensesUsersHolder: ExpenseUsersHolder

    /**
     * Null means the form creates a new expense; deleteExpense does nothing while it is null.
     */
    private var expenseId: String? = null
    /**
     * Built from the loaded trip; until then formatDayText yields an empty string for every
     * nonzero day.
     */
    private var destinationInfo: TripDateRange? = null

    // 사용자가 통화의 환율을 직접 변경했는지 여부
    private var currencyChosen: Boolean = false

    /**
     * Used both to show a loaded amount and the per-unit rate, keeping up to 10 fraction digits.
     */
    private val amountFormat = createDecimalFormat(maximumFractionDigits = 10)

    private val mediaUploader = ParallelImageUploader(mediaLogic, MediaUploadSpec(ImageUploadSpec(1440), null))

    /**
     * The !! makes construction throw when no current user id is available.
     */
    private val currentUserId: String = userLogic.getCurrentUserId()!!

    /**
     * Carries no data; its only observer recomputes canSubmit, for changes that are not LiveData
     * writes, such as participant checkboxes.
     */
    val refreshSignal = MutableLiveData<ErrorResult<Unit>>()
    val participants = MutableLiveData<List<ExpenseCompanionUiModel>>()
    private val day = MutableLiveData<Int>()
    val selectedCurrency = MutableLiveData<Currency>()
    val trip = MutableLiveData<Trip>()
    val currencyList = MutableLiveData<List<Currency>>()
    val paymentMethod = MutableLiveData<PaymentMethod>()
    private val category = MutableLiveData<ExpenseCategory>()
    val categoryItems = MediatorLiveData<List<ExpenseCategoryUiModel>>()
    /**
     * True when more than one participant is listed, whatever their checkbox state.
     */
    val hasMultiplePayers = MediatorLiveData<Boolean>()
    private val contentType = MutableLiveData<DocumentType>()
    private val contentIdField = MutableLiveData<String>()
    val location = MutableLiveData<String>()
    val attachments = MutableLiveData<List<Attachment>>()
    /**
     * Recomputed whenever amountText or selectedCurrency changes; exposed as exchangeRateText.
     */
    private val amountDisplay = MediatorLiveData<String>()
    val resultEvent = MutableLiveData<ErrorResult<TripExpenseResult>>()
    /**
     * Written only by isFormValid, with the first section that fails validation.
     */
    val errorField = MutableLiveData<ExpenseSection>()
    val memo = MutableLiveData<String>()

    val result: LiveData<ErrorResult<TripExpenseResult>> = resultEvent
    val error: LiveData<ExpenseSection> = errorField.asReadOnly()

    val selectedCurrencyLabel: LiveData<String> = selectedCurrency.map { currencyLabel(it) }
    val dayLabel: LiveData<String> = day.map { dayTitle(it) }
    val rateLabel: LiveData<String> = day.map { formatDayText(it) }
    val paymentMethodLabel: LiveData<Int> = paymentMethod.filterNotNull().map { getPaymentMethodLabelRes(it) }
    val amountText = MutableLiveData<String>()
    val label = MutableLiveData<String>()
    val isPersonal = MutableLiveData<Boolean>()
    /**
     * Recomputed only when amountText, label, category, refreshSignal or isPersonal emit; it does
     * not observe trip or the participant checkboxes, so the view must call refresh after toggling
     * those.
     */
    val canSubmit: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun refreshCanSubmit() {
            value = findFirstInvalidField() == null
        }
        addSource(amountText) { refreshCanSubmit() }
        addSource(label) { refreshCanSubmit() }
        addSource(category) { refreshCanSubmit() }
        addSource(refreshSignal) { refreshCanSubmit() }
        addSource(isPersonal) { refreshCanSubmit() }
    }

    init {
        // MediatorLiveData 초기 value 설정
        categoryItems.value = ExpenseCategory.entries.filter { it != ExpenseCategory.TOTAL }.mapIndexed { _, category ->
            ExpenseCategoryUiModel(category)
        }
        amountDisplay.addSource(amountText) { refreshAmountText() }
        amountDisplay.addSource(selectedCurrency) { refreshAmountText() }
        hasMultiplePayers.addSource(participants) { hasMultiplePayers.value = it.size > 1 }
    }

    val currentCurrency: LiveData<Currency>
        get() = selectedCurrency
    val selectedDay: LiveData<Int>
        get() = day
    val currentTrip: LiveData<Trip>
        get() = trip
    val exchangeRateText: LiveData<String>
        get() = amountDisplay
    val attachmentItems: LiveData<List<Attachment>>
        get() = attachments
    val categoryModels: LiveData<List<ExpenseCategoryUiModel>>
        get() = categoryItems
    val participantModels: LiveData<List<ExpenseCompanionUiModel>>
        get() = participants
    val currencies: LiveData<List<Currency>>
        get() = currencyList
    val multiplePayers: LiveData<Boolean>
        get() = hasMultiplePayers
    val contentLocation: LiveData<String>
        get() = location
    val memoText: LiveData<String>
        get() = memo
    val selectedPaymentMethod: LiveData<PaymentMethod>
        get() = paymentMethod

    /**
     * Rebuilt on each read, so it reflects the attachment count at the moment the picker opens.
     */
    val localMediaOptions: MediaSpec
        get() = MediaSpec(
            maxMediaCount = MAX_MEDIA_COUNT,
            availableMediaCount = MAX_MEDIA_COUNT - attachmentCount
        )

    private val attachmentList: List<Attachment>
        get() = attachments.value.orEmpty()

    private val attachmentCount: Int
        get() = attachmentList.size

    private fun refreshAmountText() {
        amountDisplay.value = formatAmountText(selectedCurrency.value, parseAmount())
    }

    /**
     * Commas are stripped before parsing, so "1,234.5" gives 1234.5, while a blank or non-numeric
     * text gives null.
     */
    private fun parseAmount(): Double? {
        return amountText.value?.replace(",", "")?.toDoubleOrNull()
    }

    /**
     * Empty for a missing currency or KRW. With no amount or 0, it shows the rate for the
     * currency's unit: rate 9.5 and unitAmount 100 give 950. Otherwise it shows the plain rate and
     * the converted total: rate 1350 and amount 2.5 give 3375.
     */
    private fun formatAmountText(currency: Currency?, amount: Double?): String {
        val rate = currency?.exchangeRateBigDecimal ?: BigDecimal.ZERO
        return if (currency != null && currency.code != "KRW") {
            if (amount == null || amount == 0.0) {
                resources.getString(
                    R.string.expense_exchange_rate_per_unit,
                    currency.unitAmount,
                    currency.name,
                    amountFormat.format(rate.multiply(BigDecimal(currency.unitAmount)).stripTrailingZeros())
                )
            } else {
                resources.getString(
                    R.string.expense_exchange_rate_with_amount,
                    rate.stripTrailingZeros().toPlainString(),
                    formatOneDecimal(rate.multiply(BigDecimal.valueOf(amount)).toDouble())
                )
            }
        } else ""
    }

    private fun currencyLabel(currency: Currency): String {
        return "${currency.code}(${currency.name})"
    }

    /**
     * Day 0 has no date text; any other day is formatted by destinationInfo, or left empty before
     * it is loaded.
     */
    private fun formatDayText(day: Int?): String {
        return when (day) {
            0 -> ""
            else -> destinationInfo?.formatDayLabel(day!!) ?: ""
        }
    }

    /**
     * Day 0 uses its own string resource; every other value fills the numbered day string.
     */
    private fun dayTitle(day: Int?): String {
        return when (day) {
            0 -> resources.getString(R.string.expense_day_zero)
            else -> resources.getString(R.string.expense_day_number, day)
        }
    }

    private fun getPaymentMethodLabelRes(method: PaymentMethod): Int {
        return when (method) {
            PaymentMethod.CASH -> R.string.expense_payment_method_cash
            PaymentMethod.CARD -> R.string.expense_payment_method_card
        }
    }

    /**
     * Returns null for a personal expense or when participants is not yet set. Otherwise it
     * returns the ids whose payer box is checked, which may be an empty list.
     */
    private fun getSelectedPayerIds(): List<String>? {
        if (isPersonal.value == true) return null
        return participants.value?.filter { it.payerChecked.get() == true }?.map { it.userId }
    }

    private fun getSelectedCompanionIds(): List<String>? {
        if (isPersonal.value == true) return null
        return participants.value?.filter { it.companionChecked.get() == true }?.map { it.userId }
    }

    // canSubmit / isFormValid 공통 진단 함수
    // 첫 번째 미통과 필드를 반환하며, null이면 모든 필드가 통과된 상태
    private fun findFirstInvalidField(): ExpenseSection? {
        trip.value ?: return ExpenseSection.INITIALIZED
        parseAmount() ?: return ExpenseSection.AMOUNT
        if (label.value.isNullOrBlank()) return ExpenseSection.LABEL
        category.value ?: return ExpenseSection.CATEGORY
        if (isPersonal.value != true) {
            if (getSelectedPayerIds().isNullOrEmpty()) return ExpenseSection.PAYERS
        }
        if (isPersonal.value != true) {
            if (getSelectedCompanionIds().isNullOrEmpty()) return ExpenseSection.COMPANIONS
        }
        return null
    }

    /**
     * Falls back to 0.0 when no currency is selected.
     */
    private val selectedExchangeRate: Double
        get() = selectedCurrency.value?.exchangeRateBigDecimal?.toDouble() ?: 0.0

    // 직접 변경한 환율이 여행의 통화 목록에 저장된 환율과 다른지 여부
    private val isDifferentFromUserCurrency: Boolean
        get() {
            if (!currencyChosen) return false
            val currency = selectedCurrency.value ?: return false
            val savedCurrency = expensesUsersHolder.related.currencyList.find { it.code == currency.code } ?: return false
            return currency.exchangeRateBigDecimal.compareTo(savedCurrency.exchangeRateBigDecimal) != 0
        }

    /**
     * Checks exactly the given ids and unchecks every other participant.
     */
    private fun setPayerSelection(vararg userIds: String) {
        participants.value?.forEach { it.payerChecked.set(it.userId in userIds) }
    }

    /**
     * Needs currencyList to be set first. It restores the code last saved for this trip under the
     * same action name, and falls back to the first currency when nothing matches or the lookup
     * throws. It is launched on viewModelScope on its own, so it can finish after the coroutine
     * that called it.
     */
    private fun loadLastCurrencyChoice() {
        val currencies = currencyList.value ?: return
        if (currencies.isEmpty()) return
        viewModelScope.launch {
            try {
                val action = userActionRepository.getLatestAction("trip_expenses_currency", tripId)
                selectedCurrency.value = currencies.find { it.code == action?.objectId } ?: currencies.firstOrNull()
            } catch (e: Exception) {
                selectedCurrency.value = currencies.firstOrNull()
                Timber.i(e)
            }
        }
    }

    /**
     * Stores the selected code under the action name that loadLastCurrencyChoice reads, keyed by
     * tripId.
     */
    private fun saveLastCurrencyChoice() {
        viewModelScope.safelyLaunch {
            userActionRepository.saveUserAction(
                UserActionEntity(
                    name = "trip_expenses_currency",
                    regionId = destination.regionId,
                    tripId = tripId,
                    objectType = "code",
                    objectId = selectedCurrency.value?.code
                )
            )
        }
    }

    private fun setAttachments(list: List<Attachment>) {
        attachments.value = list
    }

    /**
     * Missing values fall back to CASH, an empty currency code, day 1, amount 0.0, ETC and an
     * empty title. Payer and companion ids are null for a personal expense.
     */
    private fun createExpenseRequest(mediaIds: List<String>): ExpenseRequest {
        return ExpenseRequest(
            personal = isPersonal.value == true,
            payerUserIds = getSelectedPayerIds(),
            companionIds = getSelectedCompanionIds(),
            paymentMethod = paymentMethod.value ?: PaymentMethod.CASH,
            currencyCode = selectedCurrency.value?.code ?: "",
            exchangeRate = selectedExchangeRate,
            mediaIds = mediaIds,
            day = day.value ?: 1,
            amount = parseAmount() ?: 0.0,
            location = location.value,
            contentId = contentIdField.value,
            contentType = contentType.value,
            category = category.value ?: ExpenseCategory.ETC,
            title = label.value.orEmpty(),
            memo = memo.value,
            updateDefaultExchangeRate = this.isDifferentFromUserCurrency
        )
    }

    /**
     * day is set synchronously; everything else is set inside the coroutine once the related data
     * is available.
     */
    fun loadData(
        destination: Destination,
        tripId: String,
        expenseExtra: ExpenseExtra,
        expenseId: String?,
        expensesRelated: TripExpensesRelated?
    ) {
        this.destination = destination
        this.tripId = tripId
        this.expenseId = expenseId

        day.value = expenseExtra.day

        withLoading(viewModelScope.launch(exceptionHandler()) {
            // A non-null expensesRelated from the caller skips the network fetch.
            val related = expensesRelated ?: tripExpensesLogic.getTripExpensesRelated(tripId)
            this@TripExpenseFormViewModel.expensesUsersHolder = ExpenseUsersHolder(related, currentUserId)
            destinationInfo = TripDateRange(related.trip)
            trip.value = related.trip
            currencyList.value = related.currencyList

            var expense: Expense? = null
            if (expenseId != null) {
                // getOrThrow sends a failed lookup to exceptionHandler, so the code below runs
                // only with a real expense or for a new entry.
                expense = tripExpensesLogic.getExpense(tripId, expenseId).getOrThrow()
            }

            // A null expense means a new entry, so the form starts with new-entry defaults. A
            // failed getExpense throws to the exception handler instead.
            if (expense == null) {
                // Runs after currencyList is assigned above, because it reads that list.
                loadLastCurrencyChoice()
                paymentMethod.value = PaymentMethod.CASH
                label.value = expenseExtra.title
                expenseExtra.category?.also { setCategory(it) }
                // participants must be set before selectDefaultPayers, which checks boxes on these
                // models.
                participants.value = expensesUsersHolder.companionUsers.map { ExpenseCompanionUiModel.fromUser(it) }
                selectDefaultPayers()
                if (expenseExtra.contentType != null && expenseExtra.contentId != null) {
                    this@TripExpenseFormViewModel.contentType.value = expenseExtra.contentType
                    contentIdField.value = expenseExtra.contentId
                }
                location.value = expenseExtra.location
            } else {
                // 기존 지출 수정 모드
                amountText.value = amountFormat.format(expense.amount)
                selectedCurrency.value = expense.currency
                day.value = expense.day
                paymentMethod.value = expense.paymentMethod
                label.value = expense.title
                setCategory(expense.category ?: ExpenseCategory.ETC)
                participants.value = expensesUsersHolder.getUsersFor(listOfNotNull(expense.payerUserIds, expense.companionIds).flatten())
                    .map { ExpenseCompanionUiModel.fromUser(it) }
                expense.payerUserIds?.also { setPayerSelection(*it.toTypedArray()) }
                expense.companionIds?.forEach { setCompanionChecked(it, true) }
                isPersonal.value = expense.personal
                // Companion controls are disabled for a personal expense.
                setCompanionsSelectable(!expense.personal)
                contentType.value = expense.contentType
                contentIdField.value = expense.contentId
                location.value = expense.location
                expense.media?.also { setAttachments(it.map { Attachment.fromMedia(it) }) }
                memo.value = expense.memo
            }
        })
    }

    /**
     * The new currency is added only if no entry has the same code, and it is then selected. The
     * cached related data gets the same list, and it is published as Canceled so the caller
     * receives the updated data.
     */
    fun addCurrency(currencyCode: String) {
        withLoading(viewModelScope.launch(exceptionHandler()) {
            val currency = tripExpensesLogic.addTripCurrency(tripId, currencyCode)
            val currencies = currencyList.value?.toMutableList() ?: mutableListOf()
            if (currencies.none { it.code == currency.code }) currencies.add(currency)
            currencyList.value = currencies
            selectedCurrency.value = currency
            expensesUsersHolder = expensesUsersHolder.copy(
                related = expensesUsersHolder.related.copy(currencyList = currencies)
            )
            resultEvent.value = ErrorResult(TripExpenseResult.Canceled(expensesUsersHolder.related))
        })
    }

    /**
     * The new participant goes before the first deactivated one, so deactivated entries stay at
     * the end: [A, B, X(deactivated)] becomes [A, B, new, X].
     */
    fun addSettlementParticipants(name: String) {
        withLoading(viewModelScope.launch(exceptionHandler()) {
            val user = tripExpensesLogic.addParticipant(tripId, name)
            val newList = participantModels.value.orEmpty().toMutableList()
            val index = newList.indexOfFirst { it.isDeactivated.get() }
            val participant = ExpenseCompanionUiModel.fromUser(ExpenseUser(user, false, false))
            if (index == -1) {
                newList.add(participant)
            } else {
                newList.add(index, participant)
            }
            participants.value = newList
            expensesUsersHolder = expensesUsersHolder.copy(
                related = expensesUsersHolder.related.copy(
                    companionUserList = expensesUsersHolder.related.companionUserList + user
                )
            )
            resultEvent.value = ErrorResult(TripExpenseResult.Canceled(expensesUsersHolder.related))
        })
    }

    /**
     * Appends the picked images without checking MAX_MEDIA_COUNT; the limit comes only from
     * localMediaOptions.
     */
    fun addAttachments(uris: List<Uri>) {
        setAttachments(attachmentList + uris.map { Attachment(MediaType2.IMAGE, it) })
    }

    fun refresh() {
        refreshSignal.value = ErrorResult(Unit)
    }

    /**
     * Checks the current user as payer when no payer is checked, and as companion when no
     * companion is checked; existing selections are kept.
     */
    fun selectDefaultPayers() {
        if (getSelectedPayerIds().isNullOrEmpty()) {
            setPayerSelection(currentUserId)
        }
        if (!getSelectedCompanionIds().isNullOrEmpty()) return
        setCompanionChecked(currentUserId, true)
    }

    /**
     * List minus removes only the first element equal to the given attachment.
     */
    fun removeAttachment(attachment: Attachment) {
        attachments.value = attachments.value.orEmpty() - attachment
    }

    fun clearContent() {
        location.value = null
        contentType.value = null
        contentIdField.value = null
    }

    /**
     * Also updates each category model's selected flag, so exactly the models equal to category
     * show as chosen.
     */
    fun setCategory(category: ExpenseCategory) {
        this.category.value = category
        categoryModels.value?.forEach { it.selected.set(it.category == category) }
    }

    /**
     * Does nothing when userId is null or matches no participant.
     */
    fun setPayerChecked(userId: String?, value: Boolean) {
        participants.value?.find { it.userId == userId }?.payerChecked?.set(value)
    }

    fun setCompanionChecked(userId: String?, value: Boolean) {
        participants.value?.find { it.userId == userId }?.companionChecked?.set(value)
    }

    fun setCompanionsSelectable(value: Boolean) {
        participantModels.value?.forEach { it.enabled.set(value) }
    }

    fun setSelectedCurrency(currency: Currency) {
        selectedCurrency.value = currency
    }

    /**
     * Marks the rate as chosen by the user, which makes isDifferentFromUserCurrency meaningful.
     * For currencies other than KRW, the list entry with the same code is replaced so the new rate
     * shows in the list.
     */
    fun updateCurrencyRate(currency: Currency) {
        currencyChosen = true
        setSelectedCurrency(currency)
        if (currency.code != "KRW") {
            currencyList.value = currencies.value?.toMutableList()?.also { list ->
                list[list.indexOfFirst { it.code == currency.code }] = currency
            }
        }
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        this.paymentMethod.value = paymentMethod
    }

    fun setDay(day: Int) {
        this.day.value = day
    }

    fun setContentInfo(location: String?, contentType: DocumentType?, contentId: String?) {
        this.location.value = location
        this.contentType.value = contentType
        this.contentIdField.value = contentId
    }

    fun setMemo(memo: String?) {
        this.memo.value = memo
    }

    /**
     * Available only for an existing expense. The Deleted result carries the id and the cached
     * related data.
     */
    fun deleteExpense() {
        val expenseId = this.expenseId ?: return
        withBlockingLoading(viewModelScope.launch(exceptionHandler()) {
            tripExpensesLogic.deleteExpense(tripId, expenseId)
            resultEvent.value = ErrorResult(TripExpenseResult.Deleted(expenseId, expensesUsersHolder.related))
        })
    }

    /**
     * The server call runs first; the model is then marked deactivated and moved to the end of the
     * list. If the user is not in companionUserList, the coroutine stops after the list update,
     * without changing the cache or emitting a result.
     */
    fun deleteSettlementParticipants(model: ExpenseCompanionUiModel) {
        viewModelScope.launch(exceptionHandler()) {
            tripExpensesLogic.removeParticipant(tripId, model.userId)
            model.isDeactivated.set(true)
            val newList = participantModels.value.orEmpty().toMutableList()
            newList.remove(model)
            newList.add(model)
            participants.value = newList
            val user = expensesUsersHolder.related.companionUserList.find { it.id == model.userId } ?: return@launch
            val related = expensesUsersHolder.related
            expensesUsersHolder = expensesUsersHolder.copy(
                related = related.copy(
                    companionUserList = related.companionUserList.filter { it.id != user.id },
                    leavedUserList = related.leavedUserList?.plus(user)
                )
            )
            resultEvent.value = ErrorResult(TripExpenseResult.Canceled(expensesUsersHolder.related))
        }
    }

    /**
     * Only virtual participants can be renamed. The rebuilt model keeps the previous payer,
     * companion and enabled states, and the cached user with the same id is replaced.
     */
    fun editSettlementParticipants(companionModel: ExpenseCompanionUiModel, name: String) {
        if (!companionModel.isVirtual.get()) return
        withLoading(viewModelScope.launch(exceptionHandler()) {
            val user = tripExpensesLogic.updateParticipant(tripId, companionModel.userId, name)
            val expenseUser = ExpenseUser(user, false, false)
            participants.value = participantModels.value.orEmpty().map {
                if (it.userId == expenseUser.id) {
                    ExpenseCompanionUiModel.fromUserWithState(
                        expenseUser,
                        it.payerChecked.get(),
                        it.companionChecked.get(),
                        it.enabled.get()
                    )
                } else {
                    it
                }
            }
            val related = expensesUsersHolder.related
            expensesUsersHolder = expensesUsersHolder.copy(
                related = related.copy(
                    companionUserList = expensesUsersHolder.related.companionUserList.map { if (it.id == user.id) user else it }
                )
            )
            resultEvent.value = ErrorResult(TripExpenseResult.Canceled(expensesUsersHolder.related))
        })
    }

    /**
     * Validation runs synchronously, so an invalid form sets errorField and launches nothing.
     * expenseId is captured before launching. Attachments are uploaded first and entries without
     * an id are dropped. The currency choice is saved only after the create or update call
     * returns.
     */
    fun submitExpense() {
        if (!isFormValid()) return
        val expenseId = this.expenseId
        val isNew = expenseId == null
        withLoading(viewModelScope.launch(exceptionHandler()) {
            mediaUploader.setAttachments(attachmentItems.value.orEmpty())
            val mediaIds = mediaUploader.getUploadResult().mapNotNull { it.id }
            val expense = if (expenseId != null) {
                tripExpensesLogic.updateExpense(tripId, expenseId, createExpenseRequest(mediaIds))
            } else {
                tripExpensesLogic.createExpense(tripId, createExpenseRequest(mediaIds))
            }
            saveLastCurrencyChoice()
            val expenseResult: TripExpenseResult = if (isNew) {
                TripExpenseResult.Created(expense, expensesUsersHolder.related)
            } else {
                // Updated also reports whether the user changed the rate away from the saved one.
                TripExpenseResult.Updated(expense, expensesUsersHolder.related, isDifferentFromUserCurrency)
            }
            resultEvent.value = ErrorResult(expenseResult)
            navigator?.trackExpenseResult(expenseResult, destination, expensesUsersHolder.companionUsers.size)
        })
    }

    /**
     * A valid form leaves errorField unchanged, so a previously reported section stays until the
     * next failure.
     */
    fun isFormValid(): Boolean {
        val section = findFirstInvalidField()
        if (section != null) {
            errorField.value = section
        }
        return section == null
    }
}
