/*
 * Keeps one deferred deep link and its click time in AppDataStore, and treats it as present only
 * within a remotely configured lifetime. extractDeferredLink turns invitation extras into paths
 * and stores them through setDeferredLink. The two code getters check hasDeferredLink, then match
 * the stored path and return its last segment. normalizeDeepLink and isMainLink work only on their
 * argument.
 */
package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ext.getStringOrNull
import app.growth.AppDataStore
import app.logging.Logger
import app.logic.ConfigValues
import app.res.R
import java.util.Date
import java.util.concurrent.TimeUnit

class DeepLinkLogic(
    private val context: Context,
    private val appDataStore: AppDataStore,
    private val tripleConfig: ConfigValues,
) {
    companion object {
        private val invitationPathRegex = Regex("^/invitations/[\\da-zA-Z]*$")
        private val tripInvitationPathRegex = Regex("^/trip-invitations/[\\da-zA-Z]*$")

        private val mainPathRegex = Regex("^/main$")
    }

    /**
     * 딥링크 만료기한
     */
    private suspend fun isDeferredLinkValid(): Boolean =
        TimeUnit.SECONDS.toMillis(tripleConfig.deferredDeepLinkTimeToLive) > (System.currentTimeMillis() - appDataStore.getDeferredLinkTimestamp())

    suspend fun clearDeferredLink() {
        appDataStore.saveDeferredLink(null)
    }

    suspend fun clearInvitationCode() {
        // Only a stored friend invitation is cleared, so a trip invitation or other link survives
        // this call.
        if (getFriendInvitationCode() == null) return

        clearDeferredLink()
    }

    suspend fun extractDeferredLink(intent: Intent) {
        Logger.log("[DeepLink] extractDeferredLink")
        // Only one link is stored, so if both extras are present the trip invitation, written
        // second, replaces the friend one.
        intent.getStringOrNull("invitationCode")?.let {
            setDeferredLink("/invitations/$it", System.currentTimeMillis())
        }
        intent.getStringOrNull("tripInvitationCode")?.let {
            setDeferredLink("/trip-invitations/$it", System.currentTimeMillis())
        }
    }

    suspend fun getDeferredLink(): String? {
        val deepLink = appDataStore.getDeferredLink()

        Logger.log("[DeepLinking] getDeferredLink: $deepLink")

        return deepLink
    }

    suspend fun getFriendInvitationCode(): String? {
        if (!hasDeferredLink()) return null

        val uri = getDeferredLink()?.let { Uri.parse(it) }
        val path = uri?.path.orEmpty()
        // The anchors make this a full-path match, so "/invitations/ab12" yields "ab12" while
        // "/invitations/ab12/x" yields null.
        return if (invitationPathRegex.containsMatchIn(path)) uri?.lastPathSegment else null
    }

    suspend fun getTripInvitationCode(): String? {
        if (!hasDeferredLink()) return null

        val uri = getDeferredLink()?.let { Uri.parse(it) }
        val path = uri?.path.orEmpty()
        return if (tripInvitationPathRegex.containsMatchIn(path)) uri?.lastPathSegment else null
    }

    /**
     * A link counts only while the time since its click, in ms, is under deferredDeepLinkTimeToLive seconds
     * converted to ms. For example, a value of 86400 expires the link 24 hours after the click.
     */
    suspend fun hasDeferredLink(): Boolean =
        getDeferredLink().isNullOrEmpty().not() && isDeferredLinkValid()

    fun isMainLink(link: String?): Boolean {
        if (link == null) return false
        val uri = Uri.parse(link)
        val path = uri.path.orEmpty()

        return mainPathRegex.containsMatchIn(path)
    }

    fun normalizeDeepLink(deepLink: String): String {
        val scheme = context.getString(R.string.deep_link_scheme)
        val schemeWithoutSlash = context.getString(R.string.deep_link_scheme_without_slash)
        // Either scheme form followed by two or three slashes becomes the scheme plus three
        // slashes. Links not starting this way are returned unchanged.
        return deepLink.replace(
            Regex("^($scheme|$schemeWithoutSlash):///?"),
            "$scheme:///"
        )
    }

    suspend fun setDeferredLink(deepLink: String?, clickTimestamp: Long) {
        if (deepLink == null) return

        val prefix = context.getString(R.string.print_sec)
        // Every occurrence of the prefix is removed, not just a leading one.
        val linkWithoutPrefix = deepLink.replace(prefix, "")

        appDataStore.saveDeferredLink(linkWithoutPrefix)
        // The timestamp saved here is what isDeferredLinkValid compares against the current time.
        appDataStore.saveDeferredLinkTimestamp(clickTimestamp)

        Logger.log("[딥링크 디버그 메시지] setDeferredLink: $linkWithoutPrefix, ${Date(clickTimestamp)}")
    }
}
