/*
 * Reports analytics for one post form session, and whether the form is new or an edit is fixed at
 * construction. Every public method goes through the private track helper into a single send call.
 * Only onStateRestored and onFormSubmitted attach parameters, and both include that new/edit mode
 * under the key type.
 */
package app.community

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import app.reply.CommunityPostFormUiState
import params.ParamPairs

class PostFormTracker(
    userInteraction: AnalyticsEventSender,
    isNew: Boolean
) {
    private val interaction = userInteraction
    /**
     * This is evaluated once, so the mode cannot change for the life of the instance.
     */
    private val formMode = if (isNew) "new" else "edit"

    /**
     * params defaults to null, so parameterless events pass null as send's second argument.
     */
    private fun track(
        action: Int,
        params: FaParam? = null
    ) = interaction.send(action, params)

    fun onFormOpened() = track(R.string.POST_FORM_OPENED)
    fun onFormCancelled() = track(R.string.POST_FORM_CANCELLED)
    fun onFormSaved() = track(R.string.POST_FORM_SAVED)

    fun onTitleEdited() = track(R.string.POST_FORM_TITLE_EDITED)
    fun onContentEdited() = track(R.string.POST_FORM_CONTENT_EDITED)
    fun onAttachmentAdded() = track(R.string.POST_FORM_ATTACHMENT_ADDED)

    fun onStateRestored(firstState: CommunityPostFormUiState) {
        // Trip status: changed, none selected, or present
        val tripStatus = when {
            firstState.isTripChanged -> "변경일정"
            firstState.selectedTrip == null && firstState.tripSnapshot == null -> "일정없음"
            else -> "일정있음"
        }

        val params = FaParam(
            ParamPairs.pair("type", formMode),
            ParamPairs.pair("trip_status", tripStatus),
            ParamPairs.pair("country_category_id", firstState.communityId)
        )

        track(R.string.POST_FORM_STATE_RESTORED, params)
    }

    /**
     * The lengths and the count are sent exactly as given, because measuring them is left to the
     * caller.
     */
    fun onFormSubmitted(
        countryCategoryId: String?,
        titleLength: Int,
        contentLength: Int,
        attachmentCount: Int
    ) {
        track(
            R.string.POST_FORM_SUBMITTED,
            FaParam(
                ParamPairs.pair("type", formMode),
                ParamPairs.pair("country_category_id", countryCategoryId),
                ParamPairs.pair("title_length", titleLength),
                ParamPairs.pair("content_length", contentLength),
                ParamPairs.pair("attachment_count", attachmentCount)
            )
        )
    }

    fun onDateChanged() = track(R.string.POST_FORM_DATE_CHANGED)
    fun onLocationChanged() = track(R.string.POST_FORM_LOCATION_CHANGED)
    fun onTagAdded() = track(R.string.POST_FORM_TAG_ADDED)
    fun onVisibilityChanged() = track(R.string.POST_FORM_VISIBILITY_CHANGED)
    fun onReminderSet() = track(R.string.POST_FORM_REMINDER_SET)
    fun onFormDeleted() = track(R.string.POST_FORM_DELETED)
}
