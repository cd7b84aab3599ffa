/*
 * Represents the clips section either as a loading skeleton or as a card built from one
 * ServiceMainClips response, whose title, subtitle and clip list are copied in once when the card
 * is built.
 */
package app.servicemain

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.impression.Refreshable
import com.telretec.triple.api.model.response.ServiceMainClips
import share.BaseItem

sealed class ClipsSectionUiModel(override val id: String) : BaseItem(id) {

    data object ClipsSkeleton : ClipsSectionUiModel("ClipsSkeleton")

    /**
     * Every card gets the same id, whatever clips it holds.
     */
    data class ClipsCard(
            val clips: ServiceMainClips
    ) : ClipsSectionUiModel("ClipsCard"), Refreshable {

        override val progressState = ObservableBoolean(false)

        val titleHighlight = ObservableField<String>(clips.title.highlight)

        val titleNormal = ObservableField<String>(clips.title.normal)

        val subtitle = ObservableField<String>(clips.subtitle)

        val items: List<ClipItem> = buildList {
            addAll(clips.clips.map { ClipItem.fromClip(clip = it) })
            // the "more" entry is appended only after at least one clip
            if (isNotEmpty()) {
                add(ClipItem.MoreButton)
            }
        }

        /**
         * Body properties such as this and scrollIndex are left out of equals, hashCode and copy,
         * so a copied card starts again at zero.
         */
        var selectedIndex = 0

        var scrollIndex = 0
    }
}
