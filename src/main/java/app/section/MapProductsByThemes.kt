/*
 * Rebuilds one section's products model. The old one is removed, and if content has an entry, a
 * success model with scrap state set goes back at its index.
 */
package app.section

import app.servicemain.SectionUiModel2
import com.telretec.triple.api.model.response.Section
import com.telretec.triple.api.model.response.SectionContent

class MapProductsByThemes {
    suspend fun map(
        input: List<SectionUiModel2>,
        section: Section,
        content: SectionContent?,
        checkScraped: suspend (String) -> Boolean,
    ): List<SectionUiModel2> {
        val list = input.filterNot {
            it is SectionUiModel2.ProductsUiModel && it.section == section
        }.toMutableList()

        // The index comes from the unfiltered input. Nothing before the first match is removed, so
        // it also fits the filtered list.
        val index = input.indexOfFirst {
            it is SectionUiModel2.ProductsUiModel && it.section == section
        }

        if (index > -1 && content != null && content.hasEntry) {
            val uiModel = SectionUiModel2.ProductsUiModel.ProductsSuccessUiModel(section, content)
            uiModel.setScrapStateForItems(checkScraped)
            list.add(index, uiModel)
        }

        return list
    }
}
