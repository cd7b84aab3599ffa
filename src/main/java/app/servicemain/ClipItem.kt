package app.servicemain

import androidx.databinding.ObservableLong
import app.clip.ui.ClipProviderUiModel
import com.telretec.triple.api.model.response.Clip
import com.telretec.triple.api.model.response.NamedGeotag
import share.BaseItem

/**
 * Items of the service main clips row: a clip card, an ad clip card, and the trailing "more"
 * button.
 */
sealed class ClipItem(id: String) : BaseItem(id) {

    /**
     * id2 is the clip id sent with tracking events. timestamp holds the view count, and isActive
     * tells whether the clip has one to show.
     */
    class Card(
        val id2: String,
        val contentType: String,
        val title: String,
        val geotags: List<NamedGeotag>,
        val provider: ClipProviderUiModel,
        val imageUrl: String?,
        val isActive: Boolean,
        val timestamp: ObservableLong,
    ) : ClipItem(id2)

    /**
     * id2 is the ads id that ad impressions and clicks report.
     */
    class AdCard(
        val id2: String,
        val contentType: String,
        val title: String,
        val description: String,
        val profileImage: String,
        val thumbnail: String?,
    ) : ClipItem(id2)

    object MoreButton : ClipItem("MoreButton")

    companion object {
        fun fromClip(clip: Clip): ClipItem = when (clip) {
            is Clip.Default -> Card(
                id2 = clip.id,
                contentType = clip.generator,
                title = clip.title,
                geotags = clip.source.geotags,
                provider = ClipProviderUiModel.create(clip.generator, clip.source.users),
                imageUrl = clip.media.getFullUrl(),
                isActive = clip.viewCount != null,
                timestamp = ObservableLong(clip.viewCount ?: 0L),
            )
            is Clip.Ad -> AdCard(
                id2 = clip.adsId,
                contentType = clip.generator,
                title = clip.header,
                description = clip.description,
                profileImage = clip.profileImage,
                thumbnail = clip.video.getFullUrl(),
            )
        }
    }
}
