/*
 * Declares what the service main screen asks of its shared logic: footer links, the menu badge,
 * the quick menu, the announcement, connectivity, the offline pack count and login state.
 * Suspending members must be called from a coroutine.
 */
package search

import app.event.ConnectivityMonitor
import app.servicemain.SectionUiModel.FooterLinks.FooterLink
import com.telretec.triple.api.model.response.QuickMenuItem
import com.telretec.triple.api.model.response.announcement.Announcement

interface ServiceMainCommonInteractor {
    fun getMenuItems(): List<FooterLink>
    suspend fun getHasMenuBadge(): Boolean
    fun refresh()
    suspend fun getCurationsQuickMenu(): Result<List<QuickMenuItem>>
    suspend fun getAnnouncement(): Announcement?
    fun getConnectivityEvent(): ConnectivityMonitor
    suspend fun getDownloadPackCount(): Int
    fun isLoggedIn(): Boolean
    fun getRegionListFooterBusinessInfo(): String
    fun mainEvents(): ServiceMainEvents
    /**
     * Records that the main screen was shown; a pending refresh may run now.
     */
    fun markMainVisited()
}
