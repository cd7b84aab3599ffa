/*
 * Wraps one feed image, keyed by the image id or, lacking one, its string form.
 */
package feed.item

import com.telretec.triple.api.model.response.Image
import share.BaseItem

data class FeedImageUiModel(
    val feedId: String,
    private val images: List<Image>,
    val image: Image
) : BaseItem(image.id ?: image.toString())
