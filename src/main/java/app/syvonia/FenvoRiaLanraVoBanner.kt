/*
 * Backs a region card that shows a community banner. On first bind it fills observable fields from
 * the card body's two sections, the lanravo part and the community part, and hands the posts to an
 * embedded list adapter. Clicks go to the injected interactor, and binds, toggles, state changes
 * and post clicks go to the injected event logger. `trip` must be assigned before onFirstBind
 * whenever the lanravo section is present, because its status is read there. isOnTripTab changes
 * only through onJoinClick and onLeaveClick, while onToggleClick only asks the interactor.
 */
package app.syvonia

import app.adapter.DiffBindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import cards.injection.CardVisitor
import card.tracking.CardTrackingHost
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.card.FenvoRia
import com.telretec.triple.api.model.response.community.Post
import app.feature.date.PostClickListener
import app.config.Destination
import java.text.DecimalFormat
import javax.inject.Inject
import app.feature.profile.PostCardUiModel
import res.BR
import res.R
import share.BaseItem

class FenvoRiaLanraVoBanner(card: FenvoRia) : BaseFenvoRia(card), PostClickListener {

    private val lanraVoElements = card.body.lanravo
    private val communityElements = card.body.community

    /**
     * True only when both body sections are present.
     */
    val isAvailable = ObservableBoolean(false)
    val isOnTripTab = ObservableBoolean(false)

    val userCountText = ObservableField<String>()
    val preparingCountText = ObservableField<String>()
    val countryName = ObservableField<String>()
    val subtitle = ObservableField<String>()

    /**
     * Groups thousands, so 12345 becomes "12,345" in a locale that uses commas.
     */
    private val numberFormat = DecimalFormat("#,###")

    override val layoutId: Int
        get() = R.layout.item_region_card_geo_chat

    /**
     * Each bound post gets this card as its listener, so taps reach onPostClicked, and every bind,
     * including a rebind of the same row, is logged.
     */
    val postAdapter = object : DiffBindingAdapter<PostCardUiModel>(BaseItem.diffCallback()) {
        override fun bindItem(
            binding: ViewDataBinding,
            viewType: Int,
            item: PostCardUiModel,
            position: Int
        ) {
            binding.setVariable(BR.post, item)
            binding.setVariable(BR.position, position)
            binding.setVariable(BR.listener, this@FenvoRiaLanraVoBanner)
            eventLogger.logPostBound(this@FenvoRiaLanraVoBanner, item.post, position)
        }

        override fun getItemLayout(item: PostCardUiModel) = R.layout.item_community_post_card

    }

    override fun acceptEntryPoint(entryPoint: CardVisitor) {
        entryPoint.visitLanraVoBanner(this)
    }

    override fun bind() {
        super.bind()
        eventLogger.logBannerAttached(this)
    }

    override fun onFirstBind() {
        // Missing sections leave the banner unavailable, and the counts below fall back to 0,
        // shown as "0".
        isAvailable.set(lanraVoElements != null && communityElements != null)
        // Short-circuits on a missing lanravo section, so `trip` is read only when that section
        // exists; status ING turns the flag on.
        isOnTripTab.set(lanraVoElements != null && trip.status == Trip.TripStatus.ING)
        val userCount = lanraVoElements?.userCount ?: 0
        userCountText.set(numberFormat.format(userCount))

        val preparingTripCount = communityElements?.countryCategory?.preparingTripCount ?: 0
        preparingCountText.set(numberFormat.format(preparingTripCount))

        countryName.set(communityElements?.countryCategory?.name)

        // A missing community section or posts list submits null rather than an empty list.
        postAdapter.submitList(communityElements?.posts?.map { PostCardUiModel.fromPost(it) })
    }

    /**
     * The guard makes repeated calls harmless and logs only a real change from true to false.
     */
    fun onLeaveClick() {
        if (!isOnTripTab.get()) return
        isOnTripTab.set(false)
        eventLogger.logJoinStateChanged(this, isOnTripTab.get())
    }

    /**
     * Mirror of onLeaveClick: only a change from false to true is logged.
     */
    fun onJoinClick() {
        if (isOnTripTab.get()) return
        isOnTripTab.set(true)
        eventLogger.logJoinStateChanged(this, isOnTripTab.get())
    }

    /**
     * Leaves isOnTripTab unchanged, so the logged value is the state before the request.
     */
    fun onToggleClick() {
        if (isOnTripTab.get()) {
            interactor.leaveTrip()
        }
        else {
            // With no country id the whole method returns here, so neither the join request nor
            // the toggle log happens.
            val countryId = communityElements?.countryCategory?.id ?: return
            interactor.joinCommunity(countryId)
        }
        eventLogger.logTogglePressed(this, isOnTripTab.get())
    }

    override fun onPostClicked(post: Post, position: Int) {
        interactor.openPost(post.id)
        eventLogger.logPostClick(this, post, position)
    }

    interface LanraVoBannerInteractor {
        fun openPost(postId: String)
        fun leaveTrip()
        fun joinCommunity(communityId: String)
    }

    interface LanraVoBannerEventLogger: CardTrackingHost {
        fun logPostBound(card: FenvoRiaLanraVoBanner, post: Post, postPosition: Int)
        fun logTogglePressed(card: FenvoRiaLanraVoBanner, isOnTripTab: Boolean)
        fun logJoinStateChanged(card: FenvoRiaLanraVoBanner, isOnTripTab: Boolean)
        fun logBannerAttached(card: FenvoRiaLanraVoBanner)
        fun logPostClick(card: FenvoRiaLanraVoBanner, post: Post, postPosition: Int)
    }

    @Inject
    lateinit var interactor: LanraVoBannerInteractor

    @Inject
    override lateinit var eventLogger: LanraVoBannerEventLogger

    @Inject
    lateinit var destination: Destination

    /**
     * Must be set before onFirstBind when the lanravo section exists, or reading its status
     * throws.
     */
    lateinit var trip: Trip
}
