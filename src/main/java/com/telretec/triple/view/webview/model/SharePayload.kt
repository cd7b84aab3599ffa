/*
 * Share request data whose properties can only be assigned inside the class and are read-only
 * elsewhere. The method string is matched against fixed literals, and referralMedium turns that
 * match into a ShareMedium for referral tracking.
 */
package com.telretec.triple.view.webview.model

import referral.ShareMedium

class SharePayload {

    var title: String? = null
        private set

    var description: String? = null
        private set

    var imageUrl: String? = null
        private set

    var link: String? = null
        private set

    var buttons: List<ShareButton>? = null
        private set

    var method: String? = null
        private set

    /**
     * Checked in order kakao, clipboard, others; for example "kakaotalk" gives KAKAO, while a null
     * or unknown method such as "share" gives null.
     */
    val referralMedium: ShareMedium?
        get() = when {
            isMethodKakao -> ShareMedium.KAKAO
            isMethodClipboard -> ShareMedium.CLIPBOARD
            isMethodOthers -> ShareMedium.OTHERS
            else -> null
        }

    val isMethodKakao: Boolean
        get() = method == "kakao" || method == "kakaotalk"

    val isMethodClipboard: Boolean
        get() = method == "clipboard"

    val isMethodOthers: Boolean
        get() = method == "other" || method == "others"

    /**
     * Only title and link are required; description, image, buttons and method may stay null.
     */
    val isValid: Boolean
        get() = title != null && link != null
}
