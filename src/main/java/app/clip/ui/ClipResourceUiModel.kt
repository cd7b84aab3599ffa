/*
 * Maps a clip resource to an id-keyed list item, flattening the optional image to a URL and
 * splitting the nullable scrap flag into a fixed capability and a bindable state.
 */
package app.clip.ui

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.ClipResource
import com.telretec.triple.api.model.response.ClipResourceType
import share.BaseItem

data class ClipResourceUiModel(
    override val id: String,
    val type: ClipResourceType,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val scrapable: Boolean,
    val scraped: ObservableBoolean
): BaseItem(id) {

    /**
     * Returns false for the empty string create stores when the resource has no image.
     */
    fun hasImageUrl(): Boolean {
        return imageUrl.isNotBlank()
    }

    companion object {

        /**
         * Null scraped yields scrapable false with scraped false; true yields both true.
         */
        fun create(resource: ClipResource): ClipResourceUiModel {
            return ClipResourceUiModel(
                id = resource.id,
                type = resource.resourceType,
                imageUrl = resource.image?.getExtraSmallUrl() ?: "",
                title = resource.title,
                subtitle = resource.subtitle,
                scrapable = resource.scraped != null,
                scraped = ObservableBoolean(resource.scraped ?: false)
            )
        }
    }
}
