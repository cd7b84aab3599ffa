/*
 * Holds the values that NotificationHelper.showNotification reads to build and post one
 * notification. Together, tag and id identify that notification to NotificationManager. Only
 * contentIntent has no default, and leaving color null means no color is set.
 */
package app.util

import android.app.PendingIntent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat

class NotificationData(
    val tag: String,
    val id: Int,
    val title: String? = null,
    val text: String? = null,
    val ticker: String? = null,
    /**
     * 設定しない場合は無効化
     */
    val color: Int? = null,
    @androidx.annotation.DrawableRes
    val icon: Int = 0,
    val sound: Uri? = null,
    val largeIcon: Bitmap? = null,
    val number: Int = 0,
    val contentIntent: PendingIntent,
    val deleteIntent: PendingIntent? = null,
    val headsUp: Boolean = false,
    val style: NotificationCompat.Style? = null,
)
