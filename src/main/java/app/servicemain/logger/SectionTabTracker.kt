/*
 * Logs a click on a section tab through the injected sender.
 */
package app.servicemain.logger

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import com.telretec.triple.api.model.response.SectionContent
import com.telretec.triple.api.model.response.SectionTab

class SectionTabTracker(
    private val userInteraction: AnalyticsEventSender
) : SectionTabListener {

    override fun onSectionTab(content: SectionContent, tab: SectionTab) {
        // Sends sectionTabClick with the content's selfPackage and the tab name. The content's
        // eventMetadata is then added to the same parameters through addParams.
        userInteraction.send(
            action = R.string.sectionTabClick,
            faParam = FaParam(
                "self_package" to content.selfPackage,
                "tab_name" to tab.name
            ).addParams(content.eventMetadata)
        )
    }
}
