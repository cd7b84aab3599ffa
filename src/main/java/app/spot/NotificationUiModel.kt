/*
 * Wraps a notification for list display, keyed through BaseItem by its id as a string, and
 * resolves its icons, message, relative time and tint. It derives two icons. The category icon
 * comes from getIconResId and getIconDrawable, both of which return null for the URL icon type,
 * where getIconUrl gives the address instead. The type badge comes from iconType in
 * getTypeIconDrawable. getIconColor repeats the badge mapping, so both when blocks must change
 * together.
 */
package app.spot

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.di2.DrawableResources
import app.helper.RelativeDateFormatter
import app.ui.util.getColorFromDrawableRes
import com.telretec.triple.api.model.response.Notification
import com.telretec.triple.api.model.response.NotificationIconType
import com.telretec.triple.api.model.response.NotificationType
import androidx.core.content.res.ResourcesCompat as DrawableUtils
import androidx.compose.ui.graphics.Color
import share.BaseItem

class NotificationUiModel(val notification: Notification, private val resources: Resources
) : BaseItem(notification.id.toString()) {

    fun getIconDrawable() : Drawable? {
        // This repeats the URL check in getIconResId and returns before any resource lookup.
        if (notification.iconType == NotificationIconType.URL) {
            return null
        }

        return getIconResId()?.let { getDrawableById(it) }
    }

    fun getIconResId(): Int? {
        if (notification.iconType == NotificationIconType.URL) {
            return null
        }

        // A null category gives no icon, while NONE still maps to the default icon.
        return when(notification.category) {
            NotificationType.REVIEW -> DrawableResources.iconReview
            NotificationType.WEATHER -> DrawableResources.iconWeather
            NotificationType.DIRECTIONS -> DrawableResources.iconDirections
            NotificationType.POI -> DrawableResources.iconPoi
            NotificationType.NONE -> DrawableResources.iconDefault
            null -> null
        }
    }

    fun getMessage(): String? {
        return notification.msg
    }

    fun getCreatedAtText(): CharSequence {
        return RelativeDateFormatter.formatRelativeTime(resources, notification.createdAt)
    }

    fun getTypeIconDrawable(): Drawable? {
        return when(notification.iconType) {
            NotificationIconType.NOTICE -> DrawableResources.typeNotice
            NotificationIconType.ETC -> DrawableResources.typeEtc
            NotificationIconType.RECOMMEND -> DrawableResources.typeRecommend
            NotificationIconType.REVIEW -> DrawableResources.typeReview
            NotificationIconType.WEATHER -> DrawableResources.typeWeather
            NotificationIconType.URL -> null
            // A missing icon type falls back to the default category icon rather than to no badge,
            // and only URL yields null.
            null -> DrawableResources.iconDefault
        }?.let { getDrawableById(it) }
    }

    /**
     * Uses the same mapping as getTypeIconDrawable. The URL type, or any null along the chain,
     * falls back to Color.Unspecified, as getColorFromDrawableRes does.
     */
    fun getIconColor(context: Context): Color {
        return when(notification.iconType) {
            NotificationIconType.NOTICE -> DrawableResources.typeNotice
            NotificationIconType.ETC -> DrawableResources.typeEtc
            NotificationIconType.RECOMMEND -> DrawableResources.typeRecommend
            NotificationIconType.REVIEW -> DrawableResources.typeReview
            NotificationIconType.WEATHER -> DrawableResources.typeWeather
            NotificationIconType.URL -> null
            null -> DrawableResources.iconDefault
        }?.let { getColorFromDrawableRes(context, it) } ?: Color.Unspecified
    }

    /**
     * The drawable is loaded through ResourcesCompat with a null theme, so theme attributes inside
     * the drawable are not resolved.
     */
    private fun getDrawableById(resId: Int): Drawable? = resources.run { DrawableUtils.getDrawable(this, resId, null) }

    fun getIconUrl(): String? = notification.iconUrl
}
