/*
 * Starts sharing either through a chooser built from a ShareChooserContent or through the Kakao
 * share SDK with a feed template. Chooser shares hand LinkOpener.showChooser a broadcast
 * PendingIntent aimed at IntentChooserResultReceiver. A Kakao share that fails because the link
 * intent is too large falls back to the chooser, using plain text taken from the same KakaoLink.
 */
package com.telretec.triple.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.extension.showToastResId
import app.extension.showToastText
import com.kakao.sdk.common.model.ClientError
import com.telretec.triple.receiver.IntentChooserResultReceiver
import app.util.LinkOpener
import app.logging.Logger
import app.di2.R
import com.kakao.sdk.share.ShareClient
import app.share.chooser.ShareChooserContent
import referral.KakaoLink

object ShareHelper {

    @JvmStatic
    fun shareChooserForm(context: Context, chooserForm: ShareChooserContent) {
        val chooserResultIntent = Intent(context, IntentChooserResultReceiver::class.java).putExtras(chooserForm.buildBundle())
        // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses one PendingIntent for
        // this receiver and replaces its extras with this form's bundle; FLAG_MUTABLE lets the
        // sender fill in more extras.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            chooserResultIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        LinkOpener.showChooser(
            context,
            chooserForm.title,
            chooserForm.message,
            pendingIntent
        )
    }

    @JvmStatic
    fun shareKakaoFeed(activity: Activity, kakaoLink: KakaoLink) {
        ShareClient.instance.shareDefault(
            activity,
            kakaoLink.toFeedTemplate(),
        ) { sharingResult, error ->
            if (error != null) {
                // Only a ClientError whose message mentions the intent size triggers the chooser
                // fallback; every other error is shown as a toast with its message.
                if (error is ClientError && error.message?.contains("KakaoLink intent size is") == true) {
                    // 카카오링크 인텐트를 만들 수 없는 경우, 다른 앱을 이용해서 공유
                    activity.showToastResId(R.string.kakao_link_size_exceeded)
                    sendKakaoLinkMessage(activity, kakaoLink)
                    Logger.warn(error)
                } else {
                    activity.showToastText(error.message)
                    Logger.error(error)
                }
            } else if (sharingResult != null) {
                // On success the SDK hands back an intent, and the share only proceeds once it is
                // started here; the warning and argument messages are just logged.
                activity.startActivity(sharingResult.intent)
                Logger.info("Warning Msg: ${sharingResult.warningMsg}")
                Logger.info("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    private fun sendKakaoLinkMessage(context: Context, kakaoLink: KakaoLink) {
        val chooserResultIntent = Intent(context, IntentChooserResultReceiver::class.java)
        // Same target and request code as shareChooserForm, so this reuses that PendingIntent and
        // replaces its extras with none.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            chooserResultIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val title = kakaoLink.primaryMessage
        // Null or empty parts are skipped: primary "A", no secondary and link "u" give "A\nu".
        val msg = listOf(kakaoLink.primaryMessage, kakaoLink.secondaryMessage, kakaoLink.linkUrl)
            .filter { !it.isNullOrEmpty() }
            .joinToString("\n")
        LinkOpener.showChooser(
            context,
            title,
            msg,
            pendingIntent
        )
    }
}
