/*
 * Captures delivery details of a received push message and turns them into a Bundle, which travels
 * as an Intent extra under one fixed key. toBundle maps the priority and importance integers to
 * text labels and then adds each entry of the eventMeta JSON as a string. writeTo attaches that
 * Bundle, and fromIntent reads it back from the same key.
 */
package app.notification

import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.telretec.triple.util.JsonUtils
import java.io.Serializable
import androidx.core.os.bundleOf
import params.ParamPairs

data class AdditionalInformation(
    private val messageId: String?,
    private val channelId: String?,
    private val messagePriority: Int,
    private val sentTime: Long,
    private val receivedTime: Long,
    private val foreground: Boolean,
    private val interruptionFilter: Int?,
    private val notificationImportance: Int,
    private val eventMeta: String?
) : Serializable {

    /**
     * Importance codes outside the listed constants fall back to "unspecified", the same label as
     * IMPORTANCE_UNSPECIFIED.
     */
    private val importanceLabel
        get() = when (notificationImportance) {
            NotificationManagerCompat.IMPORTANCE_UNSPECIFIED -> "unspecified"
            NotificationManagerCompat.IMPORTANCE_NONE -> "none"
            NotificationManagerCompat.IMPORTANCE_MIN -> "min"
            NotificationManagerCompat.IMPORTANCE_LOW -> "low"
            NotificationManagerCompat.IMPORTANCE_DEFAULT -> "default"
            NotificationManagerCompat.IMPORTANCE_HIGH -> "high"
            NotificationManagerCompat.IMPORTANCE_MAX -> "max"
            else -> "unspecified"
        }

    /**
     * Any priority other than high or normal yields null rather than a label.
     */
    private val priorityLabel
        get() = when (messagePriority) {
            RemoteMessage.PRIORITY_HIGH -> "high"
            RemoteMessage.PRIORITY_NORMAL -> "normal"
            else -> null
        }

    fun writeTo(intent: Intent) {
        intent.putExtra("additionalInformation", toBundle())
    }

    /**
     * Event-meta entries are written after the fixed entries, so a meta key such as "channel_id"
     * replaces the fixed value. Meta values are stored through toString, and a null value is
     * stored as null. If fromJsonMap returns null, no meta entries are added.
     */
    fun toBundle(): Bundle = bundleOf(
        ParamPairs.of("message_id", messageId),
        ParamPairs.of("channel_id", channelId),
        ParamPairs.of("message_priority", priorityLabel),
        ParamPairs.of("sent_time", sentTime),
        ParamPairs.of("received_time", receivedTime),
        ParamPairs.of("app_foreground", foreground),
        ParamPairs.of("interruption_filter", interruptionFilter),
        ParamPairs.of("notification_importance", importanceLabel)
    ).also { bundle ->
        JsonUtils.fromJsonMap(eventMeta)?.forEach { (key, value) ->
            bundle.putString(key, value?.toString())
        }
    }

    companion object {
        /**
         * Returns the Bundle written by writeTo, or null when the Intent has no extra under that
         * key.
         */
        fun fromIntent(intent: Intent): Bundle? {
            return intent.getBundleExtra("additionalInformation")
        }
    }
}
