/*
 * Fetches banner, popup, menu and ad-clip items from the injected AdInventoryApi and reports
 * impressions and clicks back to it. Lists are rotated so that the item after the last one
 * recorded in InventoryPref comes first. The square inventory getters store the new leading id
 * themselves, while callers store menu and popup ids through setMenuBannerId and setPopupBannerId.
 * Ad-clip and clip-banner events are launched on eventScope without waiting, but inventory item
 * events are suspend calls the caller awaits. All injected fields must be set before use, because
 * placements are parsed lazily from tripleConfig on first access.
 */
package app.logic

import com.telretec.triple.api.model.response.ZoneId
import androidx.fragment.app.FragmentManager
import api.AdInventoryApi
import app.config.Destination
import app.config.DestinationKind
import app.dialog.InventoryBannerFragment
import app.dialog.InventoryDialogFragment
import app.extension2.safelyLaunch
import com.telretec.triple.api.model.InventoryId
import com.telretec.triple.api.model.request.AdClipEventRequest
import com.telretec.triple.api.model.request.AdClipEventType
import com.telretec.triple.api.model.request.InventoryEventRequest
import com.telretec.triple.api.model.request.InventoryEventType
import com.telretec.triple.api.model.response.Clip
import com.telretec.triple.api.model.response.ClipsImageBanner
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.InventoryItems
import com.telretec.triple.api.model.response.PoiPilotAd
import com.telretec.triple.integration.firebase.model.InventoryPlacement
import com.telretec.triple.integration.firebase.model.InventoryType
import com.telretec.triple.pref.InventoryPref
import com.telretec.triple.pref.MiscPref
import com.telretec.triple.util.DateUtil
import com.telretec.triple.util.JsonUtils
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class InventoryLogic {

    companion object {
        // Moves the items after the given position to the front, keeping their order.
        fun <T> rotate(list: List<T>, position: Int): List<T> {
            if (list.isEmpty()) return list
            // The position must lie in -1 until size. For example, [a, b, c, d] at position 1
            // gives [c, d, a, b]. Position -1 or the last index gives the list back in its
            // original order.
            return ArrayList<T>().apply {
                addAll(list.subList(position + 1, list.size))
                addAll(list.subList(0, position + 1))
            }
        }
    }

    @Inject
    lateinit var inventory: AdInventoryApi

    @Inject
    lateinit var miscPref: MiscPref

    @Inject
    lateinit var inventoryPref: InventoryPref

    @Inject
    lateinit var tripleConfig: TripleConfig

    /**
     * Parsed once, on the first call to findPlacementPosition, so the config value read at that
     * moment is kept for the object's lifetime.
     */
    private val placements: List<InventoryPlacement> by lazy {
        JsonUtils.fromJsonList(tripleConfig.inventoryPlacementsConfig, InventoryPlacement::class.java)
    }

    @Inject
    lateinit var eventScope: CoroutineScope

    /**
     * Configured positions are 1-based and become a 0-based index clamped at zero, so 3 gives 2
     * and 0 gives 0. Returns null when no placement matches the type.
     */
    fun findPlacementPosition(inventoryType: InventoryType): Int? {
        return placements
            .firstOrNull { inventoryType == it.getInventoryType() }
            ?.let { (it.position - 1).coerceAtLeast(0) }
    }

    /**
     * A NullPointerException from the call is treated as no banner and yields null. Any other
     * exception reaches the caller.
     */
    suspend fun getClipsImageBanner(): ClipsImageBanner? =
        try {
            inventory.getStoryListBanners()
        } catch (e: Exception) {
            when (e) {
                is NullPointerException -> null
                else -> throw e
            }
        }

    /**
     * As with the banner, a NullPointerException yields null, and other failures propagate.
     */
    suspend fun getAdClips(): Clip.Ad? =
        try {
            inventory.getServiceMainStories()
                .let { Clip.from(it) }
        } catch (e: Exception) {
            when (e) {
                is NullPointerException -> null
                else -> throw e
            }
        }

    /**
     * Unlike getAdClips, no exception is caught here, so every failure reaches the caller.
     */
    suspend fun getAdClipInfo(adsId: String): Clip.Ad =
        inventory.getServiceMainStory(adsId)
            .let { Clip.from(it) }

    /**
     * These senders return at once, because the request runs on eventScope and is not awaited.
     */
    fun sendAdStoryDuration(adsId: String, duration: Float) = sendAdClipEvent(AdClipEventType.STORY_DURATION, adsId, duration)
    fun sendAdStoryView(adsId: String) = sendAdClipEvent(AdClipEventType.STORY_VIEW, adsId)
    fun sendAdClick(adsId: String) = sendAdClipEvent(AdClipEventType.CLICK, adsId)
    fun sendAdImpression(adsId: String) = sendAdClipEvent(AdClipEventType.IMPRESSION, adsId)
    fun sendClipBannerClick(adsId: String) = sendClipBannerEvent(AdClipEventType.CLICK, adsId)
    fun sendClipBannerImpression(adsId: String) = sendClipBannerEvent(AdClipEventType.IMPRESSION, adsId)

    suspend fun getServiceMainImageBanner(): List<InventoryItem> =
        InventoryId.SERVICE_MAIN_IMAGE_BANNER
            .let { fetchInventory(it) }
            .items

    /**
     * The list starts after the last stored magazine id, and the new first id is stored, so each
     * call advances by one. For example, [A, B, C] with B stored gives [C, A, B] and stores C, and
     * the next call gives [A, B, C]. An unknown stored id keeps the order and stores A.
     */
    suspend fun getSquareInventory(): List<InventoryItem> =
        InventoryId.SERVICE_MAIN
            .let { fetchInventory(it) }
            .items
            .toList()
            .rotateAfter(inventoryPref.latestInventoryMagazine.get()) { it.id }
            .let {
                if (it.isNotEmpty()) {
                    setServiceBannerId(it[0].id)
                }
                it
            }

    /**
     * This has the same rotation and storing as getSquareInventory, but it reads the unauthorized
     * inventory while sharing the same stored magazine id.
     */
    suspend fun getSquareInventoryUnauthorized(): List<InventoryItem> =
        InventoryId.SERVICE_MAIN_UNAUTHORIZED
            .let { fetchInventory(it) }
            .items
            .toList()
            .rotateAfter(inventoryPref.latestInventoryMagazine.get()) { it.id }
            .let {
                if (it.isNotEmpty()) {
                    setServiceBannerId(it[0].id)
                }
                it
            }

    suspend fun getMainPopup(): List<InventoryItem> {
        val date = getPopupDate()

        // Popups are skipped while the stored resume date is still in the future. A missing date
        // counts as today, so the fetch goes ahead.
        return if (date > LocalDate.now()) {
            return emptyList()
        } else {
            InventoryId.POPUP_V2
                .let { fetchInventory(it) }
                .items
        }
    }

    fun incrementTopBannerCount(regionId: String, existing: Boolean) {
        // The stored count is halved, plus 4 when existing is true, with 4 as the default.
        // Starting from 4, a false call gives 2, then 1, then 0, and a true call from 4 gives 6.
        val count = miscPref.getInt(MiscPref.Key.TOP_BANNER, regionId, 4)
        miscPref.putInt(
            MiscPref.Key.TOP_BANNER,
            regionId,
            count / 2 + (if (existing) 4 else 0)
        )
    }

    /**
     * This reads the same TOP_BANNER counter that incrementTopBannerCount writes. An id with no
     * stored value reads as 4, so it is hidden until the count decays to 2 or below.
     */
    fun shouldHideTopBanner(destinationId: String): Boolean =
        miscPref.getInt(MiscPref.Key.TOP_BANNER, destinationId, 4) > 2

    suspend fun getMainMenuBanner(): List<InventoryItem> =
        InventoryId.MENU
            .let { fetchInventory(it) }
            .items
            .rotateAfter(inventoryPref.latestInventoryMainMenuBanner.get()) { it.longId }

    suspend fun getMenuTopBanner(
        destination: Destination,
        contentType: DocumentType,
    ): Result<InventoryItem> {
        val inventoryId = getTopBannerInventoryId(destination)
        // Region and zone destinations differ only in the key that carries destinationId.
        val params = when (destination.level) {
            DestinationKind.REGION -> mapOf(
                "region_id" to destination.destinationId,
                "content_type" to contentType.lowerCase(),
            )
            DestinationKind.ZONE -> mapOf(
                "zone_id" to destination.destinationId,
                "content_type" to contentType.lowerCase(),
            )
        }

        // Both a failed request and an empty item list, which makes first() throw, become a failed
        // Result instead of an exception.
        return runCatching {
            fetchInventory(inventoryId, params).items.first()
        }
    }

    fun getTopBannerInventoryId(destination: Destination): InventoryId =
        when (destination.level) {
            DestinationKind.REGION -> InventoryId.REGION_MENU_TOP_BANNER
            DestinationKind.ZONE -> InventoryId.ZONE_MENU_TOP_BANNER
        }

    /**
     * A null ads field becomes an empty list.
     */
    suspend fun getPoiPilotAds(type: DocumentType, regionIds: String): List<PoiPilotAd> =
        inventory.getPoiPilotAds(type.lowerCase(), regionIds).ads ?: listOf()

    /**
     * Advertisement ids go to the ad endpoint and all others to the plain inventory endpoint. Both
     * receive inventoryId.value and the same params.
     */
    suspend fun fetchInventory(inventoryId: InventoryId, params: Map<String, String> = emptyMap()): InventoryItems {
        return if (inventoryId.isAdvertisement) {
            inventory.getAdInventoryItems(inventoryId.value, params)
        }
        else {
            inventory.getInventoryItems(inventoryId.value, params)
        }
    }

    private fun sendAdClipEvent(eventType: AdClipEventType, adsId: String, duration: Float? = null) {
        eventScope.safelyLaunch {
            inventory.postServiceMainStoryEvent(adsId, AdClipEventRequest.from(eventType, duration))
        }
    }

    private fun sendClipBannerEvent(eventType: AdClipEventType, adsId: String) {
        eventScope.safelyLaunch {
            inventory.postStoryListBannerEvent(adsId, AdClipEventRequest.from(eventType))
        }
    }

    /**
     * Trip events send no region or zone, only the optional trip id.
     */
    suspend fun trackInventoryForTrip(inventoryId: InventoryId, itemId: String, tripId: String?) {
        sendInventoryEvent(
            type = InventoryEventType.IMPRESSION,
            inventoryId = inventoryId,
            itemId = itemId,
            zoneId = null,
            regionId = null,
            tripId = tripId,
        )
    }

    suspend fun clickInventoryForTrip(inventoryId: InventoryId, itemId: String, tripId: String?) {
        sendInventoryEvent(
            type = InventoryEventType.CLICK,
            inventoryId = inventoryId,
            itemId = itemId,
            zoneId = null,
            regionId = null,
            tripId = tripId,
        )
    }

    /**
     * The region id and optional zone id come from the destination, and no trip id is sent.
     */
    suspend fun trackInventoryForDestination(inventoryId: InventoryId, itemId: String, destination: Destination) {
        sendInventoryImpression(
            inventoryId = inventoryId,
            itemId = itemId,
            regionId = destination.regionId,
            zoneId = destination.zoneId?.value,
        )
    }

    suspend fun clickInventoryForDestination(inventoryId: InventoryId, itemId: String, destination: Destination) {
        sendInventoryClick(
            inventoryId = inventoryId,
            itemId = itemId,
            regionId = destination.regionId,
            zoneId = destination.zoneId?.value,
        )
    }

    suspend fun sendInventoryClick(inventoryId: InventoryId, itemId: String, regionId: String?, zoneId: String? = null) =
        sendInventoryEvent(
            type = InventoryEventType.CLICK,
            inventoryId = inventoryId,
            itemId = itemId,
            zoneId = zoneId,
            regionId = regionId,
        )

    suspend fun sendInventoryImpression(inventoryId: InventoryId, itemId: String, regionId: String?, zoneId: String? = null) =
        sendInventoryEvent(
            type = InventoryEventType.IMPRESSION,
            inventoryId = inventoryId,
            itemId = itemId,
            zoneId = zoneId,
            regionId = regionId,
        )

    /**
     * Every public track, click and send method funnels into this single post, with tripId left
     * null except in the trip variants.
     */
    private suspend fun sendInventoryEvent(
        type: InventoryEventType,
        inventoryId: InventoryId,
        itemId: String,
        zoneId: String?,
        regionId: String?,
        tripId: String? = null,
    ) {
        inventory.postInventoryItemEvent(
            inventoryId.value,
            itemId,
            InventoryEventRequest(
                eventType = type,
                zoneId = ZoneId.of(zoneId),
                regionId = regionId,
                tripId = tripId,
            ),
        )
    }

    /**
     * A single item is wrapped in a one-element list for the dialog fragment. showPopupItems uses
     * a banner fragment but reuses the same tag.
     */
    fun showPopupItem(item: InventoryItem, fragmentManager: FragmentManager) {
        InventoryDialogFragment.newInstance(listOf(item))
            .show(fragmentManager, "EventPopupDialogFragment")
    }

    fun showPopupItems(items: List<InventoryItem>, fragmentManager: FragmentManager) {
        // An empty list shows nothing. Otherwise the items are rotated past the last stored popup
        // id before display.
        if (items.isNotEmpty()) {
            items
                .rotateAfter(inventoryPref.latestInventoryMainPopup.get()) { it.longId }
                .let { InventoryBannerFragment.newInstance(it) }
                .show(fragmentManager, "EventPopupDialogFragment")
        }
    }

    fun setPopupDate(nextDate: LocalDate) {
        // This must match the pattern getPopupDate parses, so change both together.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        inventoryPref.serviceMainPopUpResumedAt.set(formatter.format(nextDate))
    }

    private fun getPopupDate(): LocalDate {
        val resumedAt = inventoryPref.serviceMainPopUpResumedAt.get().orEmpty()
        return if (resumedAt.isNotEmpty()) {
            DateUtil.parseDate(resumedAt, "yyyy-MM-dd")
        } else {
            LocalDate.now()
        }
    }

    /**
     * Only the square inventory getters call this, which keeps the stored magazine id equal to the
     * last list head they returned.
     */
    private fun setServiceBannerId(bannerId: String) {
        inventoryPref.latestInventoryMagazine.set(bannerId)
    }

    /**
     * A null id is ignored, so the previously stored id stays in effect for the next rotation.
     */
    fun setMenuBannerId(bannerId: Long?) {
        bannerId?.let { inventoryPref.latestInventoryMainMenuBanner.set(it) }
    }

    fun setPopupBannerId(bannerId: Long?) {
        bannerId?.let { inventoryPref.latestInventoryMainPopup.set(it) }
    }

    /**
     * The extractor selects which id field is compared, id or longId, to match the stored
     * preference type.
     */
    private fun <T> List<InventoryItem>.rotateAfter(latestId: T, idExtractor: (InventoryItem) -> T): List<InventoryItem> {
        if (isNullOrEmpty()) return emptyList()
        // When the stored id is absent, index is -1 and rotate returns the order unchanged. A
        // match on the last item also leaves the order unchanged.
        val index = indexOfFirst { latestId == idExtractor(it) }
        return rotate(this, index)
    }
}
