package tracking2

/**
 * Each section method takes the same type, name and region id, so callers report any section event
 * in one shape. An implementation may send only some of these. Download status is reported apart,
 * as two counts and an online flag.
 */
interface SectionTracker {

    /**
     * Track open section
     *
     * @param type The section type
     * @param name The section content name
     * @param regionId Region id
     */
    fun trackSectionOpened(type: String, name: String?, regionId: String)

    /**
     * Track view section
     *
     * @param type The section type
     * @param name The section content name
     * @param regionId Region id
     */
    fun trackSectionViewed(type: String, name: String?, regionId: String)

    /**
     * Track scroll section
     *
     * @param type The section type
     * @param name The section content name
     * @param regionId Region id
     */
    fun trackSectionScrolled(type: String, name: String?, regionId: String)

    /**
     * Track tap section
     *
     * @param type The section type
     * @param name The section content name
     * @param regionId Region id
     */
    fun trackSectionTapped(type: String, name: String?, regionId: String)

    /**
     * Track expand section
     *
     * @param type The section type
     * @param name The section content name
     * @param regionId Region id
     */
    fun trackSectionExpanded(type: String, name: String?, regionId: String)

    /**
     * Track download status
     *
     * @param recommendedCount The recommended count
     * @param downloadedCount The downloaded count
     * @param connected Is device online
     */
    fun trackDownloadStatus(
        recommendedCount: Int,
        downloadedCount: Int,
        connected: Boolean
    )

}
