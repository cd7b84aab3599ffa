/*
 * Replaces the post-curation model matching the given section with a success model carrying its
 * content, keeping its place in the list.
 */
package app.section

import app.servicemain.SectionUiModel2
import com.telretec.triple.api.model.response.Section
import com.telretec.triple.api.model.response.SectionContent

class MapPostCurationSections {
    fun map(input: List<SectionUiModel2>, section: Section, content: SectionContent?): List<SectionUiModel2> {
        val list = input.filterNot {
            it is SectionUiModel2.PostCurationUiModel && it.section == section
        }.toMutableList()

        val index = input.indexOfFirst {
            it is SectionUiModel2.PostCurationUiModel && it.section == section
        }
        // Null content or an empty postCuration source removes the model without adding a
        // replacement.
        if (index > -1 && content != null && !content.source?.postCuration.isNullOrEmpty()) {
            list.add(index, SectionUiModel2.PostCurationUiModel.PostCurationSuccessUiModel(section, content))
        }
        return list
    }
}
