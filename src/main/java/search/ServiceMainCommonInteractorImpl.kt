/*
 * Implements the service main interactor by handing each request to the logic, config, repository
 * or preference object it is given. It adds three rules of its own: the menu badge is false for
 * logged-out users, announcement failures are logged and become null, and a main-screen visit
 * stores the time before asking the shared ServiceMainEvents for a refresh.
 */
package search

import app.logic.AnnouncementLogic
import app.logic.ConfigValues
import app.logic.CurationLogic
import app.logic.MainMenuBadgeLogic
import app.logic.OfflineLogic
import app.logic.UserLogic
import app.event.ConnectivityMonitor
import app.servicemain.SectionUiModel.FooterLinks.FooterLink
import com.telretec.triple.api.model.response.QuickMenuItem
import com.telretec.triple.api.model.response.announcement.Announcement
import com.telretec.triple.feature.main.domain.repository.FooterLinksRepository
import app.logging.Logger
import com.telretec.triple.pref.UserPref

class ServiceMainCommonInteractorImpl(
    private val userLogic: UserLogic,
    private val offlineLogic: OfflineLogic,
    private val mainMenuBadgeLogic: MainMenuBadgeLogic,
    private val tripleConfig: ConfigValues,
    private val connectivityEvent: ConnectivityMonitor,
    private val curationLogic: CurationLogic,
    private val announcementLogic: AnnouncementLogic,
    private val footerRepository: FooterLinksRepository,
    private val userPref: UserPref
) : ServiceMainCommonInteractor {

    /**
     * Created once per interactor, and mainEvents() returns this same instance, so whoever listens
     * to it receives the refresh requests sent by markMainVisited.
     */
    private val mainEvents = ServiceMainEvents()

    override fun getMenuItems(): List<FooterLink> {
        // Copies each repository link into a FooterLink field by field, keeping order and count;
        // an empty repository gives an empty list.
        return footerRepository.getLinks().map {
            FooterLink(
                linkId = it.id,
                title = it.title,
                target = it.target,
                isEmphasized = it.isEmphasized,
                action = it.action
            )
        }
    }

    override suspend fun getHasMenuBadge(): Boolean {
        // Logged-out users never reach the badge logic, so no badge lookup runs for them.
        return if (userLogic.isLoggedIn()) {
            mainMenuBadgeLogic.hasMenuBadge()
        } else {
            false
        }
    }

    /**
     * Only the announcement is refreshed here; the badge, curations and pack count are fetched
     * again from their logic on each call anyway.
     */
    override fun refresh() {
        announcementLogic.refresh()
    }

    override fun isLoggedIn(): Boolean {
        return userLogic.isLoggedIn()
    }

    override fun getRegionListFooterBusinessInfo(): String {
        return tripleConfig.regionListFooterBusinessInfo
    }

    override suspend fun getCurationsQuickMenu(): Result<List<QuickMenuItem>> {
        return curationLogic.getServiceMainCurationsQuickMenu()
    }

    override suspend fun getAnnouncement(): Announcement? {
        return try {
            announcementLogic.getAnnouncement()
        } catch (e: Throwable) {
            Logger.error(e)
            null
        }
    }

    override suspend fun getDownloadPackCount(): Int {
        // Loads every offline entity and returns only how many there are, which is zero when none
        // are stored.
        return offlineLogic.getAllEntities().size
    }

    override fun getConnectivityEvent(): ConnectivityMonitor {
        return connectivityEvent
    }

    override fun mainEvents(): ServiceMainEvents {
        return mainEvents
    }

    /**
     * Stores the visit time and lets the screen run a refresh it still owes.
     */
    override fun markMainVisited() {
        // The time is written before the refresh request, so the stored visit time is already
        // updated when the request goes out.
        userPref.mainVisitTime = System.currentTimeMillis()
        mainEvents.requestRefresh()
    }
}
