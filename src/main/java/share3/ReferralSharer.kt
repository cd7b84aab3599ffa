/*
 * Turns a referral payload into a ShareAction by choosing a medium-specific builder. Subclasses
 * supply the title, description and link, and the default message joins these three.
 */
package share3

import android.content.Context
import app.share.chooser.ShareChooserContent
import referral.KakaoLink
import referral.ReferralData
import referral.ShareMedium

abstract class ReferralSharer<T : ReferralData>(private val context: Context) {

    /**
     * Exactly one builder runs per call, chosen by the data's medium. As an expression without an
     * else branch, this when must cover every ShareMedium value.
     */
    fun createAction(data: T): ShareAction {
        return when (data.medium) {
            ShareMedium.KAKAO -> KakaoShareAction(buildKakaoLink(data))
            ShareMedium.CLIPBOARD -> ClipboardAction(buildMessage(data))
            ShareMedium.OTHERS -> ChooserShareAction(buildChooserContent(data))
        }
    }

    abstract fun buildKakaoLink(data: T): KakaoLink

    /**
     * Null or empty parts are dropped before the parts are joined with newlines. For example,
     * title "A", a null description and link "L" give "A\nL".
     */
    open fun buildMessage(data: T): String {
        return listOf(buildTitle(data), buildDescription(data), buildLinkUrl(data))
                .filterNot { it.isNullOrEmpty() }.joinToString(separator = "\n")
    }

    abstract fun buildChooserContent(data: T): ShareChooserContent

    abstract fun buildLinkUrl(data: T): String

    abstract fun buildTitle(data: T): String

    abstract fun buildDescription(data: T): String?

}
