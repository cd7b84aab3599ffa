/*
 * Share channels, each pairing an icon resource with its Korean label text.
 */
package referral

import app.di2.AppResources

enum class ShareMedium(val iconRes : Int, val text : String) {
    KAKAO(AppResources.DrawableResources.icShareKakao, "카카오톡"),
    CLIPBOARD(AppResources.DrawableResources.icShareClipboard, "복사하기"),
    OTHERS(AppResources.DrawableResources.icShareOthers, "더보기")
}
