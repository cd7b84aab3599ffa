// Stand-in for the Kakao SDK share module (com.kakao.sdk.share.ShareClient): KakaoTalk counts as not installed,
// so sharing reports that it is not supported.
package com.kakao.sdk.share

import android.content.Context
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.DefaultTemplate

class ShareClient private constructor() {
    fun shareDefault(
        context: Context,
        defaultTemplate: DefaultTemplate,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit,
    ) = callback(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk not installed"))

    companion object {
        val instance = ShareClient()
    }
}
