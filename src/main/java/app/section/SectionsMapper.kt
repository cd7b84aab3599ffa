/*
 * Declares a mapping from current section UI models and a list of sections to updated models.
 */
package app.section

import app.servicemain.SectionUiModel2
import com.telretec.triple.api.model.response.Section

interface SectionsMapper {
    fun map(input:List<SectionUiModel2>, sections: List<Section>): List<SectionUiModel2>
}
