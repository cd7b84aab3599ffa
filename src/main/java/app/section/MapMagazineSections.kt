/*
 * Swaps the magazines model tied to the given section for a success model holding its content, at
 * the same position.
 */
package app.section

import app.servicemain.SectionUiModel2
import com.telretec.triple.api.model.response.Section
import com.telretec.triple.api.model.response.SectionContent

class MapMagazineSections {
    fun map(input: List<SectionUiModel2>, section: Section, content: SectionContent?): List<SectionUiModel2> {
        val list = input.filterNot {
            it is SectionUiModel2.MagazinesUiModel && it.section == section
        }.toMutableList()

        val index = input.indexOfFirst {
            it is SectionUiModel2.MagazinesUiModel && it.section == section
        }
        // Nothing before the first match is removed, so the input index still fits the filtered
        // list. Without magazines, the model is dropped.
        if (index > -1 && content != null && !content.source?.magazine.isNullOrEmpty()) {
            list.add(index, SectionUiModel2.MagazinesUiModel.MagazinesSuccessUiModel(section, content))
        }
        return list
    }
}
