/*
 * Turns one RecommendationData group (flights, hotels or TNA) into a bindable day-plan row with a
 * title, a strip of geotag chips, a product list and an animated count value. The init block
 * builds the geotag and product lists, restores scrapChecked from UserPref and then wires
 * scrapChecked to a ValueAnimator on animatedCount. createGeotagItems fills geotagItems,
 * geotagPositions and selectedGeotag, which onGeotagSelected later reads to swap the product list
 * to the tapped geotag's group. Hotel and TNA scrap flags load asynchronously through setScrap on
 * coroutineScope, and ScrapEvent updates then go through onScrapChanged.
 */
package app.feature.selection

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.ScrapEvent
import app.extension2.orZero
import app.listener.AirlineListener
import app.logic.ScrapLogic
import com.telretec.triple.api.model.response.selfpackage.FormattedText
import com.telretec.triple.api.model.response.selfpackage.RecommendationData
import com.telretec.triple.api.model.response.selfpackage.RecommendationType
import com.telretec.triple.pref.UserPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import res.R
import java.util.Date
import kotlin.reflect.KFunction1

/**
 * recommendationKey is copied into every product row and sent with each handler callback, so the
 * handler can tell which recommendation block raised it.
 */
class PlanSelfPackageUiModel(
    private val tripId: String,
    startDate: Date?,
    day: Int,
    val recommendationKey: String,
    recommendationData: RecommendationData,
    private val handler: RecommendationListener,
    private val scrapLogic: ScrapLogic,
    userPref: UserPref,
    private val coroutineScope: CoroutineScope
) : PlanItem(startDate, null) {

    override val type: PlanItemType = PlanItemType.SELF_PACKAGE
    override val layoutId: Int = R.layout.item_day_planning_self_package
    override fun isSelectable2(): Boolean = false
    override fun isExpanded(): Boolean = false

    val titleText = ObservableField<FormattedText>()
    val scrapChecked = ObservableBoolean(true)
    val adapter = PlanItemAdapter(handler)
    val recommendationType = recommendationData.type

    /**
     * Only hotel and TNA data can have several groups, and a null list counts as zero, so two
     * hotel groups give true, one gives false, and air types are always false.
     */
    private val multipleItems = when (recommendationType) {
        RecommendationType.HOTEL -> recommendationData.hotels?.size.orZero() > 1
        RecommendationType.TNA -> recommendationData.tnas?.size.orZero() > 1
        else -> false
    }

    private var geotagItems: List<GeotagItem>? = null
    /**
     * Maps each geotag's index in geotagItems to its group's index in hotels or tnas, because
     * groups without a geotag are skipped; for groups [A with tag, B without, C with tag] this
     * holds [0, 2].
     */
    private var geotagPositions: List<Int> = emptyList()
    private var selectedGeotag: GeotagItem? = null
    private val onGeotagClick = AirlineListener<GeotagItem> { onGeotagSelected(recommendationData, it) }
    val geotagAdapter = RecommendationAdapter(onGeotagClick)

    val animatedCount = ObservableField<Int>()

    init {
        // The id comes from the enum ordinal, so rows of the same type share it, and a missing
        // type gives -1.
        planId = recommendationType?.ordinal?.toLong() ?: -1L
        this.day.set(day)

        titleText.set(recommendationData.title)
        geotagAdapter.submitList(createGeotagItems(recommendationData))
        // The first product list always comes from the group at index 0.
        adapter.submitList(createProductItems(recommendationData, recommendationKey, 0, ::setScrap))

        // This runs before the callback is added, so the stored preference replaces the default
        // true without starting an animation.
        scrapChecked.set(userPref.expandSelfPackageItem.get())

        val job = Job()
        // Animates animatedCount to the value matching the new state whenever scrapChecked changes
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sender as ObservableBoolean

                // The animation runs from the current value (0 if unset) to the target for the new
                // state, e.g. checking a hotel row with several groups animates 0 up to
                // Dimens.dimen217.
                ValueAnimator.ofInt(animatedCount.get().orZero(), resolveDisplayCount(recommendationData.type)).apply {
                    addUpdateListener { animatedCount.set(it.animatedValue as Int) }
                }.start()
            }
        }
        scrapChecked.addOnPropertyChangedCallback(callback)
        job.invokeOnCompletion { scrapChecked.removeOnPropertyChangedCallback(callback) }
        // Setting the start value directly means the first render shows the final value with no
        // animation.
        animatedCount.set(resolveDisplayCount(recommendationData.type))
    }

    /**
     * When checked, the value depends on the type and on multipleItems; when unchecked, every type
     * gives Dimens.dimen0; a null type gives 0 in both states.
     */
    private fun resolveDisplayCount(type: RecommendationType?): Int {
        return if (scrapChecked.get()) when (type) {
            RecommendationType.AIR_DOMESTIC, RecommendationType.AIR_INTERNATIONAL -> Dimens.dimen150
            RecommendationType.HOTEL -> if (multipleItems) Dimens.dimen217 else Dimens.dimen159
            RecommendationType.TNA -> if (multipleItems) Dimens.dimen233 else Dimens.dimen175
            null -> 0
        } else when (type) {
            RecommendationType.AIR_DOMESTIC, RecommendationType.AIR_INTERNATIONAL -> Dimens.dimen0
            RecommendationType.HOTEL -> Dimens.dimen0
            RecommendationType.TNA -> Dimens.dimen0
            null -> 0
        }
    }

    private fun createGeotagItems(recommendationData: RecommendationData): List<GeotagItem> {
        val pairs = when (recommendationData.type) {
            RecommendationType.HOTEL -> recommendationData.hotels?.mapIndexedNotNull { index, item -> item.geotag?.let { index to GeotagItem(it, RecommendationType.HOTEL) } }
            RecommendationType.TNA -> recommendationData.tnas?.mapIndexedNotNull { index, item -> item.geotag?.let { index to GeotagItem(it, RecommendationType.TNA) } }
            else -> null
        }.orEmpty()
        val list = pairs.map { it.second }
        geotagPositions = pairs.map { it.first }

        // The first geotag starts selected so a later tap can clear it, and an empty list leaves
        // selectedGeotag null.
        selectedGeotag = list.firstOrNull()
        selectedGeotag?.selected?.set(true)

        geotagItems = list
        return list
    }

    /**
     * position picks the group, and a null list or an out-of-range index yields an empty list. A
     * MoreRecommendation row is appended only when the group has products and a non-empty target.
     * Only hotel and TNA rows go through checkScrap.
     */
    private fun createProductItems(
        recommendationData: RecommendationData,
        recommendationKey: String,
        position: Int,
        checkScrap: KFunction1<List<Recommendation2>, Unit>
    ): List<Recommendation2> {
        return when (recommendationData.type) {
            null -> emptyList()
            RecommendationType.AIR_DOMESTIC, RecommendationType.AIR_INTERNATIONAL -> {
                recommendationData.airs?.getOrNull(position)?.let { recommendation ->
                    val items = recommendation.products.map { Recommendation2.FlightRecommendation(it, recommendationKey) }

                    if (items.isNotEmpty() && recommendation.target.length > 0) {
                        items + Recommendation2.MoreRecommendation(recommendationData, recommendationKey, recommendation.target)
                    } else {
                        items
                    }
                }
            }
            RecommendationType.HOTEL -> {
                recommendationData.hotels?.getOrNull(position)?.let { recommendation ->
                    val items = recommendation.products.map { Recommendation2.HotelRecommendation2(it, recommendationKey) }
                    checkScrap(items)

                    if (items.isNotEmpty() && recommendation.target.length > 0) {
                        items + Recommendation2.MoreRecommendation(recommendationData, recommendationKey, recommendation.target)
                    } else {
                        items
                    }
                }
            }
            RecommendationType.TNA -> {
                recommendationData.tnas?.getOrNull(position)?.let { recommendation ->
                    val items = recommendation.products.map { Recommendation2.TnaRecommendation2(it, recommendationKey) }
                    checkScrap(items)

                    if (items.isNotEmpty() && recommendation.target.length > 0) {
                        items + Recommendation2.MoreRecommendation(recommendationData, recommendationKey, recommendation.target)
                    } else {
                        items
                    }
                }
            }
        }.orEmpty()
    }

    /**
     * The list is returned before these flags are set, and each hotel or TNA row's scrapped flag
     * is filled from scrapLogic once the launched coroutine runs; other rows are left untouched.
     */
    private fun setScrap(items: List<Recommendation2>) {
        coroutineScope.launch {
            items.forEach {
                if (it is Recommendation2.HotelRecommendation2) {
                    it.scrapped.set(scrapLogic.containsScrap(it.id))
                } else if (it is Recommendation2.TnaRecommendation2) {
                    it.scrapped.set(scrapLogic.containsScrap(it.id))
                }
            }
        }
    }

    /**
     * The old chip is unselected before the new one is selected so only one chip shows as
     * selected.
     */
    private fun onGeotagSelected(recommendationData: RecommendationData, geotag: GeotagItem) {
        selectedGeotag?.selected?.set(false)
        geotag.selected.set(true)
        selectedGeotag = geotag

        // indexOf gives -1 for an unknown geotag; it is clamped so the first geotag's group is shown.
        val position = geotagPositions.getOrNull(geotagItems?.indexOf(geotag)?.coerceAtLeast(0).orZero()).orZero()

        // The adapter is emptied before the new group's rows are submitted.
        adapter.submitList(null)
        adapter.submitList(createProductItems(recommendationData, recommendationKey, position, ::setScrap))

        // The handler gets a 1-based group number, so group index 2 is reported as 3.
        handler.onGeotagClick(geotag, position + 1)
    }

    /**
     * Only ScrapItemModel rows whose item id equals the event's objectId change, and their binding
     * takes the event's add or remove state.
     */
    fun onScrapChanged(event: ScrapEvent) {
        adapter.currentList.filterIsInstance<ScrapItemModel>().filter { it.item.id == event.objectId }.forEach {
            it.binding.set(event.isAdd)
        }
    }

    fun hasMultipleItems() = multipleItems

    /**
     * The trailing MoreRecommendation row is not counted, so three products plus a more row give
     * 3.
     */
    fun countProducts(): Int {
        return adapter.currentList.filter { it !is Recommendation2.MoreRecommendation }.size
    }

    /**
     * Setting scrapChecked fires the animation callback before the handler is told the new value.
     */
    fun toggleScrap() {
        val newValue = !scrapChecked.get()
        scrapChecked.set(newValue)
        handler.onScrapChanged(newValue, recommendationKey, recommendationType)
    }

    fun onRecommendationClick() {
        handler.onAddToTrip(tripId, recommendationKey, recommendationType)
    }

    /**
     * Returns null without title text and plain text when the emphasis is null or absent.
     * Otherwise only the first match is colored: in "Best hotels nearby" with emphasis "hotels",
     * start is 5 and the span covers 5 to 11.
     */
    fun formatTitle(context: Context, title: FormattedText?): CharSequence? {
        val text = title?.text ?: return null
        val emphasis = title.emphasis
        if (emphasis == null || !text.contains(emphasis)) {
            return text
        }
        val start = text.indexOf(emphasis)
        val builder = SpannableStringBuilder()
        builder.append(text.subSequence(0, start))
        val span = ForegroundColorSpan(context.getColor(R.color.title_emphasis))
        val spanStart = builder.length
        builder.append(emphasis)
        builder.setSpan(span, spanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(text.subSequence(start + emphasis.length, text.length))
        return SpannedString(builder)
    }
}
