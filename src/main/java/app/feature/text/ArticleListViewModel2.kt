/*
 * Builds the rows for an article guide screen. loadArticles starts two independent loads: one
 * fetches the guide groups, and buildGuideItems flattens them into CommunityListItem rows. The
 * other fetches a top banner. The banner LiveData objects are passed into the first row, so a
 * banner that arrives later updates the list in place. A mediator derives hasContent from the
 * article list and the banner. Each article row's scrap state is filled when the row is built, and
 * after startObservingScrapEvents is called it is also patched whenever a scrap event arrives.
 */
package app.feature.text

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged
import app.config.Destination
import app.config.isZoneOnly
import app.event3.ScrapEvent
import app.extension2.safelyLaunch
import app.logic.ContentLogic
import app.logic.DeviceLogic
import app.logic.InventoryLogic
import app.logic.ScrapLogic
import com.telretec.triple.api.model.response.ArticleBadgeType
import com.telretec.triple.api.model.response.ArticleTag
import com.telretec.triple.api.model.response.ArticleV2
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.GuideGroup
import com.telretec.triple.api.model.response.InventoryItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ArticleListViewModel2(
    private val contentLogic: ContentLogic,
    private val scrapLogic: ScrapLogic,
    private val inventoryLogic: InventoryLogic,
    private val deviceLogic: DeviceLogic
) : BaseViewModel() {

/**
 * Starts as an empty list rather than null, so the article side already counts as present for
 * hasContent before any load finishes.
 */
private val articleItemsSource = MutableLiveData<List<CommunityListItem>>(emptyList())
/**
 * Has no initial value, and loadTopBanner resets it to null on every load, which drops hasContent
 * back to false until a banner is posted.
 */
private val bannerItemSource = MutableLiveData<InventoryItem>() // banner
/**
 * Shared with the TopBanner row, so visibility posted after the list is built still reaches that
 * row.
 */
private val bannerVisibleSource = MutableLiveData<Boolean>() // visible bannder
private val hasContentMediator = MediatorLiveData<Boolean>()

/**
 * A change in either source recomputes the flag using the other source's current value.
 */
init {
    hasContentMediator.addSource(articleItemsSource) { list ->
        updateHasContent(list, bannerItemSource.value)
    }
    hasContentMediator.addSource(bannerItemSource) { banner ->
        updateHasContent(articleItemsSource.value, banner)
    }
}

val articleItems : LiveData<List<CommunityListItem>> get() = articleItemsSource
val inventoryItem : LiveData<InventoryItem> get() = bannerItemSource
/**
 * distinctUntilChanged repeats the equality guard in updateHasContent, so observers only see real
 * transitions.
 */
val hasContent : LiveData<Boolean> = hasContentMediator.distinctUntilChanged()


    /**
     * Present means non-null only, so an empty article list together with a banner still gives
     * true.
     */
    private fun updateHasContent(articles: List<CommunityListItem>?, banner: InventoryItem?) {
        // 목록과 배너가 모두 있을 때만 true
        val newValue = articles != null && banner != null
        if (hasContentMediator.value != newValue) {
            hasContentMediator.value = newValue
        }
    }

    private fun createArticleHeader(article: ArticleV2): CommunityListItem.ArticleDivider {
        return CommunityListItem.ArticleDivider(
            id = article.id
        )
    }

    /**
     * The zone prefix and the description are joined with " · " and nulls are skipped. Zone "A"
     * with description "B" gives "A · B", a null zone gives "B", and both null give an empty
     * string.
     */
    private fun createArticleItem(
        article: ArticleV2,
        prefixZoneName: String?
    ): CommunityListItem.Article {
        // The row is returned at once, and its scrapped flag is filled later by a launched
        // coroutine that posts scrapLogic.containsScrap for the article id.
        return CommunityListItem.Article(
            id = article.id,
            regionId = article.regionId,
            title = article.title,
            description = listOfNotNull(
                prefixZoneName,
                article.description
            ).joinToString(" · "),
            image = article.image,
            reviewsCount = article.reviewsCount,
            scrapsCount = article.scrapsCount,
            badge = when {
                // Only badges whose status is true count, and UPDATED wins over NEW when both are
                // active.
                article.badges?.any { it.type == ArticleBadgeType.UPDATED && it.status } == true -> ArticleBadgeType.UPDATED.value
                article.badges?.any { it.type == ArticleBadgeType.NEW && it.status } == true -> ArticleBadgeType.NEW.value
                else -> null
            }
        ).also { item ->
            viewModelScope.safelyLaunch { item.scrapped.postValue(scrapLogic.containsScrap(article.id)) }
        }
    }

    private fun createTagHeader(articleTag: ArticleTag): CommunityListItem.GroupDivider {
        return CommunityListItem.GroupDivider(
            id = articleTag.id
        )
    }

    private fun createTagItem(articleTag: ArticleTag): CommunityListItem.Group {
        return CommunityListItem.Group(
            id = articleTag.id,
            name = articleTag.name,
            articleLatestUpdatedAt = articleTag.articleLatestUpdatedAt
        )
    }

    /**
     * The two loads run independently, so the list and the banner can arrive in either order. The
     * TopBanner row reads the banner LiveData itself rather than a copy of its value.
     */
    fun loadArticles(destination: Destination, categoryId: String) {
        loadGuideList(destination, categoryId)
        loadTopBanner(destination)
    }

    private fun loadGuideList(destination: Destination, categoryId: String) {
        // The handler is registered under CoroutineExceptionHandler's key, so a failure thrown
        // inside this coroutine is logged and passed to errorHandler.
        viewModelScope.launch(ArticleExceptionHandler(CoroutineExceptionHandler)) {
            setLoading(true)
            val guideGroups = contentLogic.getArticleGuides(destination, categoryId)
            // Assigning value directly is allowed here because viewModelScope runs on the main
            // dispatcher.
            articleItemsSource.value = buildGuideItems(guideGroups, destination)
            setLoading(false)
        }
    }

    private fun loadTopBanner(destination: Destination) {
        // This synchronous reset clears the previous destination's banner before any of the
        // asynchronous posts below land.
        bannerItemSource.value = null // 값 초기화

        // Initial visibility comes from the hide rule, and any later post below replaces it.
        bannerVisibleSource.postValue(!inventoryLogic.shouldHideTopBanner(destination.destinationId))

        // On tablets this later post replaces the visible flag posted just above, so the banner ends
        // up hidden.
        if (deviceLogic.isTablet()) {
            bannerVisibleSource.postValue(false)
            return
        }

        viewModelScope.launch {
            val result =  inventoryLogic.getMenuTopBanner(destination, DocumentType.ARTICLE)
            // Success and failure both record the outcome through incrementTopBannerCount, passing
            // true or false respectively.
            if (result.isSuccess) {
                bannerItemSource.postValue(result.getOrNull())
                bannerVisibleSource.postValue(true)
                inventoryLogic.incrementTopBannerCount(destination.destinationId, true)
            } else {
                bannerVisibleSource.postValue(false)
                inventoryLogic.incrementTopBannerCount(destination.destinationId, false)
            }
        }
    }

     /**
      * Groups with no articles are dropped. The first kept group gets the shared TopBanner instead
      * of a tag header, and articles in a group are separated by dividers, with none before the
      * first. For example, groups of 2 and 1 articles give TopBanner, Group, Article,
      * ArticleDivider, Article, GroupDivider, Group, Article, which is 8 items.
      */
     fun buildGuideItems(
        guideGroups: List<GuideGroup>,
        destination: Destination
    ): List<CommunityListItem> {
        return mutableListOf<CommunityListItem>().apply {
            val useZone = destination.isZoneOnly

            // Indices count only the non-empty groups, so the TopBanner goes before the first
            // group that has articles even when earlier groups were empty.
            guideGroups.filter { it.articles.isNotEmpty() }.forEachIndexed { groupIndex, guideGroup ->
                when (groupIndex) {
                    0 -> add(
                        CommunityListItem.TopBanner(
                            item = bannerItemSource,
                            visible = bannerVisibleSource,
                            destination = destination
                        )
                    )
                    else -> add(createTagHeader(guideGroup.tag))
                }
                add(createTagItem(guideGroup.tag))

                guideGroup.articles.forEachIndexed { index, article ->
                    if (index > 0) add(createArticleHeader(article))
                    // For a zone-only destination, each description is prefixed with the zone
                    // region name looked up from the article's regionId. Otherwise there is no
                    // prefix.
                    add(createArticleItem(article, if (useZone) destination.getZoneRegionName(article.regionId) else null))
                }
            }
        }
    }

    /**
     * Acts as the coroutine's exception handler because loadGuideList passes
     * CoroutineExceptionHandler's key. It logs the exception at info level and then forwards it to
     * errorHandler.
     */
    private inner class ArticleExceptionHandler(
        key: CoroutineContext.Key<*>
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.i(exception)
            errorHandler.invoke(exception)
        }
    }

    /** ViewModel외부에서, scrapEvent를 받아서 처리하는 형태.. **/
    fun startObservingScrapEvents() {
            // Each call launches another collector that lives until viewModelScope is cancelled,
            // so calling this twice makes every event be handled twice.
            viewModelScope.launch {
                scrapLogic.scrapEvents.collect(ScrapEventCollector())
            }
        }

    // 스크랩 이벤트에 맞춰 해당 아티클의 스크랩 상태를 갱신
     inner class ScrapEventCollector : FlowCollector<ScrapEvent> {
        override suspend fun emit(value: ScrapEvent) {
            handleScrapEvent(value)
        }

        /**
         * Only rows already in the current list are touched. Rows built afterwards take their
         * state from containsScrap in createArticleItem.
         */
        private suspend fun handleScrapEvent(event: ScrapEvent) {
            // Nothing is updated while the list is unset. Every Article with a matching id is
            // updated.
            articleItems.value?.filterIsInstance<CommunityListItem.Article>()
                ?.filter { it.id == event.objectId }
                ?.forEach { it.scrapped.postValue(event.isAdd) }
        }
    }


}
