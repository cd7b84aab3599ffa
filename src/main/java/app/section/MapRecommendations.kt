/*
 * Replaces one section's recommendations model with a success model built from per-tab content. It
 * passes along the scrap checker and the tab event listener, and sets the model's scrap state
 * before insertion.
 */
package app.section

import app.servicemain.SectionUiModel2
import app.servicemain.logger.ScrapStatusChecker
import app.servicemain.logger.SectionTabListener
import com.telretec.triple.api.model.response.Section
import com.telretec.triple.api.model.response.SectionContent
import com.telretec.triple.api.model.response.SectionTab

class MapRecommendations {
    suspend fun map(
        input: List<SectionUiModel2>,
        section: Section,
        contents: Map<SectionTab, SectionContent>?,
        checkScraped: suspend (String) -> Boolean,
        interactor: ScrapStatusChecker,
        eventLogger: SectionTabListener,
    ): List<SectionUiModel2> {
        val list = input.filterNot {
            it is SectionUiModel2.RecommendationsUiModel && it.section == section
        }.toMutableList()

        val index = input.indexOfFirst {
            it is SectionUiModel2.RecommendationsUiModel && it.section == section
        }

        // With no slot (index -1), null content or an empty map, the old model is dropped. No
        // replacement is added.
        if (index <= -1 || contents == null) {
            return list
        }

        if (contents.isEmpty()) {
            return list
        }

        // Tabs stay together: if any one tab has an entry, every tab, including empty ones, goes
        // into the success model.
        if (!contents.values.any { it.hasEntry }) {
            return list
        }

        list.add(index, SectionUiModel2.RecommendationsUiModel.RecommendationsSuccessUiModel(section, contents, interactor, eventLogger).also {
            it.setScrapStateForItems(checkScraped)
        })

        return list
    }
}
