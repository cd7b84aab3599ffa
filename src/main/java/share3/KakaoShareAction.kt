/*
 * Sends the prepared KakaoLink as a feed through ShareHelper, and does nothing when no activity is
 * given.
 */
package share3

import android.app.Activity
import com.telretec.triple.util.ShareHelper
import referral.KakaoLink

class KakaoShareAction(private val kakaoLink: KakaoLink) : ShareAction {

    override fun perform(activity: Activity?) {
        if (activity != null) {
            ShareHelper.shareKakaoFeed(activity, kakaoLink)
        }
    }
}
