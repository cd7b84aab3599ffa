/*
 * Sends the user to the add-channel page for one Kakao channel id, either directly or only after
 * checking the user's relation to that channel. checkRelationship runs in the activity's lifecycle
 * scope, connects the Kakao account first, then queries the channel relations, and reports the
 * result or any failure to one callback. open uses that result to skip users who have already
 * added the channel.
 */
package app.ixsanex

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.logic.AuthenticateLogic
import com.kakao.sdk.talk.TalkApiClient
import com.kakao.sdk.talk.model.Channel
import com.kakao.sdk.talk.model.Channels
import kotlinx.coroutines.launch
import app.navigation.Analytics

class IxsaNexRelation(private val authenticateLogic: AuthenticateLogic, private val channelId: String) {

    fun open(activity: AppCompatActivity, checkRelation: Boolean) {
        if (checkRelation) {
            checkRelationship(activity) { channels, _ ->
                val target = channels
                    ?.channels
                    ?.firstOrNull { it.uuid == channelId }
                // Opens only when the channel is in the result and not yet added; on failure the
                // channels are null, so nothing opens and the error is ignored.
                if (target != null && target.relation != Channel.Relation.ADDED) {
                    openChannelProfile(activity)
                }
            }
        } else {
            openChannelProfile(activity)
        }
    }

    fun checkRelationship(
        activity: AppCompatActivity,
        callback: (Channels?, Throwable?) -> Unit
    ) {
        activity.lifecycleScope.launch {
            try {
                authenticateLogic.connectKakaoAccount(activity)
            } catch (e: Exception) {
                callback(null, e)
                // Stops here so the channel query is never made without a connected account.
                return@launch
            }

            try {
                TalkApiClient.instance.channels(listOf(channelId), callback)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    private fun openChannelProfile(context: Context) {
        val uri = TalkApiClient.instance.addChannelUrl(channelId)
        Analytics.openUri(context, uri)
    }

}
