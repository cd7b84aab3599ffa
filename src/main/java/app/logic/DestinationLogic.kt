/*
 * Resolves a Destination (zone and/or region) from a trip, a geotag or a DestinationId by looking
 * geotags up through GeotagLogic. It then uses that Destination to fetch tab badges and to cache
 * its background video. Trip-based paths load the trip from TripApi and pick one of its geotags,
 * falling back to the last one. ZONE geotags become zone destinations and every other type becomes
 * a region destination. Geotag selection suspends the caller on a dialog until an item is picked
 * or the dialog is dismissed.
 */
package app.logic

import android.content.Context
import android.webkit.URLUtil
import androidx.fragment.app.FragmentManager
import api.AdInventoryApi
import api.FileDownloadApi
import api.TripApi
import app.config.Destination
import app.config.DestinationId
import app.config.TripGeotag
import com.telretec.triple.R.string as ResourceIds2
import app.dialog.SelectableItemDialog
import app.util.FileUtils
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.RegionTabBadges
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.util.AppStorageHelper
import app.model.SelectableItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.logging.Logger
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import javax.inject.Inject

class DestinationLogic {

    // Logics

    @Inject lateinit var context: Context

    @Inject lateinit var geotagLogic: GeotagLogic

    // Clients

    @Inject lateinit var tripClient: TripApi
    @Inject lateinit var inventory: AdInventoryApi
    @Inject lateinit var downloadFileClient: FileDownloadApi

    /**
     * Uses the trip's last geotag, so a trip with no geotags makes last() throw
     * NoSuchElementException.
     */
    suspend fun getDestinationForTrip(tripId: String): Destination {
        val trip = tripClient.getTrip(tripId)
        return getDestinationForNamedGeotag(trip.geotags.last())
    }

    suspend fun getDestinationForDestinationId(destinationId: DestinationId?): Destination {
        return getDestinationForZone(destinationId?.zoneId, destinationId?.regionId)
    }

    suspend fun getDestinationForGeotag(geotag: TripGeotag): Destination {
        // A type equal to GeotagType.ZONE's value yields a zone-only destination; any other type
        // is looked up as a region via getGeotag2.
        return if (geotag.type == GeotagType.ZONE.value) {
            Destination.ofZone(zone = geotagLogic.getZone(ZoneId(geotag.id)))
        } else {
            Destination.ofRegion(region = geotagLogic.getGeotag2(geotag.id))
        }
    }

    /**
     * tripId wins when both are given, and destinationId then only chooses which of the trip's
     * geotags is used; e.g. tripId "t1" with a DestinationId whose key matches no geotag resolves
     * the trip's last geotag.
     */
    suspend fun getDestinationForTripAndDestination(tripId: String?, destinationId: DestinationId?): Destination {
        return when {
            tripId != null -> {
                val trip = tripClient.getTrip(tripId)
                getDestinationForTrip(trip = trip, destinationId = destinationId)
            }
            destinationId != null -> {
                getDestinationForDestinationId(destinationId)
            }
            else -> {
                throw IllegalArgumentException("tripId and destinationId must not both be null")
            }
        }
    }

    suspend fun getDestinationForTrip(trip: Trip?, destinationId: DestinationId?): Destination {
        if (trip != null) {
            // Picks the geotag whose id equals destinationId.key; with no match or a null
            // destinationId the last geotag is used, which throws on an empty list.
            val geotag = trip.geotags.find { it.id == destinationId?.key } ?: trip.geotags.last()
            return getDestinationForNamedGeotag(geotag)
        }
        if (destinationId != null) {
            return getDestinationForDestinationId(destinationId)
        }
        throw IllegalArgumentException("trip and destinationId must not both be null")
    }

    suspend fun getDestinationForNamedGeotag(geotag: NamedGeotag): Destination {
        return if (geotag.type == GeotagType.ZONE.value) {
            Destination.ofZone(zone = geotagLogic.getZone(ZoneId(geotag.id)))
        } else {
            Destination.ofRegion(region = geotagLogic.getGeotag2(geotag.id))
        }
    }

    /**
     * Each id is looked up independently, so passing both as null gives a Destination with neither
     * zone nor region.
     */
    suspend fun getDestinationForZone(zoneId: ZoneId?, regionId: String?): Destination {
        return Destination(
            zone = zoneId?.let { geotagLogic.getZone(it) },
            region = regionId?.let { geotagLogic.getGeotag2(it) }
        )
    }

    /**
     * Returns null instead of throwing when both inputs are null.
     */
    suspend fun getDestinationOrNull(trip: Trip?, destinationId: DestinationId?): Destination? {
        return if (trip != null || destinationId != null) {
            getDestinationForTrip(trip = trip, destinationId = destinationId)
        } else {
            null
        }
    }

    /**
     * A region id takes precedence over a zone id; with neither, an empty badge list is returned
     * without a network call.
     */
    suspend fun getRegionTabBadges(destination: Destination): RegionTabBadges {
        return when {
            destination.regionId != null -> {
                inventory.getRegionBadges(destination.regionId)
            }
            destination.zoneId != null -> {
                inventory.getZoneBadges(destination.zoneId.value)
            }
            else -> {
                RegionTabBadges(emptyList())
            }
        }
    }

    suspend fun downloadDestinationMovie(context: Context, destination: Destination): File? {
        val url = destination.getBackgroundVideoUrl() ?: return null

        // Disk and network work runs on the IO dispatcher, and the file name is guessed from the
        // URL inside a directory chosen by destination id.
        return withContext(Dispatchers.IO) {
            val dir = AppStorageHelper.getMoviesDirectory(context = context, regionId = destination.destinationId)
            val filename = URLUtil.guessFileName(url, null, null)
            val file = File(dir, filename)
            // An existing file with the same name counts as a cache hit and is returned without
            // downloading.
            if (file.isFile) {
                return@withContext file
            }

            try {
                // Clears older files in this destination's directory, so it holds at most the
                // video being fetched.
                dir.listFiles()?.forEach { it.delete() }
            } catch (e: IOException) {
                Logger.e(e)
                return@withContext null
            }

            val success = try {
                val downloadResponse = downloadFileClient.downloadFile(fileUrl = url)
                FileUtils.copyStreamToFile(file, downloadResponse.byteStream())
                true
            } catch (e: Throwable) {
                file.delete()
                false
            }

            if (success) {
                file
            } else {
                null
            }
        }
    }

    suspend fun showGeotagSelectDialog(
        fragmentManager: FragmentManager,
        geotags: List<TripGeotag>,
        currentGeotagId: String?,
        addWholeGeotagsItem: Boolean = false
    ) : TripGeotag? {

        // Items keep the order of geotags, after the optional whole-geotags entry.
        val selectableItems = mutableListOf<SelectableItem>()

        // 전체 geotag 선택 아이템
        if (addWholeGeotagsItem) {
            // The whole-geotags entry is marked selected when no geotag is current.
            selectableItems.add(SelectableItem(name = context.getString(ResourceIds2.allGeotags), selected = currentGeotagId == null))
        }

        // 개별 geotag 선택 아이템
        for (geotag in geotags) {
            selectableItems.add(SelectableItem(name = geotag.displayName, selected = currentGeotagId == geotag.id))
        }

        // Suspends until the dialog reports a choice; dismissing it cancels the coroutine, so the
        // caller gets a CancellationException rather than null.
        val selectedItem = suspendCancellableCoroutine<SelectableItem> { cont ->
            val dialog = SelectableItemDialog.newInstance(
                title = context.getString(ResourceIds2.selectGeotag),
                items = selectableItems)

            dialog.withCallbacks(selectedCallback = { item, _ ->
                if (cont.isActive) {
                    cont.resume(item)
                }
            }, dismissCallback = {
                cont.cancel()
            })
            dialog.show(fragmentManager, "SELECT_GEOTAG")

            // If the calling coroutine is cancelled first, the dialog is closed so it does not
            // outlive the wait.
            cont.invokeOnCancellation {
                dialog.dismiss()
            }
        }

        // 선택된 아이템 이름의 지오태그를 반환함
        return geotags.find {
            // The pick is mapped back by display name, so duplicate names return the first
            // matching geotag and an item matching no geotag yields null.
            it.displayName == selectedItem.title
        }
    }
}
