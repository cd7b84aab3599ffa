/*
 * Fetches the lobby's data through the injected APIs: the list of lobby sections, the content of
 * one section or of several tabs at once, and a short list of popular itineraries. Each section or
 * tab carries its own path, query string, HTTP method and optional body, and these are turned into
 * a GET or POST call on LobbyApi. The lateinit fields must be injected before any method runs.
 */
package app.logic

import api.ClipApi
import api.LobbyApi
import api.LoungeApi
import app.feature.item.SortType
import app.logging.Logger
import app.util.UrlUtils
import com.telretec.triple.api.model.SectionType
import com.telretec.triple.api.model.request.ItineraryListRequest
import com.telretec.triple.api.model.response.ContentFeedItinerary
import com.telretec.triple.api.model.response.Section
import com.telretec.triple.api.model.response.SectionContent
import com.telretec.triple.api.model.response.SectionTab
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.RequestBody.Companion.toRequestBody

class LobbyLogic {

    @Inject lateinit var lobby: LobbyApi

    @Inject lateinit var itinerary: LoungeApi

    @Inject lateinit var clipApi: ClipApi

    @Inject lateinit var locationLogic: LocationLogic

    /**
     * Built once, on first access, from every SectionType entry.
     */
    private val sectionTypes = lazy { allSectionTypes() }

    private val SectionTypes: HashSet<SectionType>
        get() = sectionTypes.value

    private fun allSectionTypes(): HashSet<SectionType> {
        return SectionType.entries.toHashSet()
    }

    /**
     * Keeps only itineraries that have at least one image, and at most the first ten of them.
     */
    suspend fun getPopularItineraries(): List<ContentFeedItinerary> {
        val request = ItineraryListRequest(
            geotags = null,
            tripType = "unified",
            sort = SortType.RECOMMENDED.value,
        )
        val itineraries = itinerary.findLoungeItineraries(request).itineraries
        return itineraries
            .filter { it.images.isNotEmpty() }
            .take(10)
    }

    suspend fun getSectionContent(section: Section): SectionContent {
        val path = section.path
        // A null or empty path throws IllegalArgumentException before any request is made.
        require(!path.isNullOrEmpty()) { "path must not be empty" }

        val query = UrlUtils.toQueryMap(section.query)
        // Only a method equal to POST, ignoring case, sends a POST with the optional body. Any
        // other value sends a GET.
        return if (section.method.equals("POST", ignoreCase = true)) {
            val body = section.body?.toRequestBody()
            lobby.postSection(path, query, body)
        }
        else {
            lobby.getSection(path, query)
        }
    }

    /**
     * Sends the requests for all tabs in parallel and waits for every one of them to finish. A
     * null or empty list returns an empty map without any network call.
     */
    suspend fun getSectionContents(tabs: List<SectionTab>?): Map<SectionTab, SectionContent> {
        if (tabs.isNullOrEmpty()) return emptyMap()

        return coroutineScope {
            tabs.map { tab ->
                async {
                    // A tab whose request fails is logged and left out of the result
                    runCatching {
                        val query = UrlUtils.toQueryMap(tab.query)

                        val content = if (tab.method.equals("POST", ignoreCase = true)) {
                            val body = tab.body?.toRequestBody()
                            lobby.postSection(tab.path, query, body)
                        }
                        else {
                            lobby.getSection(tab.path, query)
                        }
                        tab to content
                    }.onFailure {
                        Logger.e(it)
                    }.getOrNull()
                }
            }.awaitAll()
                .filterNotNull()
                .filter { it.second.hasEntry }
                .associate { it.first to it.second }
        }
    }


    suspend fun getSections(tripId: String?): List<Section> {
        // With no known location, lat and lng are sent as null.
        val location = locationLogic.getLastLocation2()
        return lobby.getSections(
            types = "unified",
            tripId = tripId,
            lat = location?.latitude,
            lng = location?.longitude,
        )
            .sections
            .filter { it.type in SectionTypes }
    }
}
