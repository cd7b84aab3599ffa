/*
 * Maps an API clip into a list row, rejecting any clip that is not Clip.Default. It keeps a
 * Compose long state seeded from the initial view count so a row's count can change while shown. A
 * flag remembers whether the API sent a count at all.
 */
package com.telretec.triple.feature.clip.list

import androidx.compose.runtime.mutableLongStateOf
import app.clip.ui.ClipProviderUiModel
import com.telretec.triple.api.model.response.Clip
import com.telretec.triple.api.model.response.NamedGeotag
import app.extension2.orZero
import share.BaseItem

data class ClipListUiModel(
    override val id: String,
    val title: String,
    val contentType: String,
    val imageUrl: String,
    val duration: Int,
    val provider: ClipProviderUiModel,
    val geotags: List<NamedGeotag>,
    val initViewCount: Long?,
): BaseItem(id) {

    companion object {

        fun create(clip: Clip): ClipListUiModel {

            // The type check smart-casts clip to Clip.Default for the reads below; any other
            // subtype throws IllegalArgumentException.
            if (clip !is Clip.Default) {
                throw IllegalArgumentException("ClipListUiModel must be of type Clip.Default")
            }

            return ClipListUiModel(
                id = clip.id,
                title = clip.title,
                contentType = clip.generator,
                imageUrl = clip.media.getMediumUrl() ?: "",
                duration = clip.media.metadata?.duration.orZero().toInt(),
                provider = ClipProviderUiModel.create(clip.generator, clip.source.users),
                geotags = clip.source.geotags,
                initViewCount = clip.viewCount
            )
        }
    }

    /**
     * Declared in the body, these stay out of the data class equals, hashCode and copy, so rows
     * differing only in live count still compare equal.
     */
    private val _hasViewCount = initViewCount != null
    val hasViewCount get() = _hasViewCount

    /**
     * Seeded with 0 when no count was sent; hasViewCount tells that case apart from a real zero.
     */
    val viewCountState = mutableLongStateOf(initViewCount ?: 0L)
}
