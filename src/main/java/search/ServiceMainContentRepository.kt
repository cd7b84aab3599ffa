/*
 * Declares the data source of the service main screen: sections for an optional trip, their tab
 * contents, the content feed, clips, an ad and scrap state. Every member suspends, and the
 * fallible fetches return Result.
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

interface ServiceMainContentRepository {
    /**
     * tripId may be null, so sections can be requested without a trip.
     */
    suspend fun getSections(tripId: String?): List<Section>

    suspend fun getContentFeed(): Result<List<ContentFeedItinerary>>

    suspend fun getSectionContents(tabs: List<SectionTab>?): Result<Map<SectionTab, SectionContent>>

    suspend fun loadSectionContent(section: Section): Result<SectionContent>
    suspend fun refreshSectionContent(section: Section): Result<SectionContent>

    suspend fun getClips(): Result<ServiceMainClips>

    /**
     * A null result means no ad is returned.
     */
    suspend fun getAd(): Clip.Ad?

    suspend fun scrapContent(context: Context, type: ScrapType, id: String)
    suspend fun unscrapContent(context: Context, type: ScrapType, id: String)

    /**
     * Takes a content id and suspends until it tells whether that content is scrapped.
     */
    val checkScraped: suspend (String) -> Boolean
}
