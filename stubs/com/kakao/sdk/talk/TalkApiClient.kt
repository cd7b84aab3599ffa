// Stand-in for the Kakao SDK talk module (com.kakao.sdk.talk.TalkApiClient): channel relations need a token and
// find none; the add-channel page is the channel's public web page.
package com.kakao.sdk.talk

import android.net.Uri
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.talk.model.Channels

class TalkApiClient private constructor() {
    fun channels(publicIds: List<String>?, callback: (channels: Channels?, error: Throwable?) -> Unit) =
        callback(null, ClientError(ClientErrorCause.TokenNotFound, "authentication tokens don't exist."))

    fun addChannelUrl(channelPublicId: String): Uri = Uri.parse("https://pf.kakao.com/$channelPublicId/friend")

    companion object {
        val instance = TalkApiClient()
    }
}
