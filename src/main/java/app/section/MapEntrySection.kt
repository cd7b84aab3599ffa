/*
 * Replaces the recommendation-regions placeholder in a section list with a success model built
 * from loaded content, keeping its position.
 */
package app.section

import app.servicemain.SectionUiModel2
import com.telretec.triple.api.model.response.SectionContent

class MapEntrySection {
    fun map(input: List<SectionUiModel2>, content: SectionContent?): List<SectionUiModel2> {
        val list = input.filterNot {
            it is SectionUiModel2.RecommendationRegionsUiModel
        }.toMutableList()
        val index = input.indexOfFirst {
            it is SectionUiModel2.RecommendationRegionsUiModel
        }

        // If there is no match, no content, or content without an entry, the placeholder is
        // dropped and nothing replaces it.
        if (index > -1 && content != null && content.hasEntry) {
            list.add(index, SectionUiModel2.RecommendationRegionsUiModel.RecommendationRegionsSuccessUiModel(content))
        }
        return list
    }
}
