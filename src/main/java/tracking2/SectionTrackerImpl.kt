/*
 * Implements SectionTracker by sending one analytics event per call through the injected sender.
 * The five section methods differ only in their event id. They all go through trackSectionAction,
 * which attaches section_name and region_id. The download status event carries counts and
 * connectivity instead.
 */
package tracking2

import params.ParamPairs.param
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.R.string as ResourceIds

/**
 * Implementation of the [SectionTracker]
 *
 * @param userInteraction [AnalyticsEventSender] instance
 */
class SectionTrackerImpl(private val userInteraction: AnalyticsEventSender) : SectionTracker {

    /**
     * section_name is filled from type. For example, type "weather" and region "r1" give
     * section_name=weather and region_id=r1.
     */
    private fun buildSectionParams(type: String, regionId: String): FaParam {
        return FaParam(
            param("section_name", type),
            param("region_id", regionId)
        )
    }

    /**
     * This is the only send path for section events, so changing their parameters only requires
     * editing buildSectionParams.
     */
    private fun trackSectionAction(action: Int, type: String, regionId: String) {
        userInteraction.send(action, buildSectionParams(type, regionId))
    }

    override fun trackSectionOpened(type: String, name: String?, regionId: String) {
        trackSectionAction(ResourceIds.sectionOpen, type, regionId)
    }

    override fun trackSectionViewed(type: String, name: String?, regionId: String) {
        trackSectionAction(ResourceIds.sectionView, type, regionId)
    }

    override fun trackSectionScrolled(type: String, name: String?, regionId: String) {
        trackSectionAction(ResourceIds.sectionScroll, type, regionId)
    }

    override fun trackSectionTapped(type: String, name: String?, regionId: String) {
        trackSectionAction(ResourceIds.sectionTap, type, regionId)
    }

    override fun trackSectionExpanded(type: String, name: String?, regionId: String) {
        trackSectionAction(ResourceIds.sectionExpand, type, regionId)
    }

    override fun trackDownloadStatus(
        recommendedCount: Int,
        downloadedCount: Int,
        connected: Boolean
    ) {
        // Both counts are sent as given. network_connection is one of two fixed labels: the first
        // when connected is true, otherwise the second.
        userInteraction.send(
            ResourceIds.downloadStatus, FaParam(
                param("recommend_section_cnt", recommendedCount),
                param("download_section_cnt", downloadedCount),
                param("network_connection", if (connected) "온라인" else "오프라인")
            )
        )
    }

}
