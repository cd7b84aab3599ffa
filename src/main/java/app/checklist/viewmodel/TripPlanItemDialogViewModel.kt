/*
 * Backs a dialog that shows one trip plan item and edits its memo. setPlanData must be called
 * first. It stores the trip id, planning model and item, and publishes the derived title,
 * subtitle, action, flags and discount text through LiveData. It also subscribes to review events
 * and may start an asynchronous hotel booking lookup. setMemo and deleteMemo send a memo edit
 * through tripPlanLogic, update the item's observable fields, republish the item and emit a close
 * event. The text getters build their strings on demand from poi, bookingInfo and the planning
 * model, so they must also run after setPlanData.
 */
package app.checklist.viewmodel

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.config.parseStartDate
import app.config.isZoneOnly
import app.event3.ReviewEvent
import app.extension2.orZero
import app.extension2.safelyLaunch
import app.extension2.typicalLaunch as typicalLaunchWithDefaults
import app.extras.PoiTextFormatter
import app.feature.selection.FlightItem
import app.feature.selection.ItineraryPlans
import app.feature.selection.MemoItem
import app.feature.selection.MyHotelItem
import app.feature.selection.MyPlaceItem
import app.feature.selection.PlanCardModel
import app.feature.selection.PlanItem
import app.feature.selection.PlanItemType
import app.feature.selection.PlanTnaItem
import app.feature.selection.PlanningUiModel
import app.feature.selection.PoiItem
import app.featuretoggle.Feature
import app.featuretoggle.FeatureToggleGateway
import app.logging.Logger
import app.logic.BookingLogic
import app.logic.ReviewLogic
import app.logic.TripMemo
import logic.TripPlanLogic
import app.logic.TripleConfig
import app.memo.MemoAttachmentLogic
import app.trip.model2.Attachment
import app.util.SpannableHelper
import app.util.addDays2
import app.util.format
import app.util.DateUtils2.formatDateStringRangeWithFormat as formatDateRange
import app.util.ResourceText.getText as resourceText
import com.telretec.triple.R
import com.telretec.triple.api.model.response.BookingInfo
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.selfpackage.DiscountRate
import com.telretec.triple.util.DateUtil.daysBetween
import kotlinx.coroutines.launch
import java.util.Date

class TripPlanItemDialogViewModel(
    private val memoAttachmentLogic: MemoAttachmentLogic,
    private val tripleConfig: TripleConfig,
    private val tripPlanLogic: TripPlanLogic,
    private val reviewLogic: ReviewLogic,
    private val bookingLogic: BookingLogic,
    private val featureDecisions: FeatureToggleGateway
) : BaseViewModel() {

    private val titleData = MutableLiveData<String>()
    private val subtitleData = MutableLiveData<String>()
    private val reviewableData = MutableLiveData<Boolean>()
    /**
     * Nullable so that an item without a POI publishes null rather than false.
     */
    private val hasProductData = MutableLiveData<Boolean?>()
    private val hasBusinessHoursData = MutableLiveData<Boolean>()
    private val isExpiredData = MutableLiveData<Boolean>()
    private val hasBookingData = MutableLiveData<Boolean>()
    private val bookingIdData = MutableLiveData<String>()
    /**
     * Set to ErrorResult(true) only after a memo save or delete has been applied.
     */
    private val closeEventData = MutableLiveData<ErrorResult<Boolean>>()
    private val actionTypeData = MutableLiveData<PlanAction>()
    private val planUiModelSource = MutableLiveData<PlanItem>()
    private val discountMessageData = MutableLiveData<String>()

    /**
     * tripId and planningModel are assigned only in setPlanData. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tripId: String
    private lateinit var planningModel: PlanningUiModel
    /**
     * Read-only view of planUiModelSource, refreshed whenever a memo edit republishes the item.
     */
    private val planUiModelLiveData: LiveData<PlanItem> = planUiModelSource.asReadOnly()
    /**
     * Seeded from the card's rating and overwritten by matching review events. resolveActionType
     * reads it to choose between EDIT_REVIEW and WRITE_REVIEW.
     */
    private val ratingCountData = ObservableField<Int>()
    /**
     * Taken from the item's content source in setPlanData. It is null for items with no content.
     */
    private var poi: POI? = null
    /**
     * Evaluated once, on the first getPlanType call. A later setPlanData with a different item
     * does not change the value already computed.
     */
    private val planType = lazy { planUiModel.type }
    /**
     * Starts as the item's own booking info and may be filled later by loadBookingInfo.
     */
    private var bookingInfo: BookingInfo? = null
    lateinit var planUiModel: PlanItem

    /**
     * Flight items upload through the flight-schedule path and all others through the trip-memo
     * path. Both are capped at the configured review image pixel size.
     */
    private suspend fun fetchAttachmentIds(attachments: List<Attachment>?): List<String> {
        val maxImageSize = tripleConfig.maxReviewImagePixelSize
        val attachmentIds = if (planUiModel.type == PlanItemType.FLIGHT) {
            memoAttachmentLogic.uploadFlightScheduleMemoAttachments(attachments, maxImageSize)
        } else {
            memoAttachmentLogic.uploadTripMemoAttachments(attachments, maxImageSize)
        }
        return attachmentIds
    }

    // Date of the plan item's day, counted from the given start date
    private fun getAdjustedDate(startDate: Date?): Date? {
        // A missing day counts as day 1, so the offset is day minus one. For example, day 3 gives
        // the start date plus 2 days, and a null start date gives null.
        val nights = planUiModel.day.get() ?: 1
        return startDate?.addDays2(nights - 1)
    }

    private fun getPlanTitle(planUiModel: PlanItem): String? {
        return when (planUiModel) {
            is PoiItem -> planUiModel.content?.title
            is FlightItem -> planUiModel.getFlightTitle()
            is MemoItem -> planUiModel.getMemoTitle()
            is MyPlaceItem -> planUiModel.content?.title
            is MyHotelItem -> planUiModel.content?.title
            is PlanTnaItem -> planUiModel.tnaProduct?.title
            else -> null
        }
    }

    /**
     * Checks whether the POI is closed on the calendar date of this item's day.
     */
    private fun isExpired(): Boolean =
        PoiTextFormatter.isPoiClosedOn(poi, getAdjustedDate(planningModel.startDate.get()))

    /**
     * Runs only when no booking info is known yet. Only a PoiItem whose resource type is HOTEL and
     * whose day date can be worked out triggers the lookup.
     */
    private fun loadBookingInfo(planUiModel: PlanItem) {
        val thisBookingInfo = bookingInfo
        if (thisBookingInfo == null) {
            // Day 1 gives an offset of 0, so the lookup date is the trip's start date itself.
            val elapsedDays = planUiModel.dayValue - 1
            // A parse failure is logged and becomes null, which skips the hotel lookup.
            val startDate: Date? = runCatching {
                planningModel.trip?.parseStartDate()?.addDays2(elapsedDays)
            }.onFailure { Logger.error(it) }.getOrNull()
            when (planUiModel) {
                is PoiItem -> {
                    if (planUiModel.resourceType == ResourceType.HOTEL && startDate != null) {
                        planUiModel.resourceId?.let { tripPlanPoiId ->
                            viewModelScope.safelyLaunch {
                                bookingLogic.findHotelBooking(tripPlanPoiId, startDate)?.run {
                                    // Check-in and check-out are stored as yyyy-MM-dd strings, or
                                    // as empty strings if formatting returns null.
                                    // getBookingDateRangeText parses them back with the same
                                    // pattern.
                                    bookingInfo = BookingInfo(
                                        bookingId = id,
                                        checkIn = checkIn.format(
                                            format = "yyyy-MM-dd"
                                        ) ?: "",
                                        checkOut = checkOut.format(
                                            format = "yyyy-MM-dd"
                                        ) ?: ""
                                    )
                                    // These overwrite the values published by setPlanData once a
                                    // booking is found.
                                    hasBookingData.value = true
                                    bookingIdData.value = id
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onReviewEvent(reviewEvent: ReviewEvent) {
        // Copies the property into a local so the smart cast to PlanCardModel holds.
        when (val planUiModel = planUiModel) {
            is PlanCardModel -> {
                // Ignores events for other resources. A null review value resets the rating count
                // to 0.
                if (planUiModel.resourceId == reviewEvent.objectId) {
                    ratingCountData.set(reviewEvent.value?.rating.orZero())
                    // postValue is used here because this runs inside the review-event collector
                    // rather than directly in setPlanData.
                    actionTypeData.postValue(resolveActionType(this@TripPlanItemDialogViewModel.planUiModel))
                }
            }
        }
    }

    /**
     * For POI and TNA items, review actions come before FIND_WAY. For example, a reviewable item
     * with rating count 4 gives EDIT_REVIEW and one with 0 gives WRITE_REVIEW. A non-reviewable
     * item with a placeholder gives FIND_WAY, and one without a placeholder gives NONE.
     */
    private fun resolveActionType(planUiModel: PlanItem): PlanAction =
        when (planUiModel) {
            is PoiItem, is PlanTnaItem -> {
                when {
                    planUiModel.canWriteReview.get() -> {
                        if (ratingCountData.get().orZero() > 0) PlanAction.EDIT_REVIEW else PlanAction.WRITE_REVIEW
                    }
                    planUiModel.placeholder != null -> PlanAction.FIND_WAY
                    else -> PlanAction.NONE
                }
            }
            is MyPlaceItem -> PlanAction.FIND_WAY
            is MyHotelItem -> PlanAction.FIND_WAY
            is FlightItem -> PlanAction.NONE
            is MemoItem -> PlanAction.NONE
            else -> PlanAction.NONE
        }

    private fun updateDiscountMessage(discountRates: List<DiscountRate>) {
        // Items that already have an order id get no discount message.
        if (planUiModel.orderId != null) {
            return
        }

        // Only a hotel POI or a TNA product can show a discount message.
        val isHotel = planUiModel.type == PlanItemType.POI && planUiModel.content?.type == DocumentType.HOTEL
        val isTnaProduct = planUiModel.type == PlanItemType.TNA_PRODUCT

        if (!isHotel && !isTnaProduct) {
            return
        }
        // Takes the first rate whose type matches the item kind, treating a missing rate as 0. For
        // example, a HOTEL rate of 10 picks the victory text, while no matching rate picks the
        // campaign text.
        val discountRate = discountRates.firstOrNull { (isHotel && it.type == "HOTEL") || (isTnaProduct && it.type == "TNA") }?.rate.orZero()

        discountMessageData.value = if (discountRate > 0) resourceText(R.string.plan_poi_discount_desc_victory) else resourceText(R.string.plan_poi_discount_desc_campaign)
    }

    fun getTitleData(): LiveData<String> = titleData

    fun getSubtitleData(): LiveData<String> = subtitleData

    fun getDiscountMessageData(): LiveData<String> = discountMessageData

    fun getReviewableData(): LiveData<Boolean> = reviewableData

    fun getHasProductData(): LiveData<Boolean?> = hasProductData

    fun getHasBusinessHoursData(): LiveData<Boolean> = hasBusinessHoursData

    fun getIsExpiredData(): LiveData<Boolean> = isExpiredData

    fun getHasBookingLiveData(): LiveData<Boolean> = hasBookingData

    fun getBookingIdLiveData(): LiveData<String> = bookingIdData

    fun getCloseEventLiveData(): LiveData<ErrorResult<Boolean>> = closeEventData

    fun getActionTypeData(): LiveData<PlanAction> = actionTypeData

    fun getPlanUiModelLiveData(): LiveData<PlanItem> = planUiModelLiveData

    fun getRatingCountData(): ObservableField<Int> = ratingCountData

    fun getPlanType(): PlanItemType = planType.value

    /**
     * True only for a hotel POI item with no booking info of its own while the hotel promotion
     * feature is enabled.
     */
    fun hasHotelPromotion(): Boolean =
        (poi?.type == DocumentType.HOTEL) &&
                featureDecisions.isEnabled(Feature.RELEASE_HOTEL_PROMOTION_202001) &&
                planUiModel.type == PlanItemType.POI &&
                planUiModel.bookingInfo == null

    /**
     * Loading is switched on at start and switched off in the error path. The item is changed only
     * after the upload and the plan edit have both succeeded.
     */
    fun setMemo(memo: String, attachments: List<Attachment>?) {
        addJob(viewModelScope.typicalLaunchWithDefaults(
            start = { setLoading(true) },
            block = {
                val uploadedFileIds = fetchAttachmentIds(attachments)
                val edit = TripMemo.create(
                    vm = planUiModel,
                    tripId = tripId,
                    memo = memo,
                    photoIds = uploadedFileIds
                )
                tripPlanLogic.applyPlanEdit(edit)
                planUiModel.memo.set(memo)
                planUiModel.attachments = attachments

                if (!attachments.isNullOrEmpty()) {
                    // The first attachment feeds the thumbnail field and the list size feeds the
                    // count. A null or empty list clears both.
                    planUiModel.firstAttachment.set(attachments[0])
                    planUiModel.attachmentCount.set(attachments.size)
                } else {
                    planUiModel.firstAttachment.set(null)
                    planUiModel.attachmentCount.set(0)
                }
                planUiModelSource.value = planUiModel
                closeEventData.value = ErrorResult(true)
            },
            error = { setLoading(false) }
        ))
    }

    /**
     * The fields are assigned before any derived value because the helpers called below read
     * planUiModel, planningModel, poi and bookingInfo.
     */
    fun setPlanData(tripId: String, planningModel: PlanningUiModel, planUiModel: PlanItem, discountRates: List<DiscountRate>?) {
        this.tripId = tripId
        this.planningModel = planningModel
        this.planUiModel = planUiModel
        poi = planUiModel.content?.source
        bookingInfo = planUiModel.bookingInfo
        // Only PlanCardModel items carry a rating. Any other item starts from 0.
        ratingCountData.set((planUiModel as? PlanCardModel)?.rating?.get() ?: 0)

        titleData.value = getPlanTitle(planUiModel)
        actionTypeData.value = resolveActionType(planUiModel)
        subtitleData.value = planningModel.getSubtitle(planUiModel)
        reviewableData.value = planningModel.isReviewable.get()
        hasProductData.value = poi?.hasProduct()
        hasBusinessHoursData.value = poi?.hasBusinessHours() ?: false
        isExpiredData.value = isExpired()
        hasBookingData.value = bookingInfo != null
        // An order id takes precedence over the booking id from the booking info.
        bookingIdData.value = planUiModel.orderId ?: bookingInfo?.bookingId

        // Collects review events for as long as viewModelScope lives. Each call to setPlanData
        // launches another collector.
        viewModelScope.safelyLaunch {
            reviewLogic.reviewEvents.collect { it?.let(::onReviewEvent) }
        }
        updateDiscountMessage(discountRates.orEmpty())
        // Runs last, so the booking flags published above can still be replaced once the
        // asynchronous lookup finishes.
        loadBookingInfo(planUiModel)
    }

    fun getHeaderText(context: Context): CharSequence =
        SpannableHelper.foreColor(
            context,
            context.getString(R.string.plan_item_header_text),
            context.getString(R.string.plan_item_header_highlight),
            R.color.blue
        )

    /**
     * Sends an edit with an empty memo and no photo ids. Locally, the memo becomes null and the
     * attachment fields are cleared before the item is republished and the close event is emitted.
     */
    fun deleteMemo() {
        addJob(viewModelScope.launch(exceptionHandler()) {
            val edit = TripMemo.create(
                vm = planUiModel,
                tripId = tripId,
                memo = "",
                photoIds = null
            )
            tripPlanLogic.applyPlanEdit(edit)
            planUiModel.memo.set(null)
            planUiModel.attachments = null
            planUiModel.firstAttachment.set(null)
            planUiModel.attachmentCount.set(0)
            planUiModelSource.value = planUiModel
            closeEventData.value = ErrorResult(true)
        })
    }

    /**
     * The special description for the hotel that isUpanaHotel identifies is checked first, ahead
     * of the type dispatch.
     */
    fun getDescription(context: Context): String? {
        val planModel = planUiModel
        if (planModel is MyHotelItem && planModel.isUpanaHotel()) {
            return context.getString(R.string.plan_carousel_desc_hotel_upana)
        }
        return when (planModel) {
            is MyPlaceItem -> ItineraryPlans.getPlanTitle(context, planModel, planningModel.destination)
            is FlightItem -> planModel.getRouteSummary().orEmpty()
            is MemoItem -> null
            is PlanTnaItem -> {
                ItineraryPlans.getPlanTitle(context, planModel, planningModel.destination)
            }
            else -> {
                // Zone-only destinations use the plain summary and all others use the
                // vicinity-first one. Both include the region name looked up by the content's
                // region id. A content whose source is null throws here because of the !!
                // operator.
                planModel.content?.let { review ->
                    val destination = planningModel.destination
                    val source = review.source
                    if (destination.isZoneOnly()) {
                        PoiTextFormatter.buildPoiSummary(
                            context,
                            review.source!!,
                            regionNameInZone = destination?.getRegionName(review.regionId)
                        )
                    } else {
                        PoiTextFormatter.buildPoiSummaryVicinityFirst(
                            context,
                            source!!,
                            regionNameInZone = destination?.getRegionName(review.regionId)
                        )
                    }
                }?.toString()
            }
        }
    }

    /**
     * Both dates must be present. The string then combines the formatted range with the day count
     * between the two yyyy-MM-dd dates, and otherwise the result is an empty string.
     */
    fun getBookingDateRangeText(context: Context): String {
        val checkIn = bookingInfo?.checkIn
        val checkOut = bookingInfo?.checkOut
        return if (checkIn != null && checkOut != null) {
            context.getString(
                R.string.plan_check_in_out_text,
                formatDateRange(checkIn, checkOut, "yyyy-MM-dd"),
                daysBetween(checkIn, checkOut, "yyyy-MM-dd")
            )
        } else {
            null
        }.orEmpty()
    }

    /**
     * Uses the POI's readable business hours for the calendar date of this item's day, computed
     * the same way as isExpired.
     */
    fun getBusinessHoursText(context: Context): String {
        val businessHoursText =
            PoiTextFormatter.getBusinessHoursText(context, poi?.readableBusinessHours, getAdjustedDate(planningModel.startDate.get()))
        return businessHoursText
    }

    /**
     * Values that resolveActionType publishes through actionTypeData.
     */
    enum class PlanAction {
        FIND_WAY, WRITE_REVIEW, EDIT_REVIEW, NONE
    }
}
