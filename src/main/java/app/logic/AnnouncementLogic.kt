package app.logic

import api.ArticleApi
import app.event.GenericEventBus
import app.event3.KeyedPayload
import app.extension2.safelyLaunch
import app.logging.Logger
import com.telretec.triple.api.model.response.announcement.Announcement
import com.telretec.triple.api.model.response.announcement.AnnouncementListResponse
import com.telretec.triple.pref.SessionPref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The announcement list is fetched once and kept until refresh(). The newest announcement the
 * user has seen is remembered in SessionPref; a newer one counts as new.
 */
class AnnouncementLogic(
    private val article: ArticleApi,
    private val sessionPref: SessionPref,
    private val keyValueEventBus: GenericEventBus,
) {

    private var announcements: AnnouncementListResponse? = null

    /**
     * Drops the kept list, so the next call fetches it again.
     */
    fun refresh() {
        announcements = null
    }

    private suspend fun fetchAnnouncements(): AnnouncementListResponse {
        return announcements ?: article.getAnnouncements().also {
            announcements = it
        }
    }

    /**
     * The newest notable announcement, or null when none is notable.
     */
    suspend fun getAnnouncement(): Announcement? {
        return fetchAnnouncements().articles.firstOrNull { it.notable }
    }

    private fun isNew(newest: Announcement?): Boolean {
        return newest != null && newest.id != sessionPref.lastSeenAnnouncementId.get()
    }

    /**
     * Errors propagate here, and the badge event is sent only on success.
     */
    suspend fun hasAnnouncement(): Boolean {
        val hasNewAnnouncement = isNew(fetchAnnouncements().articles.firstOrNull())
        keyValueEventBus.send(KeyedPayload("statusAnnouncementBadge", hasNewAnnouncement))
        return hasNewAnnouncement
    }

    /**
     * Unlike hasAnnouncement, this sends no badge event and returns false on any error.
     */
    suspend fun hasNewAnnouncement(): Boolean {
        return try {
            isNew(fetchAnnouncements().articles.firstOrNull())
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            Logger.debug(throwable)
            false
        }
    }

    /**
     * Marks the newest announcement as seen and clears the badge, on a new Default-dispatcher
     * scope tied to no caller lifecycle.
     */
    fun getNewAnnouncement() {
        safelyLaunch(CoroutineScope(Dispatchers.Default)) {
            val newest = fetchAnnouncements().articles.firstOrNull() ?: return@safelyLaunch
            sessionPref.lastSeenAnnouncementId.set(newest.id)
            keyValueEventBus.send(KeyedPayload("statusAnnouncementBadge", false))
        }
    }
}
