/*
 * Turns service main screen callbacks into analytics events. Each SectionEventListener method
 * picks an event resource id and a FaParam set and passes them to trackEvent, and three methods
 * also report to InventoryLogic. Most events carry trip parameters that buildTripParams reads from
 * the view model's trip state at call time, so they describe the trip as it is when the event
 * fires. An init block watches the trip player MotionLayout and logs the player status each time
 * it changes. The only state kept across calls is the last player state and the hasLoggedTrips
 * flag, which makes the first setItems call the only one that logs.
 */
package app.servicemain.logger

import androidx.constraintlayout.motion.widget.MotionLayout
import analytics2.AnalyticsEventSender
import analytics3.FaEvent
import analytics3.FaParam
import app.analytics3.Analytics
import app.di2.ResourceIds2
import app.di2.ViewIds
import app.extension2.safelyLaunch
import app.logic.InventoryLogic
import app.servicemain.ClipItem
import app.servicemain.ItineraryItem
import app.servicemain.MagazineUiModel
import app.servicemain.PlayerItemModel
import app.servicemain.PostCurationItem2
import app.servicemain.SectionCommunityPostUiModel
import app.servicemain.SectionEntryUiModel
import app.servicemain.SectionUiModel2
import app.servicemain.ServiceMainViewModel
import com.telretec.triple.api.model.InventoryId
import com.telretec.triple.api.model.SectionType
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.NewFeaturedItem
import com.telretec.triple.api.model.response.PostCurationContents
import com.telretec.triple.api.model.response.PostCurationImage
import com.telretec.triple.api.model.response.PostCurationPost
import com.telretec.triple.api.model.response.QuickMenuItem
import com.telretec.triple.api.model.response.SectionCommunityPost
import com.telretec.triple.api.model.response.SectionContent
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.announcement.Announcement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import tracking2.BaseTracker
import app.util.ResourceText

/**
 * tripPlayer is used only in init to register the transition listener and is not stored.
 * userInteraction goes to BaseTracker, and viewModel is read for the current trip on every event
 * that carries trip params.
 */
class ServiceMainEventLogger(
    userInteraction: AnalyticsEventSender,
    tripPlayer: MotionLayout,
    private val inventoryLogic: InventoryLogic,
    private val viewModel: ServiceMainViewModel,
) : BaseTracker(userInteraction), SectionEventListener {

    /**
     * A fixed inventory id used by both coroutine calls to inventoryLogic below. The item's own id
     * is sent alongside it.
     */
    private val bannerInventoryId = InventoryId.SERVICE_MAIN_IMAGE_BANNER
    /**
     * Set by the first setItems call and not cleared anywhere in this class, so trip list logging
     * happens at most once per logger instance.
     */
    private var hasLoggedTrips: Boolean = false

    init {
        // Logs the trip player's state ("full" or "mini") whenever it changes after a transition
        var lastState: String? = null
        // Only onTransitionCompleted does any work. The other three callbacks exist because the
        // interface requires them and are left empty.
        tripPlayer.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // Any constraint set other than ViewIds.L9 counts as mini. Example: completions at
                // L9, L9 and then another id log full once and mini once, because the check below
                // drops the repeated L9.
                val state = if (currentId == ViewIds.L9) "full" else "mini"
                if (lastState != state) {
                    lastState = state
                    // Trip params are read when the transition completes, so they reflect the view
                    // model's trip at the end of the transition.
                    trackEvent(ResourceIds2.ml, FaParam(
                        "player_status" to state,
                    ).merge(buildTripParams()))
                }
            }
        })
    }

    /**
     * Reads tripStateFlow.value on every call instead of caching it, so each event sees the latest
     * trip state. Returns null when the state holds no trip.
     */
    private fun getCurrentTrip() = viewModel.tripStateFlow.value.trip

    private fun getCurrentRegionId() = getCurrentTrip()?.regionId

    /**
     * getCurrentTrip is called three times, so each of the three values comes from a separate read
     * of the state flow. With no trip, dday is null, trip_exists is false and
     * Trip.TripStatus.toEventParam receives null.
     */
    private fun buildTripParams() = FaParam(
        "dday" to getCurrentTrip()?.dateInterval,
        "trip_exists" to (getCurrentTrip() != null),
        "trip_status" to Trip.TripStatus.toEventParam(getCurrentTrip()?.status),
    )

    /**
     * Both properties join the card's geotag ids with commas; for example, ids 12 and 34 give
     * "12,34". Impressions use geotagIdText and clicks use geotagIdLabel.
     */
    private val ItineraryItem.ItineraryCard.geotagIdText get() = itinerary.geotags.joinToString(",") { it.id }
    private val ItineraryItem.ItineraryCard.geotagIdLabel get() = itinerary.geotags.joinToString(",") { it.id }

    override fun showDescriptionText(descriptions: PostCurationItem2) {
        // The when is used as a value with no else branch, so it must cover every
        // PostCurationItem2 subtype; adding a subtype requires an event id here. All three cases
        // read the geotag name from the shared post property and send no trip params.
        val resId = when (descriptions) {
            is PostCurationItem2.DescriptionItem -> ResourceIds2.Ak
            is PostCurationItem2.ImagesItem -> ResourceIds2.Dk
            is PostCurationItem2.ContentsItem -> ResourceIds2.zk
        }

        trackEvent(resId, FaParam(
            "geotag_name" to descriptions.post.geotagName,
        ))
    }

    override fun onActionClick(action: String) {
        // This method builds the FaEvent directly and hands it to Analytics.track instead of
        // trackEvent. The event name comes from the string resource, and action is passed through
        // as the second argument.
        Analytics.track(FaEvent(
            ResourceText.getString(ResourceIds2.Wr),
            action,
            buildTripParams(),
        ))
    }

    /**
     * position is sent as given, not shifted by one, and the same holds for onSectionItemClick.
     */
    override fun onSectionItemImpression(item: ItineraryItem.ItineraryCard, position: Int) {
        trackEvent(ResourceIds2.rk, FaParam(
            "region_id" to item.itinerary.regionId,
            "item_id" to item.itinerary.id,
            "geotag_ids" to item.geotagIdText,
            "position" to position,
        ).merge(buildTripParams()))
    }

    /**
     * Returns null for any other section type, and onItemDismiss relies on that null to skip
     * logging. The scrap and unscrap lookups below map only two section types each.
     */
    override fun getItemClickEvent(item: SectionEntryUiModel) = when (item.sectionType) {
        SectionType.RECOMMENDATIONS -> ResourceIds2.Xk
        SectionType.WEEKLY_POPULAR_POIS -> ResourceIds2.wk
        SectionType.PRODUCTS_BY_THEMES -> ResourceIds2.Kk
        SectionType.RECOMMENDATION_REGIONS -> ResourceIds2.Uk
        else -> null
    }

    override fun getScrapClickEvent(item: SectionEntryUiModel) = when (item.sectionType) {
        SectionType.RECOMMENDATIONS -> ResourceIds2.Zk
        SectionType.PRODUCTS_BY_THEMES -> ResourceIds2.Mk
        else -> null
    }

    override fun getUnscrapClickEvent(item: SectionEntryUiModel) = when (item.sectionType) {
        SectionType.RECOMMENDATIONS -> ResourceIds2.al
        SectionType.PRODUCTS_BY_THEMES -> ResourceIds2.Nk
        else -> null
    }

    override fun onPlayerItemMoved(
        item: PlayerItemModel?,
        oldPosition: Int,
        newPosition: Int,
    ) {
        // Skips null items and moves that leave the position unchanged. A trip's new index is sent
        // one-based, so moving to index 0 logs position 1. An add item logs only trip params.
        if (item != null && oldPosition != newPosition) {
            when (item) {
                is PlayerItemModel.TripItemModel -> {
                    trackEvent(ResourceIds2.ol, FaParam(
                        "trip_id" to item.trip.id,
                        "position" to newPosition + 1,
                    ).merge(buildTripParams()))
                }
                is PlayerItemModel.AddItemModel -> {
                    trackEvent(ResourceIds2.il, buildTripParams())
                }
            }
        }
    }

    override fun onItemSelected(
        item: SectionEntryUiModel,
        position: Int,
    ) {
        // position is sent unchanged here. RECOMMENDATIONS carries only the item's metadata,
        // PRODUCTS_BY_THEMES also merges trip params, and every other section type logs nothing.
        when (item.sectionType) {
            SectionType.RECOMMENDATIONS -> {
                trackEvent(ResourceIds2.Zk, FaParam(
                    "position" to position,
                ).addParams(item.eventMetadata))
            }
            SectionType.PRODUCTS_BY_THEMES -> {
                trackEvent(ResourceIds2.Mk, FaParam(
                    "position" to position,
                ).merge(buildTripParams()).addParams(item.eventMetadata))
            }
            else -> {}
        }
    }

    /**
     * Each view state callback from here on logs one fixed event id, mostly with trip params only.
     * The events record that the callback ran; these callbacks take no item data.
     */
    override fun showError() {
        trackEvent(ResourceIds2.uk, buildTripParams())
    }

    override fun hideProgress() {
        trackEvent(ResourceIds2.ek, buildTripParams())
    }

    override fun showContent() {
        trackEvent(ResourceIds2.jk, buildTripParams())
    }

    override fun setExpanded(expanded: Boolean) {
        if (expanded) {
            trackEvent(ResourceIds2.hl, buildTripParams())
        } else {
            trackEvent(ResourceIds2.jl, buildTripParams())
        }
    }

    override fun showProgress() {
        trackEvent(ResourceIds2.ik, buildTripParams())
    }

    override fun showEmptyState() {
        trackEvent(ResourceIds2.gk, buildTripParams())
    }

    override fun setCollapsed(expanded: Boolean) {
        if (expanded) {
            trackEvent(ResourceIds2.il, buildTripParams())
        } else {
            trackEvent(ResourceIds2.ml, buildTripParams())
        }
    }

    override fun setItems(items: List<PlayerItemModel>) {
        // The guard makes the body run on the first call only, so later item updates are ignored
        // even if the trip list has changed.
        if (!hasLoggedTrips) {
            hasLoggedTrips = true

            // Takes the first trip entry in list order and skips non-trip items. The params
            // therefore describe the list passed in, not the view model's trip.
            val trip = items.filterIsInstance<PlayerItemModel.TripItemModel>().firstOrNull()?.trip

            // Example: items [AddItemModel, TripItemModel(t)] log ResourceIds2.kl with t's params,
            // then ResourceIds2.ol with trip_id t.id at position 1. An empty list logs only kl,
            // with trip_exists false.
            FaParam(
                "dday" to trip?.dateInterval,
                "trip_exists" to (trip != null),
                "trip_status" to Trip.TripStatus.toEventParam(trip?.status),
            ).let { tripParams ->
                trackEvent(ResourceIds2.kl, tripParams)

                if (trip != null) {
                    trackEvent(ResourceIds2.ol, FaParam(
                        "trip_id" to trip.id,
                        "position" to 1,
                    ).merge(tripParams))
                }
            }
        }
    }

    override fun hideDescription() {
        trackEvent(ResourceIds2.Sj, buildTripParams())
    }

    override fun clearItems() {
        trackEvent(ResourceIds2.Qk, buildTripParams())
    }

    override fun hideSkeleton() {
        trackEvent(ResourceIds2.jl)
    }

    override fun onSectionCardImpression(item: ClipItem, position: Int) {
        // Cards and ad cards log the same event with the same fields, but an ad card first reports
        // an impression through inventoryLogic, called directly on the calling thread. The more
        // button logs only its one-based position, so index 0 gives 1.
        when (item) {
            is ClipItem.Card -> {
                trackEvent(ResourceIds2.Uj, FaParam(
                    "position" to position + 1,
                    "item_id" to item.id2,
                    "content_type" to item.contentType,
                    "item_name" to item.title,
                ).merge(buildTripParams()))
            }
            is ClipItem.AdCard -> {
                inventoryLogic.sendAdImpression(item.id2)
                trackEvent(ResourceIds2.Uj, FaParam(
                    "position" to position + 1,
                    "item_id" to item.id2,
                    "content_type" to item.contentType,
                    "item_name" to item.title,
                ).merge(buildTripParams()))
            }
            is ClipItem.MoreButton -> {
                trackEvent(ResourceIds2.Wj, FaParam(
                    "position" to position + 1,
                ).merge(buildTripParams()))
            }
        }
    }

    override fun onSectionCardClick(item: ClipItem, position: Int) {
        // An ad card click logs the same event as an ordinary card and makes no inventoryLogic
        // call. The more button and any other item log nothing.
        when (item) {
            is ClipItem.Card -> {
                trackEvent(ResourceIds2.Tj, FaParam(
                    "position" to position + 1,
                    "item_id" to item.id2,
                    "content_type" to item.contentType,
                    "item_name" to item.title,
                ).merge(buildTripParams()))
            }
            is ClipItem.AdCard -> {
                trackEvent(ResourceIds2.Tj, FaParam(
                    "position" to position + 1,
                    "item_id" to item.id2,
                    "content_type" to item.contentType,
                    "item_name" to item.title,
                ).merge(buildTripParams()))
            }
            else -> {}
        }
    }

    override fun onSectionContentClick(content: SectionContent) {
        // Content and header clicks include trip params. onSectionReload and onSectionShown below
        // start from an empty FaParam and carry only the section's metadata.
        trackEvent(ResourceIds2.ak, buildTripParams().addParams(content.eventMetadata))
    }

    override fun onSectionHeaderClick(content: SectionContent) {
        trackEvent(ResourceIds2.Ok, buildTripParams().addParams(content.eventMetadata))
    }

    override fun onSectionReload(content: SectionContent) {
        trackEvent(ResourceIds2.cl, FaParam().addParams(content.eventMetadata))
    }

    override fun onSectionShown(content: SectionContent) {
        trackEvent(ResourceIds2.bl, FaParam().addParams(content.eventMetadata))
    }

    override fun onBannerClick(
        item: SectionEntryUiModel,
        position: Int,
    ) {
        // Has the same shape as onItemSelected with a different pair of event ids, and position is
        // again sent as given.
        when (item.sectionType) {
            SectionType.RECOMMENDATIONS -> {
                trackEvent(ResourceIds2.al, FaParam(
                    "position" to position,
                ).addParams(item.eventMetadata))
            }
            SectionType.PRODUCTS_BY_THEMES -> {
                trackEvent(ResourceIds2.Nk, FaParam(
                    "position" to position,
                ).merge(buildTripParams()).addParams(item.eventMetadata))
            }
            else -> {}
        }
    }

    override fun onItemDismiss(item: SectionEntryUiModel, position: Int) {
        // Only section types that getItemClickEvent maps are logged. RECOMMENDATIONS dismissals
        // leave out trip params.
        getItemClickEvent(item)?.let { clickEvent ->
            val tripParams = if (item.sectionType == SectionType.RECOMMENDATIONS) {
                FaParam()
            } else {
                buildTripParams()
            }

            // Example: dismissing a PRODUCTS_BY_THEMES item at index 2 logs ResourceIds2.Kk with
            // position 3, trip params and the item's metadata.
            trackEvent(clickEvent, FaParam(
                "position" to position + 1,
            ).merge(tripParams).addParams(item.eventMetadata))
        }
    }

    override fun onAnnouncementImpression(announcement: Announcement) {
        trackEvent(ResourceIds2.qk, FaParam(
            "item_id" to announcement.id,
            "item_name" to announcement.title,
        ).merge(buildTripParams()))
    }

    override fun onAnnouncementClick(announcement: Announcement) {
        trackEvent(ResourceIds2.pk, FaParam(
            "item_id" to announcement.id,
            "item_name" to announcement.title,
        ).merge(buildTripParams()))
    }

    override fun onFeaturedItemImpression(item: NewFeaturedItem, position: Int) {
        // Featured item impressions and clicks share the same fields: a one-based position, trip
        // params and the item's own event metadata.
        trackEvent(ResourceIds2.dk, FaParam(
            "position" to position + 1,
        ).merge(buildTripParams()).addParams(item.eventMetadata))
    }

    override fun onFeaturedItemClick(item: NewFeaturedItem, position: Int) {
        trackEvent(ResourceIds2.ck, FaParam(
            "position" to position + 1,
        ).merge(buildTripParams()).addParams(item.eventMetadata))
    }

    override fun onInventoryItemImpression(item: InventoryItem, position: Int) {
        // Impression and selection send desc as title and target as url. The click and removal
        // methods below send subtitle as title and no url.
        trackEvent(ResourceIds2.gl, FaParam(
            "title" to item.desc,
            "event_id" to item.id,
            "url" to item.target,
            "position" to position + 1,
        ).merge(buildTripParams()))
    }

    override fun onInventoryItemSelected(item: InventoryItem, position: Int) {
        trackEvent(ResourceIds2.fl, FaParam(
            "title" to item.desc,
            "event_id" to item.id,
            "url" to item.target,
            "position" to position + 1,
        ).merge(buildTripParams()))
    }

    override fun onInventoryItemClick(item: InventoryItem) {
        trackEvent(ResourceIds2.kk, FaParam(
            "title" to item.subtitle,
            "event_id" to item.id,
        ).merge(buildTripParams()))

        // The analytics event is logged first. The inventory report then runs in a new
        // CoroutineScope on Dispatchers.IO, created on each call, so the caller does not wait for
        // it.
        safelyLaunch(CoroutineScope(Dispatchers.IO)) {
            inventoryLogic.sendInventoryClick(bannerInventoryId, item.id, null)
        }
    }

    override fun onInventoryItemRemoved(item: InventoryItem) {
        trackEvent(ResourceIds2.lk, FaParam(
            "title" to item.subtitle,
            "event_id" to item.id,
        ).merge(buildTripParams()))

        safelyLaunch(CoroutineScope(Dispatchers.IO)) {
            inventoryLogic.sendInventoryImpression(bannerInventoryId, item.id, null)
        }
    }

    override fun onQuickMenuImpression(item: QuickMenuItem) {
        // Quick menu impressions and clicks send the item's badge along with trip params and the
        // item's metadata.
        trackEvent(ResourceIds2.Sk, FaParam(
            "badge" to item.badge,
        ).merge(buildTripParams()).addParams(item.eventMetadata))
    }

    override fun onQuickMenuClick(item: QuickMenuItem) {
        trackEvent(ResourceIds2.Rk, FaParam(
            "badge" to item.badge,
        ).merge(buildTripParams()).addParams(item.eventMetadata))
    }

    override fun onPostCurationImageClick(geotagName: String, image: PostCurationImage) {
        trackEvent(ResourceIds2.Ck, FaParam(
            "geotag_name" to geotagName,
            "item_type" to image.resourceType,
        ))
    }

    /**
     * Expanding and collapsing log different event ids, each with the single geotag_name field and
     * no trip params.
     */
    override fun onGeotagExpanded(geotagName: String, isExpanded: Boolean) {
        if (isExpanded) {
            trackEvent(ResourceIds2.Ik, FaParam(
                "geotag_name" to geotagName,
            ))
        } else {
            trackEvent(ResourceIds2.Hk, FaParam(
                "geotag_name" to geotagName,
            ))
        }
    }

    override fun showPostCurationContents(
        geotagName: String,
        contents: PostCurationContents?,
        isLargeContents: Boolean,
    ) {
        // contents or its scrap may be null; the ?. chain then leaves item_id and item_type null.
        // isLargeContents only decides which event id is used.
        if (isLargeContents) {
            trackEvent(ResourceIds2.Ek, FaParam(
                "geotag_name" to geotagName,
                "item_id" to contents?.scrap?.contentId,
                "item_type" to contents?.scrap?.contentType,
            ))
        } else {
            trackEvent(ResourceIds2.Gk, FaParam(
                "geotag_name" to geotagName,
                "item_id" to contents?.scrap?.contentId,
                "item_type" to contents?.scrap?.contentType,
            ))
        }
    }

    override fun onTripImpression(trip: Trip, position: Int) {
        // Trip impressions and clicks send the trip's id with a one-based position, so index 0
        // logs 1, plus the current trip params.
        trackEvent(ResourceIds2.nl, FaParam(
            "trip_id" to trip.id,
            "position" to position + 1,
        ).merge(buildTripParams()))
    }

    override fun onTripClick(trip: Trip, position: Int) {
        trackEvent(ResourceIds2.pl, FaParam(
            "trip_id" to trip.id,
            "position" to position + 1,
        ).merge(buildTripParams()))
    }

    override fun onCommunityPostClick(post: SectionCommunityPost, position: Int) {
        // Sends the same fields as onCommunityPostImpression, with a different event id.
        trackEvent(ResourceIds2.Yj, FaParam(
            "country_category_id" to post.countryCategoryId,
            "item_id" to post.id,
            "position" to position + 1,
        ).merge(buildTripParams()))
    }

    override fun onItemLongClick(item: SectionEntryUiModel, position: Int) {
        // Unlike onItemSelected, these positions are one-based. RECOMMENDATIONS omits trip params,
        // and WEEKLY_POPULAR_POIS sends no position at all, only trip params and metadata.
        when (item.sectionType) {
            SectionType.RECOMMENDATIONS -> {
                trackEvent(ResourceIds2.Yk, FaParam(
                    "position" to position + 1,
                ).addParams(item.eventMetadata))
            }
            SectionType.PRODUCTS_BY_THEMES -> {
                trackEvent(ResourceIds2.Lk, FaParam(
                    "position" to position + 1,
                ).merge(buildTripParams()).addParams(item.eventMetadata))
            }
            SectionType.RECOMMENDATION_REGIONS -> {
                trackEvent(ResourceIds2.Vk, FaParam(
                    "position" to position + 1,
                ).merge(buildTripParams()).addParams(item.eventMetadata))
            }
            SectionType.WEEKLY_POPULAR_POIS -> {
                trackEvent(ResourceIds2.xk, buildTripParams().addParams(item.eventMetadata))
            }
            else -> {}
        }
    }

    override fun dismissDialog() {
        trackEvent(ResourceIds2.Pk, buildTripParams())
    }

    override fun showNoResult() {
        trackEvent(ResourceIds2.ok, buildTripParams())
    }

    override fun notifyDataChanged() {
        trackEvent(ResourceIds2.fk, buildTripParams())
    }

    override fun showRetryView() {
        trackEvent(ResourceIds2.tk, buildTripParams())
    }

    override fun onSectionItemClick(item: ItineraryItem.ItineraryCard, position: Int) {
        trackEvent(ResourceIds2.sk, FaParam(
            "region_id" to item.itinerary.regionId,
            "item_id" to item.itinerary.id,
            "geotag_ids" to item.geotagIdLabel,
            "position" to position,
        ).merge(buildTripParams()))
    }

    override fun onPostClick(post: PostCurationPost) {
        trackEvent(ResourceIds2.Fk, FaParam(
            "geotag_name" to post.geotagName,
        ))
    }

    override fun onPostCurationClick(post: PostCurationPost) {
        trackEvent(ResourceIds2.Bk, FaParam(
            "geotag_name" to post.geotagName,
        ))
    }

    override fun showDescriptions(descriptions: PostCurationItem2.DescriptionItem) {
        trackEvent(ResourceIds2.yk, FaParam(
            "geotag_name" to descriptions.post.geotagName,
        ))
    }

    override fun onPostImpression(post: MagazineUiModel, position: Int) {
        // position comes from post.position rather than the adapter index argument and is sent
        // without adding 1. onPostLike builds the same fields.
        trackEvent(ResourceIds2.nk, FaParam(
            "position" to post.position,
            "post_id" to post.id,
            "article_id" to post.articleId,
        ).merge(buildTripParams()))
    }

    override fun onSectionChanged(section: SectionUiModel2) {
        // Only the six success models listed here are logged; any other SectionUiModel2 type falls
        // through untracked.
        when (section) {
            is SectionUiModel2.RecommendationsUiModel.RecommendationsSuccessUiModel -> {
                // Recommendations send region_id from the current trip instead of the full trip
                // params, along with self_package and the selected content's metadata.
                // selectedContent.get() is read twice, and the ?. calls leave self_package null
                // when it returns null.
                trackEvent(ResourceIds2.Wk, FaParam(
                    "self_package" to section.selectedContent.get()?.selfPackage,
                    "region_id" to getCurrentRegionId(),
                ).addParams(section.selectedContent.get()?.eventMetadata))
            }
            is SectionUiModel2.PopularPoisUiModel.PopularPoisSuccessUiModel -> {
                trackEvent(ResourceIds2.vk, buildTripParams().addParams(section.content.eventMetadata))
            }
            is SectionUiModel2.ProductsUiModel.ProductsSuccessUiModel -> {
                trackEvent(ResourceIds2.Jk, buildTripParams().addParams(section.content.eventMetadata))
            }
            is SectionUiModel2.CommunityUiModel.CommunitySuccessUiModel -> {
                trackEvent(ResourceIds2.Xj, buildTripParams().addParams(section.content.eventMetadata))
            }
            is SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerSuccessUiModel -> {
                trackEvent(ResourceIds2.bk, buildTripParams().addParams(section.content.eventMetadata))
            }
            is SectionUiModel2.RecommendationRegionsUiModel.RecommendationRegionsSuccessUiModel -> {
                // The regions success model logs trip params only, without section metadata.
                trackEvent(ResourceIds2.Tk, buildTripParams())
            }
            else -> {
                // no tracking
            }
        }
    }

    override fun onCommunityPostImpression(item: SectionCommunityPostUiModel, position: Int) {
        val param = FaParam(
            "country_category_id" to item.post.countryCategoryId,
            "item_id" to item.post.id,
            "position" to position + 1,
        ).merge(buildTripParams())

        trackEvent(ResourceIds2.Zj, param)
    }

    override fun onPostLike(post: MagazineUiModel) {
        trackEvent(ResourceIds2.mk, FaParam(
            "position" to post.position,
            "post_id" to post.id,
            "article_id" to post.articleId,
        ).merge(buildTripParams()))
    }

    override fun onRetry() {
        trackEvent(ResourceIds2.hl, buildTripParams())
    }

    override fun showSkeleton() {
        trackEvent(ResourceIds2.el, buildTripParams())
    }

    override fun onPullRefresh() {
        trackEvent(ResourceIds2.hk, buildTripParams())
    }

    override fun onItemMoved(oldPosition: Int, newPosition: Int) {
        // A move that leaves the position unchanged logs nothing. Both ends are shifted to
        // one-based, so a move from index 2 to index 0 logs swipe_from 3 and swipe_to 1. No trip
        // params are attached.
        if (oldPosition != newPosition) {
            trackEvent(ResourceIds2.ll, FaParam(
                "swipe_from" to oldPosition + 1,
                "swipe_to" to newPosition + 1,
            ))
        }
    }

    override fun hideRetryView() {
        trackEvent(ResourceIds2.Vj, buildTripParams())
    }
}
