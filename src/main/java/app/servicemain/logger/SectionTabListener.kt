/*
 * Declares a single callback that receives a section's content and the tab chosen within it.
 */
package app.servicemain.logger

import com.telretec.triple.api.model.response.SectionContent
import com.telretec.triple.api.model.response.SectionTab

interface SectionTabListener {
    fun onSectionTab(content: SectionContent, tab: SectionTab)
}
