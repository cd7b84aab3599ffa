/*
 * Hosts the screen for adding a trip expense, or editing one when an expense id arrives in the
 * intent, and returns the outcome to the caller as a TripExpenseResult. readIntentExtras collects
 * the trip id, destination, optional expense id, related data and prefill values, and
 * onRestoreState creates the event logger. onPreViewSetup wires the clicks, and onViewReady sets
 * up the adapters, LiveData observers and input filters, then loads the destination and passes
 * everything to the view model. Pickers and dialogs write the user's choices into the shared view
 * model, which emits field errors and a one-shot result. onResult turns that result into the
 * activity result.
 */
package com.telretec.triple.feature.expenses

import analytics.AnalyticsHost
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Expense
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.api.model.response.PaymentMethod
import com.telretec.triple.api.model.response.TripExpensesRelated
import com.telretec.triple.util.PopupHelper
import app.expense.CheckableAdapter
import app.expense.CheckableHandler
import app.expense.ItemClickHandler
import app.expense.SummaryAdapter
import app.animation.ViewAnimator
import app.attachment2.Attachment
import app.view.setOnSingleClickListener
import app.binding2.ItineraryScreenBinding
import app.decoration.DividerDecoration
import app.config.Destination
import app.config.DestinationId
import app.config.TripDateRange
import app.config.getDestinationId
import app.feature.image.CommonAlertDialog
import app.checklist.viewmodel.OneShotEventObserver
import expenses.viewmodel.ExpenseSection
import expenses.viewmodel.TripExpenseFormViewModel
import app.extras.BackClickListener
import app.extras.ExtrasReader
import inputfilter.InputLimitFilter
import inputfilter.MaxValueFilter
import javax.inject.Inject
import app.extension.hideKeyboard
import app.extension.showKeyboard
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.ExpenseFormEventLogger
import logging.ExpenseFormLogger
import app.logic.DestinationLogic
import app.logic.TooltipLogic
import app.mediapicker.ActivityMediaLauncher
import memo.InputTextDialog
import memo.MemoDialogFragment
import app.spot.MediaUiModel
import app.spot.ListItem
import app.attachment.AttachmentAdapter
import app.attachment.withHeader
import app.dialog.ExpenseCurrencyDialogFragment
import app.dialog.InputDialogFragment
import app.dialog.SelectableItemDialog
import res.R
import app.analytics3.TokenProvider
import capture.ScrollCentering
import app.model.SelectableItem
import app.expense3.ExpenseCategoryUiModel
import app.expense3.ExpenseCompanionUiModel
import app.extension.dpToPxInt
import app.util.KeyboardUtils
import app.extension.showToast
import app.extension.showToastResId
import java.io.Serializable
import kotlin.math.abs
import kotlin.math.pow

class TripExpenseFormActivity : TripExpenseFormBaseActivity<ItineraryScreenBinding>(), TokenProvider, AttachmentAdapter.ItemListener, ExpenseCurrencyDialogFragment.Listener, AnalyticsHost {

    companion object

    /**
     * Prefill values for a new expense, read from the intent by parseExpenseExtra and passed to
     * the view model's loadData. It is Serializable, and it is equal to another ExpenseExtra only
     * when all six fields match; day 0 stands for no day given.
     */
    class ExpenseExtra(
        val day: Int,
        val category: ExpenseCategory?,
        val contentType: DocumentType?,
        val contentId: String?,
        val title: String?,
        val location: String?,
    ) : Serializable {

        /**
         * Compares the six fields one by one and stops at the first mismatch, so equals agrees
         * with hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExpenseExtra) return false

            if (day != other.day) return false
            if (category != other.category) return false
            if (contentType != other.contentType) return false
            if (contentId != other.contentId) return false
            if (title != other.title) return false
            if (location != other.location) return false

            return true
        }

        /**
         * Folds the six fields with the usual multiplier 31, with 0 for each null field. For
         * example, day 2 with every other field null gives 2 multiplied by 31 five times, so two
         * extras that are equal always produce the same hash.
         */
        override fun hashCode(): Int {
            var result = day.hashCode()
            result = 31 * result + (category?.hashCode() ?: 0)
            result = 31 * result + (contentType?.hashCode() ?: 0)
            result = 31 * result + (contentId?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (location?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ExpenseExtra(day=$day, category=$category, contentType=$contentType, contentId=$contentId, title=$title, location=$location)"
        }
    }

    /**
     * The outcome sent back in the "activityResult" extra. It is Serializable so that it can
     * travel in an Intent. Created, Updated and Deleted end the screen in onResult, and Canceled
     * only carries the related data.
     */
    sealed class TripExpenseResult(
        private val id: String?,
        open val expense: Expense? = null,
        open val related: TripExpensesRelated? = null,
    ) : Serializable {
        class Created(override val expense: Expense, override val related: TripExpensesRelated) : TripExpenseResult(expense.id, expense)
        /**
         * updateExchangeRate goes to the caller along with the updated expense; nothing on this
         * screen reads it.
         */
        class Updated(override val expense: Expense, override val related: TripExpensesRelated, val updateExchangeRate: Boolean) : TripExpenseResult(expense.id, expense, related)
        class Deleted(val expenseId: String, override val related: TripExpensesRelated) : TripExpenseResult(expenseId, related = related)
        class Canceled(override val related: TripExpensesRelated) : TripExpenseResult(null, related = related)
    }

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    /**
     * Filled from the required "tripId" extra in readIntentExtras, and used for the destination
     * lookup, the POI search and the screen token.
     */
    lateinit var tripId: String

    var destination: DestinationId? = null
        private set

    /**
     * A non-null value puts the screen in edit mode. editingState and token both read it, so it is
     * set only from the intent.
     */
    var expenseId: String? = null
        private set

    var expensesRelated: TripExpensesRelated? = null
        private set

    /**
     * Prefill for a new expense built by parseExpenseExtra. It is lateinit, so it must be set
     * before onViewReady's coroutine passes it to loadData.
     */
    lateinit var expenseExtra: ExpenseExtra

    private val viewModel: TripExpenseFormViewModel by viewModels()

    private lateinit var formLogger: ExpenseFormLogger

    /**
     * Stays null until the destination lookup in onViewReady succeeds. The currency-click logging
     * and the POI search both read it, so before that they either skip logging or pass null.
     */
    private var loadedDestination: Destination? = null


    /**
     * Evaluated once, on first read, so it must not be read before readIntentExtras sets expenseId.
     * Later changes to expenseId do not change it.
     */
    private val editingState: Boolean by lazy { expenseId != null }

    /**
     * Launches the media picker. The chosen URIs become view-model attachments, and then the
     * attachment list scrolls toward its end.
     */
    private val uploadHandler = ActivityMediaLauncher(this) { uris ->
        viewModel.addAttachments(uris)
        scheduleScroll()
    }

    /**
     * Read from resources on first use. The memo input dialog gets it as its limit, and the OK
     * callback checks it again.
     */
    private val memoMaxLength by lazy {
        resources.getInteger(R.integer.trip_expense_memo_max_length)
    }

    /**
     * The attachment list adapter. It is given this activity as its listener, so taps and removals
     * arrive in onItemClick and onItemRemove.
     */
    private val payerAdapter by lazy {
        AttachmentAdapter(R.layout.item_attachment, this@TripExpenseFormActivity)
    }

    /**
     * Reads expenseId here, before onViewReady first touches editingState. The expensesRelated
     * cast throws a ClassCastException if the extra holds a different Serializable type.
     */
    override fun readIntentExtras(intent: Intent) {
        tripId = ExtrasReader.getRequiredStringExtra(intent, "tripId")
        destination = getDestinationId(intent)
        expenseId = ExtrasReader.getStringExtraOrNull(intent, "expenseId")
        expensesRelated = ExtrasReader.getSerializableExtraOrNull<Serializable>(intent, "expensesRelated") as TripExpensesRelated?
        expenseExtra = parseExpenseExtra(intent)
    }

    /**
     * Builds the prefill from the intent, and each field falls back to null when its extra is
     * missing.
     */
    private fun parseExpenseExtra(intent: Intent): ExpenseExtra {
        // "day" may come as a string or as an int. For example "3" gives 3, while a missing or
        // non-numeric string falls through to the int extra, and if both are absent the day
        // becomes 0 at the end.
        val day = ExtrasReader.getStringExtraOrNull(intent, "day")?.toIntOrNull() ?: ExtrasReader.getIntExtraOrNull(intent, "day")
        val contentType = ExtrasReader.getSerializableExtraOrNull<Serializable>(intent, "contentType") as DocumentType?
        var category = ExtrasReader.getSerializableExtraOrNull<Serializable>(intent, "expenseCategory") as ExpenseCategory?
        if (category == null) {
            // An explicit "expenseCategory" always wins. Only when it is missing does the content
            // type pick the category, for example a RESTAURANT becomes FOOD, and an unmapped or
            // missing type leaves the category null.
            category = when(contentType) {
                DocumentType.RESTAURANT -> ExpenseCategory.FOOD
                DocumentType.ATTRACTION -> ExpenseCategory.SIGHTSEEING
                DocumentType.HOTEL -> ExpenseCategory.HOTEL
                DocumentType.POIS -> ExpenseCategory.ETC
                else -> null
            }
        }
        val contentId = ExtrasReader.getStringExtraOrNull(intent, "contentId")
        val title = ExtrasReader.getStringExtraOrNull(intent, "expenseTitle")
        val location = ExtrasReader.getStringExtraOrNull(intent, "location")

        return ExpenseExtra(day ?: 0, category, contentType, contentId, title, location)
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // Created before any click listener or view-model callback can log, because those read the
        // lateinit formLogger.
        formLogger = ExpenseFormEventLogger(eventLogger, resources)
        viewModel.navigator = formLogger
    }

    /**
     * Runs before onViewReady. Every listener here reads the view model or formLogger only when
     * clicked, never during setup.
     */
    override fun onPreViewSetup() {
        binding.clearButton.setOnSingleClickListener { showMoreMenu() }
        binding.sectionThreeText.setOnSingleClickListener {
            showCurrencyPicker()
            // Logged only after the destination has loaded. Until then loadedDestination is null and
            // the click is not recorded.
            loadedDestination?.let { formLogger.logCurrencyClick(it) }
        }
        binding.sectionOne.setOnSingleClickListener {
            showDayPicker()
            formLogger.logDayClick()
        }
        binding.priceText.setOnSingleClickListener { showPaymentMethodPicker() }
        binding.sectionFiveText.setOnSingleClickListener {
            // Opens the POI search for the current trip and destination, passing the selected day
            // or -1 when no day is set yet. The chosen POI comes back through onActivityResult.
            navigator.openPoiSearchList(tripId, loadedDestination, viewModel.selectedDay.value ?: -1)
            formLogger.logSearchPoiClick()
        }
        binding.closeButton.setOnSingleClickListener { viewModel.clearContent() }
        binding.confirmButton.setOnSingleClickListener { viewModel.submitExpense() }
        // Every editor action is consumed because the lambda always returns true. Only NEXT has
        // any effect: it hides the keyboard and centers the category section in the scroll view.
        binding.dateText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                view.hideKeyboard()
                ScrollCentering.centerChildInScroll(binding.scrollContainer, binding.categoryLayout)
            }
            true
        }
        binding.tripExpensesPlayerText.setOnSingleClickListener { view ->
            PopupHelper.showDropDown(tooltipLogic.payerTooltip(this@TripExpenseFormActivity), view)
            formLogger.logPayerTooltipClick()
        }
        binding.tripExpensesCompanionText.setOnSingleClickListener { view ->
            PopupHelper.showDropDown(tooltipLogic.companionTooltip(this@TripExpenseFormActivity), view)
            formLogger.logCompanionTooltipClick()
        }
        binding.addParticipantsButton.setOnSingleClickListener {
            showParticipantDialog()
            formLogger.logAddParticipantClick()
        }
        // A memo that is already filled in opens the view, delete and edit dialog. A null or empty
        // memo goes straight to the text input.
        binding.summaryText.setOnSingleClickListener {
            val memo = viewModel.memo.value
            if (!memo.isNullOrEmpty()) {
                showMemoDialog(memo)
                formLogger.logMemoClick()
            } else {
                showMemoInput(memo)
                formLogger.logMemoInputClick()
            }
        }
    }

    /**
     * Sets the toolbar title from editingState, which reads expenseId only now and keeps that
     * value afterwards. When adding, the amount field takes focus with the keyboard up.
     */
    override fun onViewReady() {
        val titleResId = if (editingState) {
            R.string.trip_expense_form_toolbar_title_edit
        } else {
            binding.numericInput.showKeyboard()
            R.string.trip_expense_form_toolbar_title
        }
        binding.toolbar.setTitle(titleResId)

        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))

        val categoryAdapter = SummaryAdapter(itemClickListener)
        // A transparent decoration that adds 5 dp of spacing between category items.
        val divider = DividerDecoration(ContextCompat.getColor(this, android.R.color.transparent), 5.dpToPxInt(), 0)
        binding.actionRow.addItemDecoration(divider)
        binding.actionRow.adapter = categoryAdapter

        // The participant list reports payer and companion toggles and item taps to
        // participantListener.
        val participantAdapter = CheckableAdapter(participantListener)
        binding.thirdList.adapter = participantAdapter

        viewModel.categoryItems.observe(this) { categoryAdapter.submitList(it) }
        viewModel.participants.observe(this) { participantAdapter.submitList(it) }
        // Each one-shot refresh event runs any pending data binding at once, so the layout matches
        // the view model without waiting for the next frame.
        viewModel.refreshSignal.observe(this, OneShotEventObserver { binding.executePendingBindings() })

        // Two observers react to hasMultiplePayers. One sets whether companions can be selected,
        // and the other, registered below, resets to the default payers when only one payer
        // remains.
        viewModel.hasMultiplePayers.observe(this) { updateSinglePayerMode(it) }
        viewModel.errorEvent.observe(this) { errorHandler(it) }
        viewModel.resultEvent.observe(this, OneShotEventObserver { onResult(it) })
        viewModel.location.observe(this) { setExpenseTitle(it) }
        // Attachment changes feed the attachment adapter through updateParticipants.
        viewModel.attachments.observe(this) { updateParticipants(it) }

        viewModel.hasMultiplePayers.observe(this) { resetPayersIfSingle(it) }
        viewModel.errorField.observe(this) { onFieldErrorChanged(it) }

        // Any failure here shows the init error message. loadedDestination then stays null and
        // loadData is never called, so the form keeps its empty state.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> showToast(getString(R.string.trip_expense_form_init_error)) }) {
            // Looks up the destination for this trip before the form data can load, because
            // loadData needs it.
            val tripDestination = destinationLogic.getDestinationForTripAndDestination(tripId, destination)
            loadedDestination = tripDestination
            viewModel.loadData(tripDestination, tripId, expenseExtra, expenseId, expensesRelated)
        }

        // bind the view model to the layout's data binding variable
        binding.setVariable(101, viewModel)

        // The attachment list gets a header item whose tap opens the photo picker. The attachments
        // follow after it.
        binding.secondList.adapter = payerAdapter.withHeader(R.layout.item_attachment_select_photo_header, ::showPhotoPicker)

        val maxTitleLength = resources.getInteger(R.integer.trip_expense_title_max_length)
        // Limits the title to its length resource and shows a toast naming that limit when input
        // goes past it.
        binding.dateText.filters = arrayOf<InputFilter>(InputLimitFilter(maxTitleLength) { onMaxLengthExceeded(maxTitleLength) })
        // The amount ceiling is 10.0 raised to the power 10, which is 10,000,000,000, and
        // checkMaxAmount shows the toast.
        binding.numericInput.filters = arrayOf<InputFilter>(MaxValueFilter(10.0.pow(10.0)) { checkMaxAmount() })


        // Local state captured by the touch listener below, so it lives as long as the listener
        // does. startY is the y position of the last touch-down, and lastToast is the time the
        // keyboard was last hidden.
        var startY = 0f
        var lastToast = 0L
        // Hides the keyboard when a drag goes more than 50 px past its start. For example, a
        // touch-down at y=300 and a move to y=240 is a 60 px drag. It hides the keyboard at most
        // once every 1000 ms, and returning false still lets the scroll view scroll.
        binding.scrollContainer.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // 손가락이 움직이면서
                    if (abs(startY - event.y) > 50f) {
                        val currentTime = System.currentTimeMillis()
                        // 1초 이내에는 다시 키보드를 내리지 않음
                        if (currentTime - lastToast >= 1000L) {
                            lastToast = currentTime
                            KeyboardUtils.hideSoftKeyboard(this)
                        }
                    }
                }
            }
            false
        }
    }

    override fun createViewBinding(): ItineraryScreenBinding {
        return ItineraryScreenBinding.inflate(layoutInflater)
    }

    private fun updateSinglePayerMode(hasMultiplePayers: Boolean) {
        viewModel.setCompanionsSelectable(hasMultiplePayers)
    }

    /**
     * Every result is set as RESULT_OK with the "activityResult" extra. Only Created, Updated and
     * Deleted close the screen, so a Canceled result stays pending while the form remains open.
     */
    private fun onResult(result: TripExpenseResult) {
        setResult(Activity.RESULT_OK, Intent().putExtra("activityResult", result))
        if (result is TripExpenseResult.Created || result is TripExpenseResult.Updated || result is TripExpenseResult.Deleted) {
            finish()
        }
    }

    private fun setExpenseTitle(title: String?) {
        binding.titleText.text = title
    }

    private fun updateParticipants(attachments: List<Attachment>) {
        payerAdapter.submitList(attachments)
    }

    /**
     * Opens the media viewer on all current attachments, starting at the tapped one. If the item
     * is no longer in the list, indexOf gives -1 as the start index.
     */
    override fun onItemClick(item: Attachment) {
        KeyboardUtils.hideSoftKeyboard(this)
        val attachments = viewModel.attachments.value.orEmpty()
        val medias = attachments.map { MediaUiModel.fromAttachment(it) }
        val selectedIndex = attachments.indexOf(item)
        navigator.openMediaViewer(medias, selectedIndex, false, token)
        formLogger.logAttachmentClick()
    }

    /**
     * A category tap only passes the category to the view model. The selected state then comes
     * back through categoryItems.
     */
    private val itemClickListener = object : ItemClickHandler {
        override fun onClick(item: ExpenseCategoryUiModel) {
            viewModel.setCategory(item.category)
        }
    }

    private val participantListener = object : CheckableHandler {
        override fun onPayerCheckedChange(item: ExpenseCompanionUiModel, checked: Boolean) {
            // Each payer or companion toggle is followed by refresh, so the split always
            // reflects the latest checks.
            viewModel.setPayerChecked(item.userId, checked)
            viewModel.refresh()
        }

        override fun onCompanionCheckedChange(item: ExpenseCompanionUiModel, checked: Boolean) {
            viewModel.setCompanionChecked(item.userId, checked)
            viewModel.refresh()
        }

        // Shows an edit or delete menu for one participant. Choices are matched by the item id
        // against the same string resource ids that created them, so both must stay in step.
        override fun onClick(item: ExpenseCompanionUiModel) {
            val editParticipantAction = SelectableItem.of(R.string.expense_form_participant_edit)
            val deleteParticipantAction = SelectableItem.of(R.string.expense_form_participant_delete)

            SelectableItemDialog
                .newInstance(
                    title = getString(R.string.expense_form_participant_menu_header),
                    items = listOf(editParticipantAction, deleteParticipantAction),
                )
                .also { dialog ->
                    dialog.withCallbacks(selectedCallback = { selectedItem, _ ->
                        when (selectedItem.id) {
                            R.string.expense_form_participant_delete -> {
                                // Delete asks for confirmation first. The delete click is logged
                                // as soon as it is chosen, but the participant is removed and
                                // logParticipantDeleted is logged only on confirm.
                                CommonAlertDialog(this@TripExpenseFormActivity)
                                    .setMessageRes(R.string.expense_form_participant_delete_message)
                                    .setPositiveButtonCallback(R.string.common_confirm) {
                                        viewModel.deleteSettlementParticipants(item)
                                        formLogger.logParticipantDeleted()
                                    }
                                    .setNegativeButtonCallback(R.string.common_cancel)
                                    .create()
                                formLogger.logDeleteParticipantClick()
                            }
                            R.string.expense_form_participant_edit -> {
                                showParticipantDialog(item)
                                formLogger.logEditParticipantClick()
                            }
                        }
                    })
                }
                .show(supportFragmentManager, "VirtualUserEditDialog")

            // Logged right after show is called, not when the user picks an item.
            formLogger.logParticipantMenuShown()
        }
    }

    override fun onItemRemove(item: Attachment) {
        viewModel.removeAttachment(item)
    }

    /**
     * A result that comes back without RESULT_OK, or without the expected extra, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // POI search result
            requestCode == 118 && resultCode == Activity.RESULT_OK -> {
                val result = data?.getParcelableExtra<ListItem.PoiItem>("searchPoi")
                if (result != null) {
                    // Copies the chosen POI's name, document type and id into the form.
                    viewModel.setContentInfo(result.name, result.documentType, result.poiId)
                    return
                }
            }
            // currency search result
            requestCode == 211 && resultCode == Activity.RESULT_OK -> {
                val result = data?.getSerializableExtra("expenseCurrency") as? Currency
                if (result != null) {
                    // Adds the searched currency by its code. Selecting it in the list is left to
                    // the view model.
                    viewModel.addCurrency(result.code)
                }
            }
        }
    }

    /**
     * Computed again on every read, unlike editingState. It gives the add token with the trip id,
     * or the edit token with both the trip id and the expense id.
     */
    override val token: String get() {
        return if (expenseId == null) {
            getString(R.string.screen_expense_add_token, tripId)
        } else {
            getString(R.string.screen_expense_edit_token, tripId, expenseId)
        }
    }

    override val code: Int get() {
        return R.string.screen_trip_expense_form
    }

    /**
     * item and isEditing both come from showParticipantDialog, where isEditing is item != null. So
     * editing an existing participant always goes with the edited log, and adding always goes with
     * the added log.
     */
    private fun saveParticipant(item: ExpenseCompanionUiModel?, isEditing: Boolean, char: String) {
        if (item != null) {
            viewModel.editSettlementParticipants(item, char)
        } else {
            viewModel.addSettlementParticipants(char)
        }

        if (isEditing) {
            formLogger.logParticipantEdited()
        } else {
            formLogger.logParticipantAdded()
        }
    }

    /**
     * The media options come from the view model. When the picker refuses because of the count
     * limit, the second lambda shows a toast with the maximum media count.
     */
    private fun showPhotoPicker() {
        val mediaSpec = viewModel.localMediaOptions
        uploadHandler.launch(mediaSpec) {
            showToast(getString(R.string.expense_form_photo_max_count, mediaSpec.maxMediaCount))
        }
        formLogger.logPhotoPickerClick()
    }

    /**
     * Posted on the attachment list view so the scroll runs later, 200 ms by default, rather than
     * in the same call that added the attachments.
     */
    private fun scheduleScroll(delay: Long = 200L) {
        binding.secondList.postDelayed({ performScroll() }, delay)
    }

    private fun performScroll() {
        // Scrolls to the position equal to the attachment count, the end of the list that includes
        // its header.
        binding.secondList.scrollToPosition(payerAdapter.itemCount)
    }

    /**
     * Does nothing until the currency list has loaded. Each currency becomes one entry, marked
     * selected when its code matches the current currency.
     */
    private fun showCurrencyPicker() {
        val currencyList = viewModel.currencyList.value ?: return

        val items = currencyList.map {
            SelectableItem(
                title = "${it.country} - ${it.code}(${it.name})",
                selected = it.code == viewModel.selectedCurrency.value?.code,
            )
        }.toMutableList()

        // The extra "others" entry sits at the index equal to the currency count.
        // onCurrencySelected uses that index to tell it apart from a currency.
        items.add(
            SelectableItem(
                title = getString(R.string.expense_form_currency_others),
                icon = R.drawable.ep_m_plus,
            )
        )

        val dialog = SelectableItemDialog.newInstance(
            title = getString(R.string.expense_form_currency_picker_header),
            items = items,
        ).also { dialog ->
            dialog.withCallbacks(selectedCallback = { _, index ->
                onCurrencySelected(currencyList, index)
            })
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * With no item the dialog adds a new participant. With an item it edits that one, prefilling
     * and hinting with the current name.
     */
    private fun showParticipantDialog(item: ExpenseCompanionUiModel? = null) {
        val isEditing = item != null
        val name = item?.userName.orEmpty()

        InputDialogFragment
            .newInstance(
                title = if (isEditing) getString(R.string.expense_form_participant_dialog_header_edit) else getString(R.string.expense_form_participant_dialog_header),
                hint = if (isEditing) name else getString(R.string.expense_form_participant_dialog_hint_default),
                content = name,
                maxLength = resources.getInteger(R.integer.trip_expense_participant_name_max_length),
            )
            .also { dialog ->
                dialog.setValidationCallback { text ->
                    isValidParticipantName(text)
                }
                // The OK callback receives the entered text and saves it through the add or edit
                // path.
                dialog.setOkCallback { char ->
                    saveParticipant(item, isEditing, char)
                }
            }
            .show(supportFragmentManager, "TripExpenseAddParticipantsDialog")
    }

    /**
     * Accepts text of any length made of ASCII letters, digits, underscore, space, and Hangul
     * syllables and jamo. Any other character shows a toast and blocks the save.
     */
    private fun isValidParticipantName(text: String): Boolean {
        val regex = Regex("[a-zA-Z0-9_가-힣ㄱ-ㅎㅏ-ㅣ ]*")
        if (regex.matches(text)) {
            return true
        }
        showToastResId(R.string.expense_form_participant_dialog_error_invalid_char)
        return false
    }

    /**
     * Indices are taken from the list captured when the picker opened. For example, with 3
     * currencies, indices 0 to 2 select a currency and index 3 opens the currency search.
     */
    private fun onCurrencySelected(currencies: List<Currency>, index: Int) {
        if (index < currencies.size) {
            viewModel.setSelectedCurrency(currencies[index])
            loadedDestination?.let { formLogger.logCurrencyClick(it) }

        } else {
            navigator.openCurrencySearch(viewModel.currencyList.value)
            formLogger.logOtherCurrencyClick()
        }
    }

    private fun onMaxLengthExceeded(maxLength: Int) {
        showToast(getString(R.string.trip_expense_form_message_error_max_length, maxLength))
    }

    private fun checkMaxAmount() {
        showToast(getString(R.string.trip_expense_form_message_error_max_amount))
    }

    /**
     * Turns the field the view model reports into a message, a section to scroll to and blink, and
     * optionally an input to focus. PAYERS and COMPANIONS share the participants section.
     */
    private fun onFieldErrorChanged(field: ExpenseSection?) {
        val msg: String?
        val target: View?
        val focus: EditText?

        val highlightColor = ContextCompat.getColor(this, R.color.expense_form_error_highlight)

        when (field) {
            ExpenseSection.AMOUNT -> {
                msg = getString(R.string.trip_expense_form_amount_error)
                target = binding.amountLayout
                focus = binding.numericInput
            }

            ExpenseSection.CATEGORY -> {
                msg = getString(R.string.trip_expense_form_category_error)
                target = binding.categoryLayout
                focus = null
            }

            ExpenseSection.PAYERS -> {
                msg = getString(R.string.trip_expense_form_participant_error)
                target = binding.participantsLayout
                focus = null
            }

            ExpenseSection.COMPANIONS -> {
                msg = getString(R.string.trip_expense_form_companions_error)
                target = binding.participantsLayout
                focus = null
            }

            ExpenseSection.LABEL -> {
                msg = getString(R.string.trip_expense_form_title_hint)
                target = binding.labelLayout
                focus = binding.dateText
            }

            ExpenseSection.INITIALIZED -> {
                msg = getString(R.string.trip_expense_form_init_error)
                target = null
                focus = null
            }

            else -> {
                msg = null
                target = null
                focus = null
            }
        }

        msg?.let { showToast(it) }
        target?.let {
            // Scrolls to the section's top inside the scroll container, then blinks the section
            // with the error highlight color.
            binding.scrollContainer.smoothScrollTo(0, it.top)
            ViewAnimator.blink(it, highlightColor)
        }
        if (focus != null) {
            focus.showKeyboard()
        } else {
            // 포커스가 남아 있는 입력 필드가 있으면 키보드를 내림
            if (currentFocus is EditText) {
                currentFocus?.hideKeyboard()
            }
        }
    }

    private fun resetPayersIfSingle(hasMultiplePayers: Boolean) {
        if (!hasMultiplePayers) {
            viewModel.selectDefaultPayers()
        }
    }

    /**
     * The dialog is built with memoMaxLength, and the OK callback checks the length again. Longer
     * content shows a toast and leaves the stored memo unchanged.
     */
    private fun showMemoInput(memo: String?) {
        val dialog = InputTextDialog.newTextInstance(
            title = getString(R.string.trip_expense_memo_dialog_title),
            hint = getString(R.string.common_dialog_ok),
            description = memo,
            maxLength = memoMaxLength,
        )

        dialog.setOnOkCallback { content, _ ->
            if (content.length > memoMaxLength) {
                showToast(getString(R.string.trip_expense_create_memo_toast, memoMaxLength))
                return@setOnOkCallback
            }

            viewModel.setMemo(content)
            formLogger.logMemoSaved()
        }

        dialog.show(supportFragmentManager, "InputTextDialogFragment")
    }

    /**
     * The first action clears the memo to null. The second action reopens the text input with the
     * memo currently in the view model.
     */
    private fun showMemoDialog(memo: String) {
        val dialog = MemoDialogFragment
            .newInstance(
                memo,
                null,
            )

        dialog.setListener(object : MemoDialogFragment.CompletionListener {
            override fun onFirstAction() {
                viewModel.setMemo(null)
                formLogger.logMemoDeleted()
            }

            override fun onSecondAction() {
                showMemoInput(memo = viewModel.memo.value)
                formLogger.logMemoEditClick()
            }
        })
        dialog.show(supportFragmentManager, "MemoDialogFragment")
    }

    /**
     * The first entry is always present at index 0. The delete entry at index 1 is added only in
     * edit mode, so deleting an expense can only be chosen while editing.
     */
    private fun showMoreMenu() {
        val items = mutableListOf<SelectableItem>()

        items.add(SelectableItem(title = getString(R.string.trip_expense_abandon), icon = R.drawable.ep_logout))

        if (editingState) {
            items.add(SelectableItem(title = getString(R.string.trip_expense_delete), icon = R.drawable.common_delete))
        }

        val dialog = SelectableItemDialog.newInstance(
            title = null,
            items = items,
        ).also { dialog ->
            dialog.withCallbacks(selectedCallback = { _, index ->
                when(index) {
                    0 -> {
                        val currencies = viewModel.currencyList.value
                        val selected = viewModel.selectedCurrency.value
                        if (currencies != null && selected != null) {
                            ExpenseCurrencyDialogFragment.newInstance(currencies, selected).show(supportFragmentManager)
                        }
                        formLogger.logExchangeRateClick()
                    }
                    1 -> {
                        // The expense is deleted only after confirmation. The view model then
                        // emits a Deleted result, which closes the screen through onResult.
                        CommonAlertDialog(this)
                            .setMessageRes(R.string.trip_expense_reset_message)
                            .setPositiveButtonCallback(R.string.common_confirm) { viewModel.deleteExpense() }
                            .setNegativeButtonCallback(R.string.common_cancel)
                            .create()
                        formLogger.logDeleteExpenseClick()
                    }
                }
            })
        }
        dialog.show(supportFragmentManager)

    }

    /**
     * Does nothing until a payment method is loaded. The entries are in the order cash then card,
     * and the callback depends on that order: index 0 maps to CASH and any other index maps to
     * CARD.
     */
    private fun showPaymentMethodPicker() {
        val method = viewModel.paymentMethod.value ?: return

        val items =
            mutableListOf(
                SelectableItem(
                    title = getString(R.string.expense_form_payment_method_items_cash),
                    selected = method == PaymentMethod.CASH,
                ),
                SelectableItem(
                    title = getString(R.string.expense_form_payment_method_items_card),
                    selected = method == PaymentMethod.CARD,
                ),
            )

        val dialog = SelectableItemDialog.newInstance(
            title = getString(R.string.expense_form_payment_method_dialog_header),
            items = items,
        ).also { dialog ->
            dialog.withCallbacks(selectedCallback = { _, index ->
                val selectedMethod = if (index == 0) PaymentMethod.CASH else PaymentMethod.CARD
                viewModel.setPaymentMethod(selectedMethod)
                formLogger.logPaymentMethodSelected(selectedMethod)
            })
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * Builds dateRange.numberOfDays + 1 entries, because index 0 means undecided and index N means
     * day N. For example, with numberOfDays 3 the indices run from 0 to 3, so the chosen index is
     * passed straight to setDay as the day.
     */
    private fun showDayPicker() {
        val trip = viewModel.trip.value ?: return

        val dateRange = TripDateRange(trip)
        val items = (0..dateRange.numberOfDays).map { day ->
            val dateStr = if (day == 0) resources.getString(R.string.common_undecided) else resources.getString(R.string.expense_form_day_items, day, dateRange.formatDayLabel(day))
            SelectableItem(
                title = dateStr,
                selected = viewModel.selectedDay.value == day,
            )
        }
        val dialog = SelectableItemDialog.newInstance(
            title = getString(R.string.expense_form_day_dialog_header),
            items = items,
        ).also { dialog ->
            dialog.withCallbacks(selectedCallback = { _, index ->
                viewModel.setDay(index)
            })
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * Called by ExpenseCurrencyDialogFragment through its Listener. It hands the returned currency
     * to the view model to update its rate.
     */
    override fun onExpenseCurrencySelected(currency: Currency) {
        viewModel.updateCurrencyRate(currency)
    }
}
