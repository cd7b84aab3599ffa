/*
 * Turns incoming push messages into system notifications, and manages the app's notification
 * channels, topic subscriptions and server-side notification state. When constructed, it turns on
 * messaging auto-init. Each time the remote-config flag emits true, it rebuilds the channels from
 * JSON config. onMessageReceived drives the posting path: it resolves the tag, channel, images,
 * color, sound and style, attaches open and dismiss intents that carry the message extras plus
 * AdditionalInformation, then posts the notification and logs it to analytics. The suspend methods
 * wrap NotificationApi calls, publish badge state on the event bus and record notification opens
 * in SessionPref.
 */
package app.logic

import android.Manifest
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import api.NotificationApi
import app.event.GenericEventBus
import app.event3.KeyedPayload
import app.extension2.safelyLaunch
import app.foreground.ForegroundState
import app.logging.Logger
import app.notification.AdditionalInformation
import app.notification.NotificationChannelConfig
import app.notification.NotificationChannelManager
import app.notification.NotificationData
import app.notification.RemoteNotificationPayload
import app.resources.R
import androidx.core.content.ContextCompat as DrawableUtils
import app.util.NotificationData as NotificationContent
import app.util.NotificationHelper
import app.util.PermissionHelper
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.telretec.triple.api.model.response.Notification
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.pref.SessionPref
import com.telretec.triple.receiver.NotificationRejectReceiver
import com.telretec.triple.util.JsonUtils
import com.telretec.triple.view.DispatchActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter

class NotificationLogic(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val notification: NotificationApi,
    private val sessionPref: SessionPref,
    private val tripleConfig: ConfigValues,
    private val keyValueEventBus: GenericEventBus,
    private val appForeground: ForegroundState,
    remoteConfigFetched: StateFlow<Boolean>,
    applicationScope: CoroutineScope,
) {
    /**
     * Resolved on first use, and every later call to getNotificationManager reuses the same
     * instance.
     */
    private val notificationManager = lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    /**
     * Read from resources on each access. It is both the fallback channel id and the id given to
     * the backup channel in setupChannels.
     */
    private val defaultChannelName: String
        get() = context.getString(R.string.notification_channel_id_for_default)

    init {
        FirebaseMessaging.getInstance().isAutoInitEnabled = true

        applicationScope.safelyLaunch {
            // filter passes only true values, so setupChannels runs on every true emission,
            // including the current value when collection starts.
            remoteConfigFetched.filter { it }.collect {
                setupChannels()
            }
        }
    }

    private fun deleteStaleChannels(configs: List<NotificationChannelConfig>) {
        val prefix = context.getString(R.string.prefix_notification_group_id)
        // Only channels whose id starts with the group prefix are considered. Of those, each one
        // whose id is absent from configs (indexOfFirst returns -1) is deleted, so channels
        // outside the prefix are left alone.
        getNotificationManager().notificationChannels?.forEach { channel ->
            if (channel.id.startsWith(prefix) && configs.indexOfFirst { it.id == channel.id } <= -1) {
                NotificationChannelManager.deleteChannel(getNotificationManager(), channel.id)
            }
        }
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        // Messages that cannot be parsed into a payload are dropped silently, and nothing is
        // posted.
        val remoteNotificationPayload = RemoteNotificationPayload.fromRemoteMessage(remoteMessage) ?: return

        val notificationData = NotificationData.fromData(remoteMessage.data)

        // Picks the payload tag first. Otherwise it builds a fixed prefix plus the data's
        // notificationId, falling back to the messageId. For example, notificationId "42" gives a
        // tag ending in ":42", so repeats of the same id replace each other because the id is
        // always 0.
        val tag = remoteNotificationPayload.tag ?: "Acme-Notification:${notificationData.notificationId ?: remoteMessage.messageId}"

        // The payload image is used as the big-picture image and as the fallback large icon.
        // loadBitmap waits for the download to finish before returning.
        val largeIcon = loadLargeIcon(remoteNotificationPayload)

        // Channel order is the payload channel, then the data channel, then the default.
        // postNotification falls back again if the chosen channel does not exist.
        val channelId = remoteNotificationPayload.channelId ?: notificationData.channelId ?: defaultChannelName

        val originalIntent = remoteMessage.toIntent()
        val additionalInformation = buildPayload(remoteMessage, channelId, notificationData)
        val openIntent = Intent(context, DispatchActivity::class.java).apply {
            putExtras(originalIntent)
            additionalInformation.writeTo(this)
            // A data URL becomes the intent's data URI for DispatchActivity. Without a URL, the
            // data stays null.
            data = notificationData.url?.let { Uri.parse(it) }
        }

        // The dismiss broadcast gets the same extras as the open intent, so both paths see
        // identical message metadata.
        val deleteIntent = Intent(context, NotificationRejectReceiver::class.java).apply {
            putExtras(originalIntent)
            additionalInformation.writeTo(this)
        }

        // The request code comes from the tag, so notifications with different tags keep separate
        // PendingIntents. FLAG_UPDATE_CURRENT refreshes extras only for a notification with the
        // same tag.
        val notification = NotificationContent(
            tag = tag,
            id = 0,
            title = remoteNotificationPayload.title,
            text = remoteNotificationPayload.body,
            icon = resolveSmallIcon(remoteNotificationPayload),
            color = resolveColor(remoteNotificationPayload),
            largeIcon = loadDataImage(notificationData) ?: largeIcon,
            sound = resolveSoundUri(remoteNotificationPayload),
            contentIntent = PendingIntent.getActivity(context, tag.hashCode(), openIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE),
            deleteIntent = PendingIntent.getBroadcast(context, tag.hashCode(), deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE),
            headsUp = notificationData.headsUp ?: false,
            style = buildStyle(remoteNotificationPayload, largeIcon)
        )

        // The channelId is also recorded in additionalInformation before posting, even if
        // postNotification ends up using the default channel.
        postNotification(notification, channelId)

        // Analytics is logged only when the data carries a notificationId.
        notificationData.notificationId?.let {
            analytics.logNotificationReceived(it, notificationData.type, notificationData.url, additionalInformation.toBundle())
        }
    }

    private fun getNotificationManager() = notificationManager.value

    fun canPostNotifications(): Boolean {
        return PermissionHelper.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun hasChannel(channelId: String): Boolean {
        return getNotificationManager().notificationChannels.indexOfFirst { it.id == channelId } > -1
    }

    private fun createChannel(channel: NotificationChannelConfig) {
        NotificationChannelManager.createChannel(getNotificationManager(), channel)
    }

    /**
     * A parse failure, for example on "#12", is logged and treated as absent. Both the absent and
     * the failed case fall back to the bluegrey_500 resource color.
     */
    private fun resolveColor(notificationPayload: RemoteNotificationPayload): Int {
        val color = notificationPayload.color?.let {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                Logger.error(e)
                null
            }
        }

        return color ?: DrawableUtils.getColor(context, R.color.bluegrey_500)
    }

    /**
     * Returns null when the payload has no sound. A name with no matching raw resource
     * (getIdentifier returns 0) gives the default notification ringtone. A found name gives an
     * android.resource URI built from package, type ("raw") and entry name.
     */
    private fun resolveSoundUri(notificationPayload: RemoteNotificationPayload): Uri? {
        return notificationPayload.sound?.let {
            val soundId = context.resources.getIdentifier(it, "raw", context.packageName)

            if (soundId == 0) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            } else {
                Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(context.resources.getResourcePackageName(soundId))
                    .appendPath(context.resources.getResourceTypeName(soundId))
                    .appendPath(context.resources.getResourceEntryName(soundId))
                    .build()
            }
        }
    }

    /**
     * getIdentifier returns 0 for unknown names, and a missing icon is also mapped to 0, so both
     * cases use the app's notification drawable.
     */
    private fun resolveSmallIcon(notificationPayload: RemoteNotificationPayload): Int {
        val iconId = notificationPayload.icon?.let {
            context.resources.getIdentifier(it, "drawable", context.packageName)
        } ?: 0

        return if (iconId == 0) {
            R.drawable.notification
        } else {
            iconId
        }
    }

    /**
     * When an image is present, the expanded view shows it as a big picture, and
     * bigLargeIcon(null) hides the large icon there. Otherwise the expanded view shows the full
     * title and body as big text.
     */
    private fun buildStyle(notificationPayload: RemoteNotificationPayload, image: Bitmap?): NotificationCompat.Style {
        return if (image != null) {
            // Big picture
            NotificationCompat.BigPictureStyle().apply<NotificationCompat.BigPictureStyle> {
                bigPicture(image)
                bigLargeIcon(null as Bitmap?)
            }
        } else {
            // Big text
            NotificationCompat.BigTextStyle().apply<NotificationCompat.BigTextStyle> {
                setBigContentTitle(notificationPayload.title)
                bigText(notificationPayload.body)
            }
        }
    }

    /**
     * submit().get() blocks the calling thread until Glide finishes. Any load failure is logged
     * and yields null, so the notification is still posted without the image.
     */
    private fun loadBitmap(imageUrl: String): Bitmap? = try {
        Glide.with(context).asBitmap().load(imageUrl).submit().get()
    } catch (e: Exception) {
        Logger.error(e)
        null
    }

    /**
     * The data's largeIcon URL takes priority over the payload image for the collapsed large icon.
     */
    private fun loadDataImage(data: NotificationData): Bitmap? = data.largeIcon?.let { loadBitmap(it) }

    private fun loadLargeIcon(remoteNotificationPayload: RemoteNotificationPayload): Bitmap? {
        return remoteNotificationPayload.image?.let { loadBitmap(it) }
    }

    /**
     * Captures the delivery context at the moment the message arrives: interruption filter,
     * effective channel importance, foreground state, and the send and receive times.
     */
    private fun buildPayload(
        remoteMessage: RemoteMessage,
        channelId: String,
        notificationData: NotificationData,
    ): AdditionalInformation {
        val interruptionFilter = getNotificationManager().currentInterruptionFilter
        val importance = getChannelImportance(channelId)
        val isForeground = appForeground.isForeground
        return AdditionalInformation(
            messageId = remoteMessage.messageId,
            channelId = channelId,
            messagePriority = remoteMessage.priority,
            sentTime = remoteMessage.sentTime,
            receivedTime = System.currentTimeMillis(),
            foreground = isForeground,
            interruptionFilter = interruptionFilter,
            notificationImportance = importance,
            eventMeta = notificationData.eventMeta,
        )
    }

    /**
     * Returns 0 when app notifications are disabled or the channel's group is blocked. Otherwise
     * it returns the channel's importance, or IMPORTANCE_DEFAULT when the channel does not exist.
     */
    private fun getChannelImportance(channelId: String): Int {
        val notificationManagerCompat = NotificationManagerCompat.from(context)

        val isNotificationEnabled = notificationManagerCompat.areNotificationsEnabled()

        val notificationChannel = getNotificationManager().getNotificationChannel(channelId)

        val importance = notificationChannel?.importance
        val group = getNotificationManager().getNotificationChannelGroup(notificationChannel?.group)
        val isBlocked = group?.isBlocked ?: false

        return if (!isNotificationEnabled) {
            0
        } else {
            if (!isBlocked) {
                importance ?: NotificationManager.IMPORTANCE_DEFAULT
            } else {
                0
            }
        }
    }

    /**
     * A null or unregistered channel id falls back to the default channel, so a notification is
     * still posted.
     */
    fun postNotification(notification: NotificationContent, channelId: String?) {
        if (channelId == null || !hasChannel(channelId)) {
            NotificationHelper.showNotification(context, notification, defaultChannelName)
        } else {
            NotificationHelper.showNotification(context, notification, channelId)
        }
    }

    /**
     * Each topic is tried on its own, so an exception thrown while subscribing to one topic is
     * logged and does not stop the rest.
     */
    fun subscribeTopics() {
        TOPICS.forEach {
            try {
                FirebaseMessaging.getInstance().subscribeToTopic(it)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    fun unsubscribeTopics() {
        TOPICS.forEach {
            try {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * The service group is created first so that each configured channel can be assigned to it
     * before creation. Stale channels are deleted only when the config list is non-empty. The
     * low-importance backup channel is created on every run.
     */
    fun setupChannels() {
        val serviceGroupId = context.getString(R.string.notification_channel_id_for_service)
        val serviceGroupName = context.getString(R.string.notification_channel_description_for_service)
        getNotificationManager().createNotificationChannelGroup(NotificationChannelGroup(serviceGroupId, serviceGroupName))

        val channels = JsonUtils.fromJsonList(tripleConfig.androidNotificationChannels, NotificationChannelConfig::class.java)
        if (!channels.isNullOrEmpty()) {
            deleteStaleChannels(channels)
            channels.forEach { config ->
                config.groupId = serviceGroupId
                createChannel(config!!)
            }
        }

        val backupChannelName = defaultChannelName
        val backupChannelDescription = context.getString(R.string.notification_channel_description_for_default)
        val backupChannelColor = DrawableUtils.getColor(context, R.color.bluegrey_500)
        createChannel(
            NotificationChannelConfig(
                name = backupChannelDescription,
                id = backupChannelName,
                lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC,
                lightColor = backupChannelColor,
                importance = NotificationManager.IMPORTANCE_LOW,
                showBadge = true,
            )
        )
    }

    /**
     * Any API failure propagates to the caller. The badge event is sent only after a successful
     * response.
     */
    suspend fun hasNewCsNotification(): Boolean {
        val hasCsNotifications = notification.getCsNotification().isPresent
        keyValueEventBus.send(KeyedPayload("statusCsNotificationBadge", hasCsNotifications))
        return hasCsNotifications
    }

    /**
     * Unlike hasNewCsNotification, this sends no badge event. Cancellation is rethrown so the
     * coroutine still cancels, and any other failure is logged and reported as false.
     */
    suspend fun hasNewCsNotificationForMainMenuBadge(): Boolean {
        return try {
            notification.getCsNotification().isPresent
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            Logger.debug(throwable)
            false
        }
    }

    /**
     * The runtime permission only exists from API 33, so older devices never need it.
     */
    fun needsNotificationPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !canPostNotifications()
    }

    suspend fun hasNewNotification(): Boolean {
        val count = notification.getNotificationCount().count
        return count > 0
    }

    suspend fun getNotifications(size: Int, page: Int): Paginated<Notification> {
        return notification.getNotifications(size, page)
    }

    /**
     * Any exception while building or posting is logged as a warning and not passed on to the
     * caller.
     */
    fun onMessageReceived(message: RemoteMessage) {
        try {
            showNotification(message)
        } catch (e: Exception) {
            Logger.warn(e)
        }
    }

    /**
     * The open time, type and id are stored, and effectiveNotification is reset, only when the
     * session is expired or short. This happens before the server call, so it takes effect even if
     * that call fails.
     */
    suspend fun react(type: String?, id: String) {
        if (sessionPref.isSessionExpired() || sessionPref.isShortSession()) {
            sessionPref.lastNotificationOpenTime.set(System.currentTimeMillis())
            sessionPref.effectiveNotification.set(false)
            sessionPref.lastOpenedNotificationType.set(type)
            sessionPref.lastOpenedNotificationId.set(id)
        }

        try {
            notification.react(id)
        } catch (throwable: Throwable) {
            Logger.debug(throwable)
        }
    }

    /**
     * The badge is cleared only after the server call succeeds. On failure the error is logged and
     * the badge is left unchanged.
     */
    suspend fun readAll() {
        try {
            notification.readAll()
            keyValueEventBus.send(KeyedPayload("statusNotificationBadge", false))
        } catch (e: Exception) {
            Logger.debug(e)
        }
    }

    companion object {
        private val TOPICS = listOf("android_notice", "android_alert", "android_test")
    }
}
