/*
 * Checks whether the app may post notifications, opens the system's notification settings, and
 * builds and posts a notification from a NotificationData on a given channel.
 */
package app.util

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

object NotificationHelper {
    /**
     * アプリケーションの通知が有効かどうかを確認する
     */
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun openChannelSettings(context: Context, channel: String? = null) {
        val intent: Intent = Intent()
            .apply {
                // A channel ID opens that channel's own settings page; without one the app-wide
                // notification settings open. The package extra is added in both cases.
                if (channel != null) {
                    action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_CHANNEL_ID, channel)
                } else action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun showNotification(context: Context, data: NotificationData, channelId: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Priority only matters before notification channels existed; from Android 8 on, the
        // channel's importance decides instead.
        val priority = if (data.headsUp) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setContentIntent(data.contentIntent)
            .setSmallIcon(data.icon)
            .setTicker(data.ticker)
            .setContentTitle(data.title)
            .setContentText(data.text)
            .setNumber(data.number)
            .setAutoCancel(true)
            .setSound(data.sound)
            .setDeleteIntent(data.deleteIntent)
        // Color is set only when one is given; otherwise the system default is used.
        data.color?.let { builder.setColor(it) }
        // When no style is given, a BigTextStyle repeats the title and text so long text can
        // expand.
        builder.setStyle(data.style ?: NotificationCompat.BigTextStyle().apply<NotificationCompat.BigTextStyle> {
            setBigContentTitle(data.title)
            bigText(data.text)
        })
        builder.setLargeIcon(data.largeIcon)
        builder.setPriority(priority)
        val notification: Notification = builder.build()
        // Posting again with the same tag and id replaces the earlier notification, and
        // auto-cancel removes it when it is tapped.
        notificationManager.notify(data.tag, data.id, notification)
    }
}
