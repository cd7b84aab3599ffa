/*
 * Replaces the popular-POI model for one section with a success model. Each item's scrap state is
 * filled in, and the model is then inserted at the original position.
 */
package app.section

import app.servicemain.SectionUiModel2
import com.telretec.triple.api.model.response.Section
import com.telretec.triple.api.model.response.SectionContent

class MapPopularPois {
    suspend fun map(
        input: List<SectionUiModel2>,
        section: Section,
        content: SectionContent?,
        checkScraped: suspend (String) -> Boolean,
    ): List<SectionUiModel2> {
        val list = input.filterNot {
            it is SectionUiModel2.PopularPoisUiModel && it.section == section
        }.toMutableList()

        // The index is taken from the unfiltered input. Nothing before the first match is removed,
        // so it still marks the same slot in the filtered list.
        val index = input.indexOfFirst {
            it is SectionUiModel2.PopularPoisUiModel && it.section == section
        }

        if (index > -1 && content != null && content.hasEntry) {
            val uiModel = SectionUiModel2.PopularPoisUiModel.PopularPoisSuccessUiModel(section, content)
            // Scrap state is set before the model enters the list, so callers receive it already
            // marked.
            uiModel.setScrapStateForItems(checkScraped)
            list.add(index, uiModel)
        }

        return list
    }
}
