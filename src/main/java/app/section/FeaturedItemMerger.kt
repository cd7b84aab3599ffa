/*
 * Replaces a featured-banner section's entry in a section list with its loaded form, or drops it
 * when nothing was loaded.
 */
package app.section

import app.servicemain.SectionUiModel2
import com.telretec.triple.api.model.response.Section
import com.telretec.triple.api.model.response.SectionContent

class FeaturedItemMerger {

    fun replaceFeaturedSection(
        input: List<SectionUiModel2>,
        section: Section,
        content: SectionContent?
    ): List<SectionUiModel2> {
        val result = input.filterNot { it is SectionUiModel2.FeaturedBannerUiModel && it.section == section }.toMutableList()

        val index = input.indexOfFirst { it is SectionUiModel2.FeaturedBannerUiModel && it.section == section }
        // Reusing the original index keeps the position, because nothing before the first match
        // was removed: [A, F(s), B] becomes [A, Success, B], and with null content or an empty
        // featured list it becomes [A, B].
        if (index > -1 && content != null && !content.source?.featured.isNullOrEmpty()) {
            result.add(index, SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerSuccessUiModel(section, content))
        }

        return result
    }
}
