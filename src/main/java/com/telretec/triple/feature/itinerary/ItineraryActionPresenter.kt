/*
 * Turns each itinerary publishing action into an analytics event. Most handlers pass one string
 * resource to the inherited trackEvent, some with a parameter. A submit with the tag selection
 * shown and a completed publish instead build an FaEvent under the itinerary category and send it
 * through Analytics.track. trackPublished is the only handler that reads itinerary content,
 * summarizing what the writer filled in.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.api.model.response.ItinerarySource
import com.telretec.triple.api.model.response.PublishedItinerary

import analytics2.AnalyticsEventSender
import analytics3.FaEvent
import analytics3.FaParam
import app.analytics3.Analytics
import app.util.DateUtils2 as DateUtils
import params.ParamPairs
import res.R
import tracking2.BaseTracker

/**
 * Inherits trackEvent and getString from BaseTracker, which receives the event sender.
 */
class ItineraryActionPresenter(
    userInteraction: AnalyticsEventSender
): BaseTracker(userInteraction), ItineraryActionListener {

    override fun onTitleClick() {
        trackEvent(R.string.ga_publish_title)
    }

    override fun onCommentClick() {
        trackEvent(R.string.ga_publish_comment)
    }

    override fun onDayButtonClick() {
        trackEvent(R.string.ga_publish_day_button)
    }

    override fun onDayCommentClick() {
        trackEvent(R.string.ga_publish_day_comment)
    }

    override fun onPoiReviewClick() {
        trackEvent(R.string.ga_publish_poi_review)
    }

    override fun onProductReviewClick() {
        trackEvent(R.string.ga_publish_product_review)
    }

    override fun onMemoClick() {
        trackEvent(R.string.ga_publish_memo)
    }

    override fun onMediaClick() {
        trackEvent(R.string.ga_publish_media)
    }

    override fun onAddImageClick() {
        trackEvent(R.string.ga_publish_add_image)
    }

    override fun onRemoveImageClick() {
        trackEvent(R.string.ga_publish_remove_image)
    }

    override fun onCompanionTagClick() {
        trackEvent(R.string.ga_publish_companion_tag)
    }

    /**
     * The checkbox state is sent as the text on or off under the key selected, not as a boolean.
     */
    override fun onCompanionTagChecked(checked: Boolean) {
        trackEvent(
            R.string.ga_publish_companion_tag_checked,
            FaParam(ParamPairs.of("selected", if (checked) "on" else "off"))
        )
    }

    override fun onPreferenceTagClick() {
        trackEvent(R.string.ga_publish_preference_tag)
    }

    override fun onGuideClick() {
        trackEvent(R.string.ga_publish_guide)
    }

    override fun onHelpClick() {
        trackEvent(R.string.ga_publish_help)
    }

    override fun onPreviewClick() {
        trackEvent(R.string.ga_publish_preview)
    }

    /**
     * When the tag selection was shown, only the select-itinerary-tag event is sent, and the
     * return skips the plain submit event, so one click never records both.
     */
    override fun onSubmitClick(shownSelectItineraryTag: Boolean) {
        if (shownSelectItineraryTag) {
            Analytics.track(
                FaEvent(
                    getString(R.string.ga_itinerary),
                    getString(R.string.ga_publish_select_itinerary_tag)
                )
            )
            return
        }
        trackEvent(R.string.ga_publish_submit)
    }

    override fun onSaveDraftClick() {
        trackEvent(R.string.ga_publish_save_draft)
    }

    /**
     * Each flag reports whether the writer filled in that part; image and comment need a non-null,
     * non-empty value, so an empty string counts as absent.
     */
    override fun trackPublished(itinerary: PublishedItinerary, source: ItinerarySource) {
        // day_comment is true if any day has a non-empty description. poi_comment is true if any
        // item on any day has a non-null review, and a day with null items counts as false because
        // null == true fails. who and style join tag ids with commas, so [3, 7] gives 3,7 and null
        // gives an empty string. Both dates use the yyyy-MM-dd pattern, taken from initiatedAt and
        // sharedAt.
        Analytics.track(
            FaEvent(
                getString(R.string.ga_itinerary),
                getString(R.string.ga_action_create),
                FaParam(
                    ParamPairs.of("image", !source.images.isNullOrEmpty()),
                    ParamPairs.of("comment", !source.description.isNullOrEmpty()),
                    ParamPairs.of("day_comment", source.days.any { !it.description.isNullOrEmpty() }),
                    ParamPairs.of(
                        "poi_comment",
                        source.days.any { day -> day.items?.any { it.value?.review != null } == true }
                    ),
                    ParamPairs.of("who", source.companionTagIds.orEmpty().joinToString(",")),
                    ParamPairs.of("style", source.preferenceTagIds.orEmpty().joinToString(",")),
                    ParamPairs.of("write_date", DateUtils.formatInZone(itinerary.initiatedAt, format = "yyyy-MM-dd")),
                    ParamPairs.of("publish_date", DateUtils.formatInZone(itinerary.sharedAt, format = "yyyy-MM-dd")),
                )
            )
        )
    }

    override fun onCloseClick() {
        trackEvent(R.string.ga_publish_close)
    }

    override fun onBackClick() {
        trackEvent(R.string.ga_publish_back)
    }

    override fun onCancelClick() {
        trackEvent(R.string.ga_publish_cancel)
    }

    override fun onContinueEditingClick() {
        trackEvent(R.string.ga_publish_continue_editing)
    }

    /**
     * The count goes out as a number under the key image, unlike trackPublished, where image is a
     * boolean.
     */
    override fun onImagesSelected(count: Int) {
        trackEvent(R.string.ga_publish_images_selected, FaParam(ParamPairs.of("image", count)))
    }

    override fun onDeleteClick() {
        trackEvent(R.string.ga_publish_delete)
    }

    override fun onEditClick() {
        trackEvent(R.string.ga_publish_edit)
    }

    override fun onShareClick() {
        trackEvent(R.string.ga_publish_share)
    }

    override fun onMapClick() {
        trackEvent(R.string.ga_publish_map)
    }

    override fun onSelectAllClick() {
        trackEvent(R.string.ga_publish_select_all)
    }

    override fun onDeselectAllClick() {
        trackEvent(R.string.ga_publish_deselect_all)
    }

    override fun onSelectTagClick() {
        trackEvent(R.string.ga_publish_select_tag)
    }

    override fun onSelectDayClick() {
        trackEvent(R.string.ga_publish_select_day)
    }

    /**
     * Same on/off encoding as onCompanionTagChecked, under a separate event resource.
     */
    override fun onPreferenceTagChecked(checked: Boolean) {
        trackEvent(
            R.string.ga_publish_preference_tag_checked,
            FaParam(ParamPairs.of("selected", if (checked) "on" else "off"))
        )
    }

    override fun onConfirmClick() {
        trackEvent(R.string.ga_publish_confirm)
    }
}
