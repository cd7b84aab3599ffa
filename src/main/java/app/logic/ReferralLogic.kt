/*
 * Builds referral shares and runs them. Each public share method packs its arguments into a
 * ReferralData subtype and passes it to executeReferral, along with the matching injected template
 * and a Flow of share mediums. The medium comes from the caller, from a dialog opened through
 * selectMedium, or is fixed to OTHERS for plain links. For every medium it collects,
 * executeReferral stamps the medium onto the data, builds and performs the share, and then calls
 * the template's share step. Any failure is logged and shown as a toast. The injected fields must
 * be set before any method is called, including the default arguments that read templates.
 */
package app.logic

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.community.model.ShareInfoModel
import app.dialog.ReferralItemDialogFragment
import app.extension.showToastText
import com.telretec.triple.api.model.response.ItineraryShareInfo
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.ReviewShareInfo
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripPlansSharing
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.view.BaseActivity
import com.telretec.triple.view.webview.model.SharePayload
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.logging.Logger
import referral.CommunityPostReferralData
import referral.InlinkReferralData
import referral.InviteReferralData
import referral.ItineraryReferralData
import referral.LinkReferralData
import referral.ReferralData
import referral.ReferralEvent
import referral.ReviewReferralData
import app.logic2.LinkShareTemplate
import referral.ShareMedium
import referral.TripPlansSharingReferralData
import referral.TripReferralData
import app.logic2.ShareDataLogic as CommunityPostReferralTemplate
import app.logic2.ShareItemLogic as InlinkTemplate
import app.logic2.InviteReferralLogic as InviteTemplate
import app.logic2.PlaceShareTemplate as ItineraryTemplate
import app.logic2.TextShareTemplate as LinkTemplate
import app.logic2.ShareTemplate as ReferralStrategy
import app.logic2.ItemShareTemplate as ReviewTemplate
import app.logic2.ShareTemplate
import app.logic2.TripShareTemplate as TripPlansSharingTemplate
import app.logic2.TripReferralTemplate as TripTemplate

class ReferralLogic {

    /**
     * Turns a failure from a share coroutine into the toast text shown to the user.
     */
    @Inject
    internal lateinit var errorMessages: ErrorMessageResolver

    @Inject
    internal lateinit var tripleConfig: TripleConfig

    @Inject
    internal lateinit var inviteTemplate: InviteTemplate

    @Inject
    internal lateinit var tripTemplate: TripTemplate

    @Inject
    internal lateinit var communityPostReferralTemplate: CommunityPostReferralTemplate

    @Inject
    internal lateinit var inlinkTemplate: InlinkTemplate

    @Inject
    internal lateinit var itineraryTemplate: ItineraryTemplate

    @Inject
    internal lateinit var reviewTemplate: ReviewTemplate

    @Inject
    internal lateinit var tripPlansSharingTemplate: TripPlansSharingTemplate

    @Inject
    internal lateinit var linkTemplate: LinkTemplate

    @Inject
    internal lateinit var shareTemplate: LinkShareTemplate

    /**
     * Collects the mediums with collectLatest, so a new medium emitted while a previous one is
     * still being handled cancels the unfinished work for the earlier one. Every collected medium
     * runs three steps in order: attach the medium, perform the built share on the activity, then
     * call strategy.share with the same medium-stamped data.
     */
    private fun <V : ReferralData> executeReferral(
        activity: Activity,
        strategy: ReferralStrategy<V>,
        medium: Flow<ShareMedium>,
        data: V
    ) {
        // Only a BaseActivity supplies its lifecycleScope, which ties the collection to that
        // activity's lifecycle. Any other activity gets a new scope on the main dispatcher that is
        // not tied to its lifecycle.
        val scope =
            (activity as? BaseActivity)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
        // Receives exceptions that escape the launched coroutine, such as a failing template call.
        // Cancellation does not reach this handler.
        val exceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                Logger.logE(throwable)
                activity.showToastText(
                    errorMessages.toMessage(throwable)
                )
            }
        scope.launch(exceptionHandler) {
            medium.collectLatest {
                // setReferralMedium returns new data rather than changing data, so each medium
                // starts from the original arguments. For example, if WHATSAPP and then OTHERS are
                // emitted, each run sees only its own medium.
                val nData = strategy.setReferralMedium(data, it)
                strategy.buildShare(nData).perform(activity)
                strategy.share(nData)
            }
        }
    }

    /**
     * Shows the template's title, items and subtitles in a dialog and maps the chosen index to
     * ShareMedium.entries[index]. The template's item order must therefore match the enum's
     * declaration order. An index past the last entry throws, and the exception handler reports it
     * as an error toast.
     */
    private fun <V : ReferralData> selectMedium(
        activity: FragmentActivity,
        template: ReferralStrategy<V>
    ): Flow<ShareMedium> {
        return ReferralItemDialogFragment.asFlow(
            activity.supportFragmentManager,
            template.title,
            template.items,
            template.subtitles
        ).map { ShareMedium.entries[it] }
    }

    /**
     * The default medium is evaluated when the call is made, so omitting it opens the selection
     * dialog with inviteTemplate, which must already be injected. Because medium comes before the
     * required parameters, callers that rely on the default must pass the later arguments by name.
     */
    fun shareInvite(
        activity: AppCompatActivity,
        medium: Flow<ShareMedium> = selectMedium(activity, inviteTemplate),
        inviterName: String,
        event: ReferralEvent
    ) {
        executeReferral(
            activity = activity,
            strategy = inviteTemplate,
            medium = medium,
            data = InviteReferralData(inviterName = inviterName, event = event)
        )
    }

    /**
     * Takes no default medium, so the caller decides how the medium is chosen.
     */
    fun shareTrip(
        activity: BaseActivity,
        medium: Flow<ShareMedium>,
        tripId: String,
        event: ReferralEvent
    ) {
        executeReferral(
            activity = activity,
            strategy = tripTemplate,
            medium = medium,
            data = TripReferralData(tripId = tripId, event = event)
        )
    }

    /**
     * Maps the post's ShareInfoModel into the referral data: message becomes the description,
     * permalink becomes the web link, and the large image URL is used as the image.
     */
    fun sharePost(
        activity: FragmentActivity,
        medium: Flow<ShareMedium> = selectMedium(activity, communityPostReferralTemplate),
        postId: String,
        postShareInfo: ShareInfoModel,
        event: ReferralEvent
    ) {
        executeReferral(
            activity = activity,
            strategy = communityPostReferralTemplate,
            medium = medium,
            data = CommunityPostReferralData(
                postId = postId,
                description = postShareInfo.message,
                title = postShareInfo.title,
                image = postShareInfo.image.getLargeUrl(),
                shortLink = postShareInfo.shortLink,
                webLink = postShareInfo.permalink,
                event = event
            )
        )
    }

    /**
     * Unlike the other methods, this one takes a nullable medium. Passing null explicitly falls
     * back to the selection dialog for inlinkTemplate.
     */
    fun shareInlink(
        activity: AppCompatActivity,
        medium: Flow<ShareMedium>?,
        payload: SharePayload,
        event: ReferralEvent
    ) {
        executeReferral(
            activity = activity,
            strategy = inlinkTemplate,
            medium = medium ?: selectMedium(activity, inlinkTemplate),
            data = InlinkReferralData(payload = payload, event = event)
        )
    }

    /**
     * Both zoneId and regionId are nullable. zoneId is passed as given to ZoneId.of, and regionId
     * goes into the data unchanged.
     */
    fun shareItinerary(
        activity: FragmentActivity,
        medium: Flow<ShareMedium> = selectMedium(activity, itineraryTemplate),
        zoneId: String?,
        regionId: String?,
        itineraryId: String,
        itineraryShareInfo: ItineraryShareInfo,
        event: ReferralEvent
    ) {
        executeReferral(
            activity = activity,
            strategy = itineraryTemplate,
            medium = medium,
            data = ItineraryReferralData(
                zoneId = ZoneId.of(zoneId),
                regionId = regionId,
                itineraryId = itineraryId,
                title = itineraryShareInfo.title,
                description = itineraryShareInfo.message,
                image = itineraryShareInfo.image.getLargeUrl(),
                shortLink = itineraryShareInfo.shortLink,
                webLink = itineraryShareInfo.permalink,
                event = event
            )
        )
    }

    /**
     * Identifiers and the region come from review, the resource name from resource, and the text,
     * image and short link from reviewShareInfo. This data carries no web link.
     */
    fun shareReview(
        activity: AppCompatActivity,
        medium: Flow<ShareMedium> = selectMedium(activity, reviewTemplate),
        review: Review,
        resource: ReviewResource,
        reviewShareInfo: ReviewShareInfo,
        event: ReferralEvent
    ) {
        executeReferral(
            activity = activity,
            strategy = reviewTemplate,
            medium = medium,
            data = ReviewReferralData(
                reviewId = review.id,
                resourceId = review.resourceId,
                resourceType = review.resourceType,
                resourceName = resource.name,
                regionId = review.regionId,
                description = reviewShareInfo.message,
                imageUrl = reviewShareInfo.image.getLargeUrl(),
                shortLink = reviewShareInfo.shortLink,
                event = event
            )
        )
    }

    /**
     * Always opens the selection dialog; callers cannot supply a medium here.
     */
    fun shareTripPlans(
        activity: BaseActivity,
        trip: Trip,
        tripPlansSharing: TripPlansSharing,
        event: ReferralEvent
    ) {
        executeReferral(
            activity = activity,
            strategy = tripPlansSharingTemplate,
            medium = selectMedium(activity, tripPlansSharingTemplate),
            data = TripPlansSharingReferralData(
                trip = trip,
                tripPlansSharing = tripPlansSharing,
                event = event
            ),
        )
    }

    /**
     * flowOf emits OTHERS once and then completes, so the share runs exactly once and no dialog is
     * shown.
     */
    fun shareLink(
        activity: BaseActivity,
        contentType: String,
        contentId: String,
        title: String,
        url: String,
        event: ReferralEvent
    ) {
        executeReferral(
            activity = activity,
            strategy = linkTemplate,
            medium = flowOf(ShareMedium.OTHERS),
            data = LinkReferralData(
                contentType = contentType,
                contentId = contentId,
                title = title,
                url = url,
                event = event
            )
        )
    }
}
