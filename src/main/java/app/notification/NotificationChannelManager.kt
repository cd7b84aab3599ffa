/*
 * Wraps the platform calls that create and delete notification channels, and both calls require
 * API 26. createChannel builds a NotificationChannel from a NotificationChannelConfig, copies only
 * the optional settings that are non-null, and then registers the channel with the manager.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

object NotificationChannelManager {

    //need Android O to run
    @RequiresApi(Build.VERSION_CODES.O)
    fun deleteChannel(
        notificationManager: NotificationManager,
        channelId: String
    ) {
        notificationManager.deleteNotificationChannel(channelId)
    }

    //need Android O to run
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(
        notificationManager: NotificationManager,
        channel: NotificationChannelConfig
    ) {
        val notificationChannel = NotificationChannel(
            channel.id, channel.name, channel.importance
        )

        channel.bypassDnd?.let { notificationChannel.setBypassDnd(it) }
        channel.description?.let { notificationChannel.description = it }
        channel.groupId?.let { notificationChannel.group = it }
        // A light color also switches lights on; without a color, lights keep the channel default.
        channel.lightColor?.let {
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = it
        }
        channel.lockscreenVisibility?.let { notificationChannel.lockscreenVisibility = it }
        channel.showBadge?.let { notificationChannel.setShowBadge(it) }
        channel.enableVibration?.let { notificationChannel.enableVibration(it) }
        // Registration comes last so that every optional setting is already set when the channel
        // is submitted.
        notificationManager.createNotificationChannel(notificationChannel)
    }

}
