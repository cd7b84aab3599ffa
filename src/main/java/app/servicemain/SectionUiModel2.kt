/*
 * Models each section of a list screen as a sealed hierarchy of list items. Every section family
 * has a Loading variant tied to a skeleton layout and a Success variant tied to a content layout
 * through itemViewType. Success variants turn their SectionContent into observable fields when
 * they are built, so bound views read ready-made entries and a per-model progress flag. Equality
 * compares the section and its data, never the observable state. The recommendations family adds
 * tab switching: picking a tab swaps the observed content, which rebuilds the entries and then
 * rechecks each entry's scrap state on the main dispatcher.
 */
package app.servicemain

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.R
import app.extension.dpToPxInt
import app.extension2.safelyLaunch
import app.impression.Refreshable
import app.servicemain.logger.ScrapStatusChecker
import app.servicemain.logger.SectionTabListener
import com.telretec.triple.api.model.SectionType
import com.telretec.triple.api.model.response.Section
import com.telretec.triple.api.model.response.SectionContent
import com.telretec.triple.api.model.response.SectionTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import share.BaseItem

/**
 * The constructor id becomes itemKey and, unless overridden, logKey. In most families it is
 * section.toString(), so the Loading and Success variants of one section share an itemKey, while
 * equals still tells them apart by class.
 */
sealed class SectionUiModel2(id: String) : BaseItem(id) {

    /**
     * Final, so no subclass can key an item differently from its constructor id.
     */
    final override val itemKey: String = id

    /**
     * Every variant shown overrides this with a family, section and state string such as
     * "Products#<section>#Loading", so the raw id is only a fallback.
     */
    open val logKey = id

    /**
     * Each concrete variant returns a layout resource id here, pairing Loading with a skeleton
     * layout and Success with the full layout.
     */
    abstract val itemViewType: Int

    companion object SectionUiModelFactory {

        /**
         * Returns a one-element list holding SectionsSkeleton and nothing specific to any section.
         */
        fun createAll(): List<SectionUiModel2> {
            return listOf(SectionsSkeleton)
        }
    }

    /**
     * Keyed by section.toString(), so the loading and success models for the same section produce
     * the same itemKey.
     */
    sealed class CommunityUiModel(
        section: Section
    ) : SectionUiModel2(section.toString()) {

        abstract val section: Section

        class CommunitySuccessUiModel(
            override val section: Section,
            val content: SectionContent
        ) : CommunityUiModel(section), Refreshable {

            override val logKey = "Community#$section#Success"

            override val itemViewType = R.layout.item_service_main_community

            /**
             * Starts false and is reachable from outside only as progressState, the Refreshable
             * hook; no code shown here changes it.
             */
            private val loading = ObservableBoolean(false)

            override val progressState get() = loading

            /**
             * Built once, at construction, from content. Showing different data means building a
             * new model.
             */
            val uiState = ObservableField(
                content.communityItems(SectionType.COMMUNITY
                )
            )

            /**
             * Compares only section and content and ignores loading and uiState, so two instances
             * built from the same data are equal even if one is currently refreshing.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CommunitySuccessUiModel) return false
                return section == other.section &&
                        content == other.content
            }

            /**
             * Mixes the same two fields that equals compares, so equal models always have equal
             * hashes.
             */
            override fun hashCode(): Int {
                var result = section.hashCode()
                result = 31 * result + content.hashCode()
                return result
            }

            override fun toString(): String {
                return "Success(section=$section, content=$content)"
            }
        }

        class CommunityLoadingUiModel(
            override val section: Section,
        ) : CommunityUiModel(section) {

            override val logKey: String = "Community#$section#Loading"

            override val itemViewType = R.layout.item_service_main_community_skeleton

            /**
             * Loading variants differ only by section, so a new skeleton for the same section
             * equals the old one.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CommunityLoadingUiModel) return false
                return section == other.section
            }

            override fun hashCode(): Int {
                return section.hashCode()
            }

            override fun toString(): String {
                return "Loading(section=$section)"
            }
        }
    }

    /**
     * Uses a fixed id, so every featured banner model has the same itemKey whatever its section.
     */
    sealed class FeaturedBannerUiModel : SectionUiModel2("FeaturedBanner") {

        abstract val section: Section

        class FeaturedBannerSuccessUiModel(
            override val section: Section,
            val content: SectionContent
        ) : FeaturedBannerUiModel(), Refreshable {

            override val logKey = "CurationFeatured#Success"

            override val itemViewType = R.layout.item_service_main_featured_banner

            /**
             * Starts false and is exposed only through progressState.
             */
            private val loading = ObservableBoolean(false)

            override val progressState get() = loading

            private val title = ObservableField(content.title)

            /**
             * Returns the same title field instance every time, so observers registered on it keep
             * receiving its changes.
             */
            val titleState: ObservableField<String?>
                get() = title

            /**
             * A plain list computed once. Unlike the title it is not observable, so new items
             * require a new model.
             */
            val items = content.featuredItems()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // The observable title is left out of equality; only section and content count.
                if (other !is FeaturedBannerSuccessUiModel) return false
                return section == other.section &&
                        content == other.content
            }

            override fun hashCode(): Int {
                var result = section.hashCode()
                result = 31 * result + content.hashCode()
                return result
            }

            override fun toString(): String {
                return "Success(section=$section, content=$content)"
            }
        }

        class FeaturedBannerLoadingUiModel(
            override val section: Section,
        ) : FeaturedBannerUiModel() {

            /**
             * logKey carries no section, unlike most loading variants, so every featured banner
             * skeleton logs under the same key.
             */
            override val logKey = "CurationFeatured#Loading"

            override val itemViewType = R.layout.item_service_main_featured_banner_skeleton

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FeaturedBannerLoadingUiModel) return false
                return section == other.section
            }

            override fun hashCode(): Int {
                return section.hashCode()
            }

            override fun toString(): String {
                return "Loading(section=$section)"
            }
        }
    }

    sealed class MagazinesUiModel(
        section: Section
    ) : SectionUiModel2(section.toString()) {

        abstract val section: Section

        class MagazinesSuccessUiModel(
            override val section: Section,
            private val content: SectionContent
        ) : MagazinesUiModel(section), Refreshable {

            override val logKey = "Magazines#$section#Success"

            override val itemViewType = R.layout.item_service_main_magazines

            private val loading = ObservableBoolean(false)

            override val progressState get() = loading

            val titleState = ObservableField(content.title)

            /**
             * Computed once from content and not observable.
             */
            val items = content.magazineItems()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MagazinesSuccessUiModel) return false
                // Ignores titleState and loading, so equality stays fixed for the model's lifetime
                // as long as content does.
                return section == other.section &&
                        content == other.content
            }

            override fun hashCode(): Int {
                var result = section.hashCode()
                result = 31 * result + content.hashCode()
                return result
            }

            override fun toString(): String {
                return "Success(section=$section, content=$content)"
            }
        }

        class MagazinesLoadingUiModel(
            override val section: Section,
        ) : MagazinesUiModel(section) {

            override val logKey = "Magazines#$section#Loading"

            override val itemViewType = R.layout.item_service_main_magazines_skeleton

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MagazinesLoadingUiModel) return false
                // Section alone decides equality for the skeleton.
                return section == other.section
            }

            override fun hashCode(): Int {
                return section.hashCode()
            }

            override fun toString(): String {
                return "Loading(section=$section)"
            }
        }
    }

    sealed class PopularPoisUiModel(
        section: Section
    ) : SectionUiModel2(section.toString()) {

        abstract val section: Section

        class PopularPoisSuccessUiModel(
            override val section: Section,
            val content: SectionContent
        ) : PopularPoisUiModel(section), HasScrapableContentItems, Refreshable {

            override val logKey = "PopularPois#$section#Success"

            override val itemViewType = R.layout.item_service_main_popular_pois

            private val loading = ObservableBoolean(false)

            override val progressState get() = loading

            private val poiList = ObservableField(
                content.entryItems(SectionType.WEEKLY_POPULAR_POIS
                )
            )

            /**
             * Returns the same ObservableField each call, so anything observing sections sees
             * later set calls on poiList.
             */
            override val sections get() = poiList

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PopularPoisSuccessUiModel) return false
                // Only section and content take part; the entry list held in poiList does not.
                return section == other.section &&
                        content == other.content
            }

            override fun hashCode(): Int {
                var result = section.hashCode()
                result = 31 * result + content.hashCode()
                return result
            }

            override fun toString(): String {
                return "Success(section=$section, content=$content)"
            }
        }

        class PopularPoisLoadingUiModel(
            override val section: Section,
        ) : PopularPoisUiModel(section) {

            override val logKey = "PopularPois#$section#Loading"

            override val itemViewType = R.layout.item_service_main_popular_pois_skeleton

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PopularPoisLoadingUiModel) return false
                return section == other.section
            }

            override fun hashCode(): Int {
                return section.hashCode()
            }

            override fun toString(): String {
                return "Loading(section=$section)"
            }
        }
    }

    sealed class PostCurationUiModel(
        section: Section
    ) : SectionUiModel2(section.toString()) {

        abstract val section: Section

        class PostCurationSuccessUiModel(
            override val section: Section,
            val content: SectionContent
        ) : PostCurationUiModel(section), Refreshable {

            override val logKey = "PostCuration#$section#Success"

            override val itemViewType = R.layout.item_service_main_post_curation

            private val loading = ObservableBoolean(false)

            override val progressState get() = loading

            // The first item starts out expanded.
            val items = ObservableField(
                content.postCurationItems()
                    .toList()
                    .also { list ->
                        list.firstOrNull()?.expandedFlag?.set(true)
                    }
            )

            /**
             * The expanded flags of the items are left out of equality, so expanding or collapsing
             * an item never makes two models with the same data unequal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PostCurationSuccessUiModel) return false
                return section == other.section &&
                        content == other.content
            }

            override fun hashCode(): Int {
                var result = section.hashCode()
                result = 31 * result + content.hashCode()
                return result
            }

            override fun toString(): String {
                return "Success(section=$section, content=$content)"
            }
        }

        class PostCurationLoadingUiModel(
            override val section: Section,
        ) : PostCurationUiModel(section) {

            override val logKey = "PostCuration#$section#Loading"

            override val itemViewType = R.layout.item_service_main_post_curation_skeleton

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Section alone decides equality for the skeleton.
                if (other !is PostCurationLoadingUiModel) return false
                return section == other.section
            }

            override fun hashCode(): Int {
                return section.hashCode()
            }

            override fun toString(): String {
                return "Loading(section=$section)"
            }
        }
    }

    sealed class ProductsUiModel(
        section: Section
    ) : SectionUiModel2(section.toString()) {

        abstract val section: Section

        class ProductsSuccessUiModel(
            override val section: Section,
            val content: SectionContent
        ) : ProductsUiModel(section), HasScrapableContentItems, Refreshable {

            override val logKey = "Products#$section#Success"

            override val itemViewType = R.layout.item_service_main_products

            private val loading = ObservableBoolean(false)

            override val progressState get() = loading

            private val products = ObservableField(
                content.entryItems(SectionType.PRODUCTS_BY_THEMES
                )
            )

            /**
             * Publishes the same products field on every call, so HasScrapableContentItems
             * observers track its updates.
             */
            override val sections get() = products

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductsSuccessUiModel) return false
                // Equality skips the products field and the progress flag.
                return section == other.section &&
                        content == other.content
            }

            override fun hashCode(): Int {
                var result = section.hashCode()
                result = 31 * result + content.hashCode()
                return result
            }

            override fun toString(): String {
                return "Success(section=$section, content=$content)"
            }
        }

        class ProductsLoadingUiModel(
            override val section: Section,
        ) : ProductsUiModel(section) {

            override val logKey = "Products#$section#Loading"

            override val itemViewType = R.layout.item_service_main_products_skeleton

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductsLoadingUiModel) return false
                return section == other.section
            }

            override fun hashCode(): Int {
                return section.hashCode()
            }

            override fun toString(): String {
                return "Loading(section=$section)"
            }
        }
    }

    /**
     * Uses a fixed id, so only one regions model fits per list without duplicate keys.
     */
    sealed class RecommendationRegionsUiModel : SectionUiModel2("RecommendationRegions") {
        class RecommendationRegionsSuccessUiModel(
            val content: SectionContent
        ) : RecommendationRegionsUiModel(), SectionListSource, Refreshable {

            override val logKey = "RecommendationRegions#Success"

            override val itemViewType = R.layout.item_service_main_recommendation_regions

            private val loading = ObservableBoolean(false)

            override val progressState get() = loading

            private val regions = ObservableField(
                content.entryItems(SectionType.RECOMMENDATION_REGIONS
                )
            )

            override val sections get() = regions

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RecommendationRegionsSuccessUiModel) return false
                // No section exists in this variant, so content alone decides equality.
                return content == other.content
            }

            override fun hashCode(): Int {
                return content.hashCode()
            }

            override fun toString(): String {
                return "Success(content=$content)"
            }
        }

        class RecommendationRegionsLoadingUiModel(
            private val section: Section,
        ) : RecommendationRegionsUiModel() {

            override val logKey = "RecommendationRegions#Loading"

            override val itemViewType = R.layout.item_service_main_recommendation_regions_skeleton

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RecommendationRegionsLoadingUiModel) return false
                return section == other.section
            }

            override fun hashCode(): Int {
                return section.hashCode()
            }

            override fun toString(): String {
                return "Loading(section=$section)"
            }
        }
    }

    sealed class RecommendationsUiModel(
        section: Section
    ) : SectionUiModel2(section.toString()) {

        abstract val section: Section

        /**
         * Initial values that bound views read until updateLayout is first called.
         */
        val itemWidth = ObservableField(1120)

        val columnCount = ObservableField(3)

        // Card width and column count follow the available screen width.
        fun updateLayout(screenWidth: Int) {
            // Caps the width at 768dp, so wider screens are laid out as if they were 768dp wide.
            val restrictedWidth = screenWidth.coerceAtMost(768.dpToPxInt())

            // In dp: a 360dp width is under 600dp, so the card is 360 - 30 - 45 = 285dp; a 300dp
            // width gives 225dp, which is raised to the 234dp floor; 700dp gets a fixed 280dp
            // card, and 1000dp is first capped to 768dp with the same result. Each term is
            // converted to pixels separately, so rounding may shift the pixel sum slightly.
            val cardWidth = if (restrictedWidth < 600.dpToPxInt()) {
                (restrictedWidth - 30.dpToPxInt() - 45.dpToPxInt()).coerceAtLeast(234.dpToPxInt())
            } else {
                280.dpToPxInt()
            }
            // Uses the same 600dp threshold as the card width, so narrow layouts always pair the
            // computed width with 3 columns, and wide ones pair 280dp with 2.
            val column = if (restrictedWidth < 600.dpToPxInt()) 3 else 2

            // Writes only when the value differs, so observers are not notified by a call that
            // changes nothing.
            with(itemWidth) {
                if (get() != cardWidth) {
                    set(cardWidth)
                }
            }

            // Same changed-only write for the column count.
            with(columnCount) {
                if (get() != column) {
                    set(column)
                }
            }

        }

        /**
         * Holds one SectionContent per tab. The tab list, its order and the fallback tab all
         * follow the key order of contents.
         */
        class RecommendationsSuccessUiModel(
            override val section: Section,
            private val contents: Map<SectionTab, SectionContent>,
            private val interactor: ScrapStatusChecker,
            private val eventLogger: SectionTabListener
        ) : RecommendationsUiModel(section), HasScrapableContentItems, TabSelectionListener, Refreshable {

            override val logKey = "Recommendations#$section#Success"

            override val itemViewType = R.layout.item_service_main_recommendations

            private val loading = ObservableBoolean(false)

            override val progressState get() = loading

            // Keeps the section's preselected tab when it exists, otherwise falls back to the first tab.
            private val selectedType =
                if (contents.keys.any { it.type == section.selected }) {
                    section.selected
                } else {
                    // Null when contents is empty. Then no tab is marked, and selectedContent
                    // starts null.
                    contents.keys.firstOrNull()?.type
                }

            /**
             * Takes the first key whose type matches, so if two tabs share a type, the first one's
             * content is shown.
             */
            val selectedContent = ObservableField(contents.keys.firstOrNull { it.type == selectedType }?.let { contents[it] })

            /**
             * entryItems receives a possibly null content here, for example when contents is
             * empty.
             */
            private val recommendations = ObservableField(selectedContent.get().entryItems(SectionType.RECOMMENDATIONS))

            /**
             * Same instance every call, so observers of sections see the entries rebuilt after a
             * tab switch.
             */
            override val sections get() = recommendations

            /**
             * One wrapper per key, in map order.
             */
            val tabs = contents.keys.map { SectionTabUiModel(it) }

            /**
             * Starts false; onTabSelected sets it true on each real switch.
             */
            val tabLoading = ObservableBoolean(false)

            init {
                // Each tab's loading flag doubles as the selection marker. Every tab whose type
                // equals selectedType is set true and all others false, and onTabSelected checks
                // this flag to ignore a tap on the tab already marked.
                tabs.forEach { it.loading.set(it.tab.type == selectedType) }

                // Rebuilds the entries whenever another tab's content is selected.
                val contentCallback = object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        // Runs inside the set call on selectedContent, so by the time that call
                        // returns, recommendations already hold the new entries.
                        recommendations.set(selectedContent.get().entryItems(SectionType.RECOMMENDATIONS))
                    }
                }
                selectedContent.addOnPropertyChangedCallback(contentCallback)
                Job().invokeOnCompletion {
                    selectedContent.removeOnPropertyChangedCallback(contentCallback)
                }

                // Refreshes the scrap state of every entry whenever the entries change.
                val itemsCallback = object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        // Each change starts a new coroutine, which reads recommendations when it
                        // runs and stores each entry's isScrapped result in its loadingState. Only
                        // changes made after construction trigger it, not the entries set at
                        // construction.
                        CoroutineScope(Dispatchers.Main).safelyLaunch {
                            recommendations.get()?.forEach { item ->
                                item.loadingState.set(interactor.isScrapped(item.id))
                            }
                        }
                    }
                }
                recommendations.addOnPropertyChangedCallback(itemsCallback)
                Job().invokeOnCompletion {
                    recommendations.removeOnPropertyChangedCallback(itemsCallback)
                }
            }

            /**
             * Steps, in order: return if this tab is already marked, raise tabLoading, move the
             * marker to this tab, then swap selectedContent. That swap rebuilds the entries
             * through the content callback and schedules the scrap check. Last, it reports the tab
             * through eventLogger.
             */
            override fun onTabSelected(tab: SectionTabUiModel) {
                if (tab.loading.get()) {
                    return
                }
                tabLoading.set(true)
                // Matches on tab.tab, the SectionTab itself, rather than on the wrapper instance.
                tabs.forEach { it.loading.set(it.tab == tab.tab) }
                contents[tab.tab]?.let {
                    // If the new content equals the current one, ObservableField.set makes no
                    // change and no callback runs, so the entries are not rebuilt, though the tab
                    // is still logged.
                    selectedContent.set(it)
                    eventLogger.onSectionTab(it, tab.tab)
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RecommendationsSuccessUiModel) return false
                // Also compares interactor and eventLogger, so models with identical data but
                // different collaborator instances are unequal. The selected tab and the current
                // entries are not part of equality.
                return section == other.section &&
                        contents == other.contents
                        && interactor == other.interactor
                        && eventLogger == other.eventLogger
            }

            /**
             * Combines all four fields that equals compares, in the same order.
             */
            override fun hashCode(): Int {
                var result = section.hashCode()
                result = 31 * result + contents.hashCode()
                result = 31 * result + interactor.hashCode()
                result = 31 * result + eventLogger.hashCode()
                return result
            }

            override fun toString(): String {
                return "Success(section=$section, contents=$contents, interactor=$interactor, eventLogger=$eventLogger)"
            }
        }

        class RecommendationsLoadingUiModel(
            override val section: Section,
        ) : RecommendationsUiModel(section) {

            override val logKey = "Recommendations#$section#Loading"

            override val itemViewType = R.layout.item_service_main_recommendations_skeleton

            /**
             * Skeletons compare by section only, and they share updateLayout's width state with
             * the success variant.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RecommendationsLoadingUiModel) return false
                return section == other.section
            }

            override fun hashCode(): Int {
                return section.hashCode()
            }

            override fun toString(): String {
                return "Loading(section=$section)"
            }
        }
    }
}
