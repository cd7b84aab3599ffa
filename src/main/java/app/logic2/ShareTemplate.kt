/*
 * Defines the shape of a share template: a title, selectable items, optional subtitles, a way to
 * turn referral data into a ShareAction, and a way to log the share. Callers set the chosen medium
 * with setReferralMedium, which subclasses may make suspend on remote work, and then call share.
 * share logs only Kakao and clipboard shares, passing the medium's text as the method. The Factory
 * companion builds the title strings and two item lists from fixed, ordered tables of icon and
 * string resource pairs.
 */
package app.logic2

import com.telretec.triple.R.string as ResourceIds2
import app.logic.RemoteStringResolver
import referral.ReferralData
import referral.ShareMedium
import app.model.SelectableItem
import share3.ShareAction as ShareContent

abstract class ShareTemplate<V: ReferralData> {

    abstract val title: String
    abstract val items: ArrayList<SelectableItem>
    /**
     * Null by default; only templates that show extra lines override it.
     */
    open val subtitles: ArrayList<String>? get() = null
    abstract fun buildShare(data: V): ShareContent
    abstract fun logEvent(data: V, method: String)
    /**
     * The default stores medium on data and returns the same object, so the caller's instance is
     * changed in place.
     */
    open suspend fun setReferralMedium(data: V, medium: ShareMedium): V {
        data.medium = medium
        return data
    }

    companion object Factory {

        /**
         * Each table is built once on first use and shared by all templates. buildItems still
         * returns a new list on every call.
         */
        private val labelOptions by lazy { createLabelOptions() }
        private val iconOptions by lazy { createIconOptions() }

        private fun createLabelOptions() = listOf(
            Pair(ShareMedium.KAKAO.iconRes, ResourceIds2.shareKakao),
            Pair(ShareMedium.CLIPBOARD.iconRes, ResourceIds2.shareCopyLink),
            Pair(ShareMedium.OTHERS.iconRes, ResourceIds2.others)
        )

        private fun createIconOptions() = listOf(
            Pair(ShareMedium.KAKAO.iconRes, ResourceIds2.referralKakao),
            Pair(ShareMedium.CLIPBOARD.iconRes, ResourceIds2.referralCopyLink),
            Pair(ShareMedium.OTHERS.iconRes, ResourceIds2.others)
        )

        /**
         * Presizes the list to options.size and maps each (icon, string id) pair in order. Three
         * options therefore give three items, with Kakao first and Others last.
         */
        private fun buildItems(resources: RemoteStringResolver, options: List<Pair<Int, Int>>) =
            ArrayList<SelectableItem>(options.size).also { items ->
                options.mapTo(items) {
                    SelectableItem(
                        icon = it.first,
                        title = resources.getString(it.second)
                    )
                }
            }

        fun getDefaultTitle(resources: RemoteStringResolver) = resources.getString(ResourceIds2.share)
        fun getIconItems(resources: RemoteStringResolver) = buildItems(resources, iconOptions)
        fun getLabelItems(resources: RemoteStringResolver) = buildItems(resources, labelOptions)
        fun getShareMessage(resources: RemoteStringResolver) = resources.getString(ResourceIds2.shareMessage)
    }

    fun share(data: V) {
        // Any other medium, such as OTHERS, is not logged here, so for those logEvent is never
        // reached through share.
        if (data.medium == ShareMedium.KAKAO || data.medium == ShareMedium.CLIPBOARD) {
            logEvent(data, data.medium.text)
        }
    }
}
