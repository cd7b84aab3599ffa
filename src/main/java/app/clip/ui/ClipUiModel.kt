/*
 * Turns API clips into items for the clip screen, as either a Default clip or an Ad, through
 * Factory.create, which picks the subtype by the clip's type and fills missing values with fixed
 * defaults. Each item also carries its own view state: playing, selected, focused, expanded and
 * detail flags, held as data binding observables and, for playing, also as a StateFlow. setPlaying
 * is the call that keeps the playing flow and playingBinding in step.
 */
package app.clip.ui

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import com.telretec.triple.api.model.response.Clip
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.image.VideoSize
import share.BaseItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.impression.Refreshable

sealed class ClipUiModel(
    id: String,
) : BaseItem(id), Refreshable {

    companion object Factory {
        /**
         * Nullable API fields become fixed defaults here, so a Default clip with null body,
         * likeCount, liked and width gets body "", initLikeCount 0, liked false and width 0, and a
         * missing full video URL becomes "". The view count is passed on as is, so Default can
         * tell that it was absent.
         */
        fun create(clip: Clip): ClipUiModel {
            return when (clip) {
                is Clip.Default -> {
                    Default(
                        id = clip.id,
                        contentType = clip.generator,
                        title = clip.title,
                        body = clip.body ?: "",
                        imageUrl = clip.media.getFullUrl(),
                        videoUrl = clip.media.getRawVideoUrl(VideoSize.FULL) ?: "",
                        videoDuration = clip.media.metadata?.duration,
                        geotags = clip.source.geotags,
                        provider = ClipProviderUiModel.create(clip.generator, clip.source.users),
                        resource = clip.source.resources?.map { ClipResourceUiModel.create(it) } ?: emptyList(),
                        initViewCount = clip.viewCount,
                        initLikeCount = clip.likeCount ?: 0L,
                        liked = ObservableBoolean(clip.liked ?: false),
                        width = clip.media.width ?: 0,
                        height = clip.media.height ?: 0,
                        hasAudio = clip.media.hasAudio,
                    )
                }
                is Clip.Ad -> {
                    // Ad items take their id from adsId and their title from header rather than
                    // from id and title.
                    Ad(
                        id = clip.adsId,
                        contentType = clip.generator,
                        title = clip.header,
                        body = clip.description,
                        imageUrl = clip.video.getFullUrl(),
                        videoUrl = clip.video.getRawVideoUrl(VideoSize.FULL) ?: "",
                        videoDuration = clip.metadata?.duration,
                        buttonName = clip.buttonName,
                        link = clip.link,
                        profileName = clip.profileName,
                        profileImage = clip.profileImage,
                        width = clip.video.width ?: 0,
                        height = clip.video.height ?: 0,
                        hasAudio = clip.hasAudio,
                    )
                }
            }
        }
    }

    private val _clipId = id

    val playingObservable = ObservableField(false)

    /**
     * Each read wraps _playingFlow anew, and only on access after construction, so the field being
     * declared further down does not matter.
     */
    val playingFlow: StateFlow<Boolean>
        get() = _playingFlow.asStateFlow()

    val playingBinding = ObservableBoolean(false)

    val selectedObservable = ObservableField(false)

    val focusedObservable = ObservableField(false)

    /** Whether the clip's text is shown in full; ClipActivity's expand button toggles it. */
    val isExpanded = ObservableField(false)

    /** Whether the clip's details are shown; ClipActivity clears it when the clip is left. */
    val isDetailShown = ObservableField(false)

    override val id: String
        get() = _clipId

    abstract val contentType: String

    abstract val title: String

    abstract val videoDuration: Double?

    private val likedBinding = ObservableBoolean(false)

    /**
     * Returns the same private ObservableBoolean on every read; it starts false and nothing in
     * this class sets it.
     */
    override val progressState: ObservableBoolean
        get() = likedBinding

    private val _playingFlow = MutableStateFlow(false)

    /**
     * Writes the StateFlow and then the binding, so flow collectors and bound views get the same
     * value; playingObservable is not changed here.
     */
    fun setPlaying(playing: Boolean) {
        _playingFlow.value = playing
        playingBinding.set(playing)
    }

    /**
     * Only constructor properties, liked among them, take part in equals, hashCode and copy, so a
     * copy gets new viewCount, likeCount and view-state observables built again from the initial
     * values.
     */
    data class Default(
        override val id: String,
        override val contentType: String,
        override val title: String,
        val body: String,
        val imageUrl: String?,
        val videoUrl: String?,
        override val videoDuration: Double?,
        val geotags: List<NamedGeotag>,
        val provider: ClipProviderUiModel,
        val resource: List<ClipResourceUiModel>,
        private val initViewCount: Long?,
        private val initLikeCount: Long?,
        val liked: ObservableBoolean,
        val width: Int,
        val height: Int,
        val hasAudio: Boolean,
    ) : ClipUiModel(id) {

        /**
         * False only when the API sent no view count, so the count can be hidden instead of shown
         * as the 0 that viewCount falls back to.
         */
        val hasViewCount = initViewCount != null

        val viewCount = ObservableLong(initViewCount ?: 0L)

        val likeCount = ObservableLong(initLikeCount ?: 0L)

        val hasResources: Boolean
            get() = resource.isNotEmpty()
    }

    data class Ad(
        override val id: String,
        override val contentType: String,
        override val title: String,
        val body: String,
        val imageUrl: String?,
        val videoUrl: String?,
        override val videoDuration: Double?,
        val buttonName: String,
        val link: String,
        val profileName: String,
        val profileImage: String,
        val width: Int,
        val height: Int,
        val hasAudio: Boolean,
    ) : ClipUiModel(id) {

        /** Ads are not liked; onScrapClick ignores them, so the like button starts off and disabled. */
        val liked = ObservableField(false)

        val likeEnabled = ObservableBoolean(false)

        val isActionButtonVisible: Boolean = false
    }
}
