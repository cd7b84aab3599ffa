/*
 * Runs a review form for one resource. loadData fetches the review specification and any existing
 * review at the same time, then fills the LiveData and observable fields the view binds to. Rating
 * and comment live in plain fields, while attachments, visit date and the reservation calendar
 * live in LiveData. onWriteButtonClicked checks this state against the specification, then writes
 * a new review or edits the existing one. Attachments are kept sorted with videos first and copied
 * into an uploader that may start uploading them before submission. loadData must have set the
 * specification and write mode before a submit can go through.
 */
package app.checklist.viewmodel

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.distinctUntilChanged
import livedata.asLiveData
import viewmodel.ReviewFormField
import app.attachment.EagerImageUploader
import app.attachment2.Attachment
import base.BaseViewModel
import app.config.TripContextViewModel
import app.extension2.safelyLaunch
import app.featuretoggle.Feature
import app.featuretoggle.FeatureToggleGateway
import app.logging.Logger
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.MediaLogic
import app.logic.ReviewLogic
import logic.TripPlanLogic
import app.logic.UserLogic
import app.media.LocalVideoMetadata
import app.media.MediaType2
import app.media2.MediaStoreTable
import app.review.model.AccessMode
import app.spot.ReservationHistoriesUiModel
import app.util.DistanceUtils
import analytics2.AnalyticsEventSender
import com.google.firebase.perf.metrics.Trace
import com.telretec.triple.R
import com.telretec.triple.api.model.response.PlanType
import com.telretec.triple.api.model.response.ReservationHistory
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.ReviewSpecification
import com.telretec.triple.api.model.response.ReviewedResponse
import com.telretec.triple.feature.localmedia.MediaSpec
import com.telretec.triple.util.DateUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import media.upload.MediaUploadSpec
import permission2.PermissionChecker
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class ReviewFormViewModel(
    private val reviewLogic: ReviewLogic,
    private val userLogic: UserLogic,
    mediaLogic: MediaLogic,
    private val tripPlanLogic: TripPlanLogic,
    tripleConfig: ConfigValues,
    private val context: Context,
    private val permissionLogic: PermissionChecker,
    analytics: AnalyticsTracker,
    featureDecisions: FeatureToggleGateway,
    private val resources: Resources
) : BaseViewModel() {

    companion object

    /**
     * Set only by applyReviewedResponse: WRITE when the resource has no review yet, EDIT
     * otherwise. onWriteButtonClicked dereferences it with !!, so a submit before loadData
     * completes throws.
     */
    private val writeModeLive = MutableLiveData<AccessMode>()
    private val attachmentsLive = MutableLiveData<List<Attachment>>()
    /**
     * Assigned in loadData; reading it earlier throws, so every request that uses it must come
     * after loadData.
     */
    private lateinit var resourceType: String
    private lateinit var resourceId: String
    private val specificationLive = MutableLiveData<ReviewSpecification>()
    val writeModeView: LiveData<AccessMode> get() = writeModeLive
    val specificationView: LiveData<ReviewSpecification> get() = specificationLive
    private val resourceTitleLive = MutableLiveData<Pair<String?, Int?>>()
    val resourceTitleView: LiveData<Pair<String?, Int?>> get() = resourceTitleLive
    /**
     * Recomputed when the specification arrives (see init) and on every setRating, because the
     * text depends on both.
     */
    private val ratingDescription = MediatorLiveData<String>()
    val ratingDescriptionView: LiveData<String> get() = ratingDescription
    private val visitDateLive = MutableLiveData<LocalDate>()
    private val reservationLive = MutableLiveData<ReservationHistoriesUiModel>()
    private val resourceLive = MutableLiveData<ReviewResource>()
    val resourceView: LiveData<ReviewResource> get() = resourceLive
    private val reviewLive = MutableLiveData<Review>()
    val reviewLiveView: LiveData<Review> get() = reviewLive
    private val nearbyCountLive = MutableLiveData<ErrorResult<Int>>()
    val nearbyCountView: LiveData<ErrorResult<Int>> get() = nearbyCountLive
    private val submitLive = MutableLiveData<ErrorResult<Unit>>()
    val submitView: LiveData<ErrorResult<Unit>> get() = submitLive
    private val submittedReviewLive = MutableLiveData<ErrorResult<Review>>()
    val submittedReviewView: LiveData<ErrorResult<Review>> get() = submittedReviewLive
    private val requiredStepLive = MutableLiveData<ReviewFormField?>()
    private val errorLive = MutableLiveData<ErrorResult<Throwable>>()
    private val videoDurationErrorLive = MutableLiveData<ErrorResult<Int>>()
    private val attachmentLimitReachedLive = MutableLiveData<ErrorResult<Int>>()
    val attachmentLimitReachedEvent: LiveData<ErrorResult<Int>> get() = attachmentLimitReachedLive
    val attachments get() = attachmentsLive.value.orEmpty()
    private val attachmentCount: Int get() = attachments.size
    val currentUserName: String get() = userLogic.getCurrentUserName().orEmpty()
    /**
     * A stored rating of 0 counts as no rating, so validation and hasUnsavedInput treat it like
     * null.
     */
    val rating: Int? get() = currentRating.takeIf { it != 0 }
    val comment: String?
        get() = currentComment?.takeUnless { it.isBlank() }
    private var currentRating: Int? = null
    private var currentComment: String? = null
    private var regionId: String? = null
    private var edited = false
    private val contentResolver = context.contentResolver

    val attachmentsView = attachmentsLive.asLiveData()
    val visitDateView = visitDateLive.distinctUntilChanged()
    val reservationView = reservationLive.distinctUntilChanged()
    val requiredStepView = requiredStepLive.distinctUntilChanged()
    val errorView = errorLive.distinctUntilChanged()
    val errorCountView = videoDurationErrorLive.distinctUntilChanged()
    val visitDateText = ObservableField<String>()
    val visitDateLabel = ObservableField<String>()
    /**
     * Passing visitDateText as a dependency makes this observable notify whenever the text
     * changes. It is enabled only while a non-blank visit date text is set.
     */
    val submitEnabled = object : ObservableBoolean(visitDateText) {
        override fun get(): Boolean {
            return !visitDateText.get().isNullOrBlank()
        }
    }

    /**
     * Falls back to 2000 characters while no specification has been loaded.
     */
    val commentMaxLength: Int get() = specificationLive.value?.comment?.maxLength ?: 2000

    /**
     * Built fresh on each read from the loaded specification, or from the defaults when it is
     * missing. For example, with maxCount 20, 3 attachments and 1 video, availableMediaCount is 17
     * and availableVideoCount is 0.
     */
    val mediaLimits: MediaSpec get() {
        val maxCount = specificationLive.value?.media?.maxCount ?: 20
        val videoMaxCount = specificationLive.value?.media?.videoMaxCount ?: 1
        val videoMaxDuration = specificationLive.value?.media?.videoMaxDuration ?: 60

        return MediaSpec(
            maxMediaCount = maxCount,
            maxVideoCount = videoMaxCount,
            maxVideoDuration = videoMaxDuration,
            availableMediaCount = maxCount - attachmentCount,
            availableVideoCount = videoMaxCount - countVideos()
        )
    }

    /**
     * Receives every sorted attachment list from setAttachments. onWriteButtonClicked asks it for
     * the attachment ids to submit.
     */
    private val mediaUploader = EagerImageUploader(
        mediaLogic,
        MediaUploadSpec.create(
            imageMaxSize = tripleConfig.maxReviewImagePixelSize,
            videoSpecJson = tripleConfig.reviewVideoUploadSpecification
        )
    )

    private val analyticsTracker = AnalyticsEventSender(
        analytics = analytics,
        category = R.string.screen_review_form
    )

    private fun countVideos(): Int {
        return attachments.filter { it.type == MediaType2.VIDEO }.count()
    }

    init {
        // The rating text reads descriptions from the specification, so it is re-derived once the
        // specification is loaded.
        ratingDescription.addSource(specificationView) { updateRatingDescription() }

        val config = featureDecisions.getConfiguration(Feature.EXPERIMENT_EAGER_PHOTO_UPLOAD)

        // Eager uploading runs only when the experiment is active. It uses the "upload_delay"
        // parameter in seconds, or 5 when that is missing or not a number.
        if (config.isActivated()) {
            val delayInSeconds = config.getParameter("upload_delay")?.toLongOrNull() ?: 5L
            mediaUploader.startEagerUploading(viewModelScope, delayInSeconds)
        }
    }

    /**
     * Reads the first four characters as the year and the two characters after the separator
     * position as the month. Any string shorter than seven characters, or with non-numeric parts,
     * yields a pair of nulls.
     */
    private fun parseVisitDate(visitDate: String?): Pair<Int?, Int?> {
        visitDate ?: return null to null
        if (visitDate.length < 7) return null to null

        val year = visitDate.substring(0, 4).toIntOrNull()
        val month = visitDate.substring(5, 7).toIntOrNull()

        return if (year == null || month == null) {
            null to null
        }
        else {
            year to month
        }
    }

    private fun applyReviewedResponse(response: ReviewedResponse) {
        resourceLive.value = response.resource
        reviewLive.value = response.review
        // Derived from the review just assigned, so a null review always selects WRITE.
        writeModeLive.value = if (reviewLive.value == null) AccessMode.WRITE else AccessMode.EDIT

        // The nearby-media count is offered only for a new review of a resource that has a
        // location.
        if (response.review == null && response.resource?.location != null) {
            updateNearbyCount(response.resource)
        }

        // The edit-title resource id is attached only when an existing review is being edited;
        // otherwise the view gets the name alone.
        resourceTitleLive.value = if (response.review == null) {
            response.resource?.name to null
        }
        else {
            response.resource?.name to R.string.review_edit_title
        }
    }

    private fun showReservationCalendar(histories: List<ReservationHistory>, reservationId: String?) {
        val visibleCalendar = ReservationHistoriesUiModel.fromHistories(histories, reservationId)
        // Pre-fills the visit date with the year and month of the most recent reservation before
        // the calendar is shown.
        visibleCalendar.recentVisitDate.let {
            updateVisitDateText(it.year, it.monthValue)
        }
        visibleCalendar.visible.set(true)
        reservationLive.value = visibleCalendar
    }

    private fun updateRatingDescription() {
        val rating = rating
        // The rating is used as a direct index into the description list, so rating 3 reads
        // element 3. A list with fewer than rating + 1 entries yields null.
        if (rating != null && rating in 1..5) {
            ratingDescription.value = specificationLive.value?.rating?.description?.getOrNull(rating)
        }
        else {
            ratingDescription.value = null
        }
    }

    private fun validateReviewFormFields(): Boolean {
        val spec = specificationLive.value

        // Stops at the first missing required field, checked in the order rating, comment, media,
        // visit date, and publishes it so the view can point to it. Null means every required
        // field is filled.
        requiredStepLive.value =
            when {
                spec?.rating?.required ?: false && rating == null -> ReviewFormField.RATING
                spec?.comment?.required ?: false && comment.isNullOrEmpty() -> ReviewFormField.COMMENT
                spec?.media?.required ?: false && attachments.isEmpty() -> ReviewFormField.MEDIA
                // Only a null visit date text fails here; an empty string passes.
                spec?.visitDate?.required ?: false && visitDateText.get() == null  -> ReviewFormField.VISIT_DATE
                else -> null
            }

        return requiredStepLive.value == null
    }

    private fun updateNearbyCount(resource: ReviewResource?) {
        // Scans local media only when both permission checks pass and the resource has a latitude
        // and a longitude.
        if (permissionLogic.checkLocationPermissions().hasAnyLocation &&
            permissionLogic.hasRequiredPermissionGroup()) {
            resource?.latitude?.also { lat ->
                resource?.longitude?.also { lng ->
                    val nearbyCount = countNearbyPlaces(lat, lng)

                    // A count of zero publishes nothing, so the view only reacts when matching
                    // media exist.
                    if (nearbyCount > 0) {
                        nearbyCountLive.value = ErrorResult(nearbyCount)
                    }
                }
            }
        }
    }

    // Counts the media of the default album taken within 1000 m of the given position.
    private fun countNearbyPlaces(latitude: Double, longitude: Double): Int {
        val mediaStore = MediaStoreTable.createSource(context)
        // If no bucket has this id, the count is 0.
        val bucket = mediaStore.buckets.find { it.id == Long.MAX_VALUE } ?: return 0

        return bucket.items.count {
            val lat = it.latitude
            val lng = it.longitude

            lat != null && lng != null &&
                DistanceUtils.distanceMeters(latitude, longitude, lat, lng) < 1000f
        }
    }

    fun loadData(
        regionId: String?,
        resourceType: String,
        resourceId: String,
    ) {
        this.regionId = regionId
        this.resourceType = resourceType
        this.resourceId = resourceId
        // Any failure in either request cancels the launch. It is logged and posted to errorLive,
        // and nothing from applyReviewedResponse is applied.
        addJob(viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            Logger.e(throwable)
            errorLive.postValue(ErrorResult(throwable))
        }) {
            // Both requests start before either is awaited, so they run concurrently.
            val specificationDeferred = async {
                val specification = reviewLogic.getSpecification(resourceType, resourceId)
                specification
            }

            val reviewResponseDeferred = async {
                val reviewed = reviewLogic.getReviewed(resourceType, resourceId)
                reviewed
            }

            // The specification is published before the reviewed response is applied, so
            // validation and rating text can read it from then on.
            specificationLive.value = specificationDeferred.await()
            // Reservation histories are loaded before applyReviewedResponse runs. An edited review
            // with no purchase info loads no histories, and a null response leaves the form in its
            // initial state.
            reviewResponseDeferred.await()?.also {
                if (it.review != null) {
                    it.review?.purchaseInfo?.also { purchaseInfo ->
                        getAndSetReservationHistories(purchaseInfo.orderId)
                    }
                }
                else {
                    getAndSetReservationHistories()
                }

                applyReviewedResponse(it)
            }
        })
    }

    private suspend fun getAndSetReservationHistories(reservationId: String? = null) {
        // A failed history request goes to errorHandler and is dropped, so the form still loads.
        // An empty list shows no calendar.
        kotlin.runCatching {
            userLogic.getReservationHistories(resourceType, resourceId)
        }.onFailure(errorHandler)
            .getOrNull()
            ?.takeIf { it.isNotEmpty() }
            ?.also { showReservationCalendar(it, reservationId) }
    }

    fun onWriteButtonClicked() {
        // Does nothing until the specification is loaded, and does nothing if a required field is
        // missing.
        specificationLive.value ?: return
        if (!validateReviewFormFields()) return

        analyticsTracker.send(R.string.event_review_write_click)

        addJob(viewModelScope.launch(errorHandler()) {
            val trace = Trace.create("review_submit")
            trace.start()

            // Submission start is announced before the uploader is asked for attachment ids, which
            // may take time.
            submitLive.value = ErrorResult(Unit)
            val attachmentIds = mediaUploader.getAttachmentIds()

            val draft = ReviewLogic.ReviewDraft(
                rating = rating,
                comment = comment.orEmpty(),
                attachments = attachmentIds,
                visitDate = visitDateText.get()
            )

            val reviewResponse =
                when (writeModeLive.value!!) {
                    AccessMode.WRITE -> {
                        val currentReservationCellModel = reservationLive.value

                        // A purchase token is requested only when the reservation calendar is
                        // present and visible. The recent purchase date is sent as yyyy-MM-dd.
                        val token =
                            if (currentReservationCellModel != null && currentReservationCellModel.visible.get()) {
                                reviewLogic.requestPurchaseToken(
                                    resourceId = resourceId,
                                    resourceType = resourceType,
                                    cmsOrderId = currentReservationCellModel.recentOrderId,
                                    cmsOrderNumber = currentReservationCellModel.recentDescription,
                                    departureDate = currentReservationCellModel.recentPurchaseDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                                    gcidNo = currentReservationCellModel.reservationCount
                                )
                            }
                            else {
                                null
                            }

                        reviewLogic.write(
                            resourceType,
                            resourceId,
                            draft,
                            regionId,
                            token?.token?.purchaseTokenId
                        )
                    }

                    // Needs the existing review loaded by loadData; reviewLive being null here
                    // throws.
                    AccessMode.EDIT -> reviewLogic.edit(
                        reviewId = reviewLive.value!!.id,
                        resourceType = resourceType,
                        resourceId = resourceId,
                        review = draft,
                        regionId = regionId
                    )
                }
            submittedReviewLive.value = ErrorResult(reviewResponse)

            // Metrics are recorded only after a successful response. A failure leaves this trace
            // unstopped and goes to errorHandler.
            val numberOfImage = reviewResponse.media?.size ?: 0
            trace.putMetric("image_count", numberOfImage.toLong())
            trace.putAttribute("action", writeModeLive.value.toString())
            trace.stop()
        })
    }

    fun addAttachment(item: Attachment) {
        // Appends to the current list and runs it through setAttachments, so the new item is
        // sorted and passed to the uploader like any other.
        setAttachments(attachmentsView.value.orEmpty() + item)
    }

    fun setAttachments(attachments: List<Attachment>) {
        // sortedWith is stable, so videos move before images while each group keeps its given
        // order.
        val sortedAttachments = attachments.sortedWith(VideoFirstComparator())
        attachmentsLive.value = sortedAttachments
        // The LiveData is updated first; the uploader receives the same sorted list in a coroutine
        // afterwards.
        viewModelScope.launch {
            mediaUploader.setAttachments(sortedAttachments)
        }
    }

    fun setComment(comment: String?) {
        currentComment = comment
    }

    fun setRating(rating: Int?) {
        currentRating = rating
        updateRatingDescription()
    }

    fun updateVisitDateText(year: Int?, month: Int?) {
        val visitDateText: String?
        val visitDateLabel: String?

        if (year != null && month != null) {
            // Locale.ROOT keeps ASCII digits whatever the device locale. The month is zero-padded,
            // so month 3 becomes "03".
            visitDateText = String.format(Locale.ROOT, "%04d-%02d", year, month)
            visitDateLabel = resources.getString(
                R.string.visit_date_year_month,
                year,
                month
            )
        }
        else {
            // With either part missing, both the text and the label are cleared, which also
            // disables submitEnabled.
            visitDateText = null
            visitDateLabel = null
        }

        this.visitDateText.set(visitDateText)
        this.visitDateLabel.set(visitDateLabel)
    }

    fun setVisitDateFromString(visitDate: String?) {
        parseVisitDate(visitDate).also {
            updateVisitDateText(it.first, it.second)
        }
    }

    fun suggestVisitDate() {
        safelyLaunch(viewModelScope) {
            // Without a current trip there is nothing to suggest, so the coroutine ends quietly.
            val tripId = TripContextViewModel.currentState?.tripId
                ?: return@safelyLaunch
            tripPlanLogic.fetchTripDetail(tripId).also { plan ->
                plan.plans.findLast {
                    (it.type == PlanType.POI && it.content?.id == resourceId) ||
                            (it.type == PlanType.TNA_PRODUCT && it.tnaProduct?.id == resourceId)
                }?.also { found ->
                    plan.trip.localStartDate?.also { startDate ->
                        DateUtil.parseDate(startDate, "yyyy.MM.dd").plusDays(found.day - 1L).also { visitDate ->
                            if (!visitDate.isAfter(LocalDate.now())) {
                                visitDateLive.value = visitDate
                            }
                        }
                    }
                }
            }
        }
    }

    fun addMediaUris(uris: List<Uri>) {
        setAttachments(attachments + uris.map {
            val type = contentResolver.getType(it).let { type ->
                when {
                    // Only MIME types starting with "video/" become videos; any other type,
                    // including null, is treated as an image.
                    type?.startsWith("video/") == true -> MediaType2.VIDEO
                    else -> MediaType2.IMAGE
                }
            }

            val localVideoMetadata = LocalVideoMetadata.extractFromUri(context, it)

            if (isLongVideo(localVideoMetadata)) {
                videoDurationErrorLive.value = ErrorResult(1)
                // This return leaves addMediaUris itself, so no URI from this call is added and
                // the limit check below is skipped.
                return
            }

            Attachment(
                type,
                it,
                duration = localVideoMetadata?.duration?.toDouble()
            )
        })
        // The picker offers only the available count, so reaching the maximum is announced once added.
        if (attachmentCount >= mediaLimits.maxMediaCount) {
            attachmentLimitReachedLive.value = ErrorResult(mediaLimits.maxMediaCount)
        }
    }

    private fun isLongVideo(videoMetadata:LocalVideoMetadata?): Boolean {
        // A missing duration counts as 0, and the limit is a fixed 60 independent of mediaLimits.
        return (videoMetadata?.duration ?: 0) > 60
    }

    fun setEdited(edit: Boolean) {
        this.edited = edit
    }

    fun hasUnsavedInput(): Boolean {
        // A visit date counts as input through submitEnabled, which is true whenever the date text
        // is non-blank.
        return comment != null ||
                rating != null ||
                attachments.isNotEmpty() ||
                submitEnabled.get()
    }

    // Puts videos before images.
    private class VideoFirstComparator : Comparator<Attachment> {
        /**
         * When o1 is a video and o2 an image, this evaluates false.compareTo(true), which is -1,
         * so o1 sorts first. Two items of the same kind compare as 0.
         */
        override fun compare(o1: Attachment, o2: Attachment): Int {
            return (o2.type == MediaType2.VIDEO).compareTo(o1.type == MediaType2.VIDEO)
        }
    }
}
