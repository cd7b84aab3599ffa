/*
 * Turns user history records from the API into typed list items, with one subclass per resource
 * type and each subclass carrying its own fallback icon. The Factory companion maps the resource
 * type string through ResourceType.fromString to a subclass. toItems applies that mapping across a
 * whole history list and drops records whose type matches none of the subclasses. The shared
 * getters read the title, the joined descriptions and the first image from the wrapped history
 * each time they are accessed.
 */
package app.feature.search

import androidx.annotation.DrawableRes
import app.di2.DrawableResources
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.UserHistories
import com.telretec.triple.api.model.response.UserHistory
import share.BaseItem

/**
 * Passes the history's topic, not a resource id, to BaseItem as the item's key.
 */
sealed class UserHistoryItem(
    open val history: UserHistory
) : BaseItem(history.topic) {

    /**
     * The base value is -1. Every subclass overrides it with its own drawable default, which a
     * caller may replace through the constructor.
     */
    open val defaultIconResId: Int = -1

    val title: String
        get() = history.resource.title

    val descriptionText: String
        get() = history.resource.descriptions.joinToString(" ∙ ")

    val imageUrl: String
        get() {
            val photos = history.resource.images
            // Returns an empty string when the resource has no images, so callers always get a
            // non-null value.
            return if (photos.size > 0) photos[0] else ""
        }

    data class Attraction(
        override val history: UserHistory,
        @DrawableRes override val defaultIconResId: Int = DrawableResources.attractionIcon
    ) : UserHistoryItem(history)

    data class Restaurant(
        override val history: UserHistory,
        @DrawableRes override val defaultIconResId: Int = DrawableResources.restaurantIcon
    ) : UserHistoryItem(history)

    data class Hotel(
        override val history: UserHistory,
        @DrawableRes override val defaultIconResId: Int = DrawableResources.hotelIcon
    ) : UserHistoryItem(history)

    data class Post(
        override val history: UserHistory,
        @DrawableRes override val defaultIconResId: Int = DrawableResources.postIcon
    ) : UserHistoryItem(history)

    data class Guide(
        override val history: UserHistory,
        @DrawableRes override val defaultIconResId: Int = DrawableResources.guideIcon
    ) : UserHistoryItem(history)

    data class Itinerary(
        override val history: UserHistory,
        @DrawableRes override val defaultIconResId: Int = DrawableResources.itineraryIcon
    ) : UserHistoryItem(history)

    data class Tna(
        override val history: UserHistory,
        @DrawableRes override val defaultIconResId: Int = DrawableResources.tnaIcon
    ) : UserHistoryItem(history)

    companion object Factory {

        fun createItem(history: UserHistory): UserHistoryItem? {
            // Any type other than the seven handled here yields null.
            return when (ResourceType.fromString(history.resource.type)) {
                ResourceType.ATTRACTION -> {
                    Attraction(history)
                }
                ResourceType.RESTAURANT -> {
                    Restaurant(history)
                }
                ResourceType.HOTEL -> {
                    Hotel(history)
                }
                ResourceType.POST -> {
                    Post(history)
                }
                ResourceType.GUIDE -> {
                    Guide(history)
                }
                ResourceType.ITINERARY -> {
                    Itinerary(history)
                }
                ResourceType.TNA -> Tna(history)
                else -> null
            }
        }

        fun toItems(histories: UserHistories): List<UserHistoryItem> {
            // Keeps the input order and skips null results from createItem, so the returned list
            // can be shorter than the input.
            val list = mutableListOf<UserHistoryItem>()
            histories.histories.forEach { history ->
                createItem(history)?.let {
                    list.add(it)
                }
            }
            return list
        }
    }
}
