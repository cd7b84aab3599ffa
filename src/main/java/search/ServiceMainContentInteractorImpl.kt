/*
 * Adapts the lobby, scrap, clip and inventory logic objects to the ServiceMainContentRepository
 * contract for the service main screen. Most fetch methods run one suspend call inside try, wrap
 * its value in Result.success, and turn any Throwable into a logged Result.failure instead of
 * throwing it. getSections, getAd and the scrap operations skip that wrapping, so their exceptions
 * reach the caller. No state is kept beyond the four injected logic objects.
 */
package search

import android.content.Context
import com.telretec.triple.api.model.response.Clip
import com.telretec.triple.api.model.response.ContentFeedItinerary
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.Section
import com.telretec.triple.api.model.response.SectionContent
import com.telretec.triple.api.model.response.SectionTab
import com.telretec.triple.api.model.response.ServiceMainClips
import app.logging.Logger
import app.logic.ClipLogic
import app.logic.InventoryLogic
import app.logic.LobbyLogic
import app.logic.ScrapLogic

class ServiceMainContentInteractorImpl(
    private val lobbyLogic: LobbyLogic,
    private val scrapLogic: ScrapLogic,
    private val clipLogic: ClipLogic,
    private val inventoryLogic: InventoryLogic,
) : ServiceMainContentRepository {

    override suspend fun getContentFeed(): Result<List<ContentFeedItinerary>> = try {
        Result.success(lobbyLogic.getPopularItineraries())
    } catch (e: Throwable) {
        Logger.error(e)
        Result.failure(e)
    }

    /**
     * Returns the raw list, so any exception from lobbyLogic propagates instead of becoming a
     * Result.
     */
    override suspend fun getSections(tripId: String?): List<Section> = lobbyLogic.getSections(tripId)

    /**
     * Same lobbyLogic call as refreshSectionContent, so both return the same result.
     */
    override suspend fun loadSectionContent(section: Section): Result<SectionContent> = try {
        Result.success(lobbyLogic.getSectionContent(section))
    } catch (e: Throwable) {
        Logger.error(e)
        Result.failure(e)
    }

    override suspend fun refreshSectionContent(section: Section): Result<SectionContent> = try {
        Result.success(lobbyLogic.getSectionContent(section))
    } catch (e: Throwable) {
        Logger.error(e)
        Result.failure(e)
    }

    /**
     * tabs may be null and is forwarded as is to lobbyLogic.
     */
    override suspend fun getSectionContents(tabs: List<SectionTab>?): Result<Map<SectionTab, SectionContent>> = try {
        Result.success(lobbyLogic.getSectionContents(tabs))
    } catch (e: Throwable) {
        Logger.error(e)
        Result.failure(e)
    }

    override suspend fun getClips(): Result<ServiceMainClips> = try {
        Result.success(clipLogic.getServiceMainClips())
    } catch (e: Throwable) {
        Logger.error(e)
        Result.failure(e)
    }

    /**
     * Exposed as a suspend function value rather than a method, so callers can pass it on as a
     * lambda; each invocation asks scrapLogic about the given id.
     */
    override val checkScraped: suspend (String) -> Boolean = { id: String -> scrapLogic.containsScrap(id) }

    /**
     * The fourth argument is always null here; unscrapContent passes the same null to delete.
     */
    override suspend fun scrapContent(context: Context, type: ScrapType, id: String) {
        scrapLogic.add(context, type, id, null)
    }

    override suspend fun unscrapContent(context: Context, type: ScrapType, id: String) {
        scrapLogic.delete(context, type, id, null)
    }

    /**
     * Any null from inventoryLogic is returned as is, with no Result wrapping or logging.
     */
    override suspend fun getAd(): Clip.Ad? {
        return inventoryLogic.getAdClips()
    }
}
