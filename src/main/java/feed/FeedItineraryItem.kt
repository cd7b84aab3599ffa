/*
 * Builds a feed card's display values once from an itinerary response, at construction. The number
 * of images picks the card layout. The first three images supply URLs, with only the first falling
 * back to a placeholder. The description text depends on whether the item is blinded, then on its
 * description, then on its keywords.
 */
package feed

import com.telretec.triple.R
import app.di2.ResourceIds2
import app.ext.collapseBlankLines
import app.util.ResourceText
import com.telretec.triple.api.model.response.ContentFeedItinerary
import share.BaseItem
import java.io.Serializable

class FeedItineraryItem(itinerary: ContentFeedItinerary, placeholderImageUrl: String?): BaseItem(itinerary.id)
, Serializable {
    private val imageCount = itinerary.images.size

    // Layout chosen by the number of images: 0-1, exactly 2, or more
    val imageLayout = when (imageCount) {
        in 0 until 2 -> {
            R.layout.item_region_card_itinerary_single_image
        }

        2 -> {
            R.layout.item_region_card_itinerary_couple_image
        }

        else -> {
            R.layout.item_region_card_itinerary
        }
    }

    // 피드 작성 사용자 프로필
    val userPhoto = itinerary.user.photo
    val userName = itinerary.user.name
    val mileageBadgeUrl = itinerary.user.mileageBadgeUrl

    val title = itinerary.title
    /**
     * Falls back to the placeholder when there is no first image or it has no large-size URL; the
     * second and third URLs stay null instead.
     */
    val thumbnailUrl = itinerary.images.getOrNull(0)?.getLargeSize()?.url ?: placeholderImageUrl
    val secondImageUrl = itinerary.images.getOrNull(1)?.getLargeSize()?.url
    val thirdImageUrl = itinerary.images.getOrNull(2)?.getLargeSize()?.url

    private val blinded = itinerary.blinded

    // 여행 요약 텍스트
    val summary = StringBuilder().apply {
        append(ResourceText.getString(R.string.common_day_of_trip))

        // The nights part is added only when nightsCount is present; 0 uses the zero-night text,
        // and any other value is formatted with nights and nights + 1, so 3 gives 3 and 4.
        itinerary.nightsCount?.let { nightsCount ->
            append(" ∙ ")
            when (nightsCount) {
                0 -> {
                    append(ResourceText.getString(R.string.item_date_budget_item_zero_night))
                }

                else -> {
                    append(ResourceText.getFormattedString(R.string.item_date_budget_item_after_four_night, nightsCount, nightsCount + 1))
                }
            }
        }
    }.toString()

    // 여행 설명 라인 or 키워드 텍스트
    val description = when {
        blinded -> {
            ResourceText.getString(R.string.feed_video_update_not_description)
        }

        itinerary.description.isNullOrBlank().not() -> {
            itinerary.description?.collapseBlankLines()
        }

        itinerary.keywords != null -> {
            itinerary.keywords?.map { "#$it" }?.joinToString(" ")
        }

        else -> {
            null
        }
    }
}
