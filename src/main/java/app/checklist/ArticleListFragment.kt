/*
 * Shows one category's article list inside a pager, loading articles for the shared destination
 * only while this category is the selected one, and recording top-banner impressions. The
 * activity-scoped view model supplies the destination and the selected category. The
 * fragment-scoped view model supplies the articles, the loading state, the content flag and the
 * banner. A destination that arrives while the page is hidden sets pendingDestinationUpdate, and
 * updateVisibility runs the deferred load once the category is selected. Banner impression
 * requests pass through a debounced shared flow to ArticleActionHandlerImpl, which also handles
 * scraps, edits, deletes and analytics events.
 */
package app.checklist

import com.telretec.triple.R
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.binding2.EmptyListBinding
import app.loading.LoadingState as OverlayMode
import app.config.Destination
import app.di2.ResourceIds2
import app.dialog.DialogCallback
import app.extension2.isNotNullOrEmpty
import app.extension2.safelyLaunch
import app.extras.ExtrasReader
import app.feature.text.ArticleActionHandler
import app.feature.text.ArticleListAdapter
import app.feature.text.ArticleListViewModel
import app.feature.text.ArticleListViewModel2
import app.feature.text.CommunityListItem
import app.helper.Navigator
import app.impression.ImpressionListener
import app.impression.ImpressionTracker
import app.listener.DoneListener
import app.logic.ContentLogic
import app.logic.DeviceLogic
import app.logic.InventoryLogic
import app.logic.ScrapLogic
import pageradapter.LazyFragmentPagerAdapter
import app.spot.ArticleTagUiModel
import app.ui.scroll.OneShotScrollListener
import androidx.core.view.doOnPreDraw
import capture.ScrollHelper
import com.telretec.triple.api.model.InventoryId
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.view.ArticleListActivity
import com.telretec.triple.view.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class ArticleListFragment : InjectableArticleListFragment<EmptyListBinding>(),
    LazyFragmentPagerAdapter.CachedFragment,
    DoneListener,
    DialogCallback,
    ImpressionListener {

    @Inject
    lateinit var contentLogic: ContentLogic

    @Inject
    lateinit var scrapLogic: ScrapLogic

    @Inject
    lateinit var inventoryLogic: InventoryLogic

    @Inject
    lateinit var deviceLogic: DeviceLogic

    /** 프래그먼트가 표현하는 기사 카테고리. */
    lateinit var category: ArticleTagUiModel

    /**
     * Both are created in onViewInit, and every view-bound callback uses them, so nothing may
     * touch them before that call.
     */
    private lateinit var adapter: ArticleListAdapter
    private lateinit var actionHandler: ArticleActionHandler

    private val viewModel: ArticleListViewModel2 by viewModels()

    /**
     * Scoped to the activity, so every category page observes the same destination and the same
     * selected category.
     */
    private val sharedViewModel: ArticleListViewModel by activityViewModels()

    // 프래그먼트가 사용자에게 보이는지 여부
    private var visible = false

    // 프래그먼트가 표시될 때까지 UI 갱신을 미루는 데 사용되는 목적지 참조 및 플래그.
    private var destination: Destination? = null
    /**
     * Set only when a destination arrives while the page is hidden, and cleared once
     * updateVisibility runs the deferred load.
     */
    private var pendingDestinationUpdate = false

    override fun createBinding(): EmptyListBinding {
        return EmptyListBinding.inflate(layoutInflater)
    }
    // Tracking and observation

    private var impressionTracker: ImpressionTracker? = null

    private val recyclerImpressionTracker: ImpressionTracker
        // Created on first access because the tracker needs the binding's RecyclerView. The first
        // access must come after the view exists, as in onResume. It is reset for each new view.
        get() = impressionTracker
            ?: ImpressionTracker(binding.recyclerView, this).also { impressionTracker = it }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, when the view exists, so the getter can build the tracker
        // from binding.recyclerView.
        recyclerImpressionTracker.clearImpressions()
        recyclerImpressionTracker.refresh()
    }

    override fun onItemImpressed(adapter: RecyclerView.Adapter<*>, position: Int) {
        // 어댑터가 다르면 무시
        if (adapter != this.adapter) return

        // The tracker passes only a position. getOrNull ignores positions past the end of the
        // list, and the cast skips rows that are not articles.
        val items = this.adapter.currentList
        val item = items.getOrNull(position) as? CommunityListItem.Article ?: return

        // 카테고리에 새 표시가 켜져 있고 기사에 badge가 있으면
        if (category.newIndicator.get() && item.badge.isNotNullOrEmpty()) {
            // ArticleListActivity 인 경우에만
            (activity as? ArticleListActivity)?.setCurrentCategoryBadgeOff(category)
        }
    }

    /**
     * Holds at most one pending request. With extraBufferCapacity 1 and DROP_OLDEST, tryEmit never
     * suspends, and a burst of emits keeps only the latest one.
     */
    private val bannerImpressionFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // 배너 노출 요청을 모아 화면이 보일 때만 상단 배너 노출을 기록한다.
    private fun setUpBannerImpressionTrigger() {
        // Collection runs in the view lifecycle scope and stops with the view. With a 50 ms
        // debounce, emits 20 ms apart yield one impression. The visible check runs at delivery
        // time, so a request made just before the page hides is dropped.
        safelyLaunch(viewLifecycleOwner.lifecycleScope) {
            bannerImpressionFlow
                .debounce(50.milliseconds)
                .filter { visible }
                .catch { }
                .collectLatest {
                    // Without a destination or a loaded banner, the request is discarded and not
                    // retried.
                    val currentDestination = destination ?: return@collectLatest
                    val banner = viewModel.inventoryItem.value ?: return@collectLatest
                    // Records the impression: removeItemFromDestination calls
                    // trackInventoryForDestination and sends the topBannerImpression event.
                    actionHandler.removeItemFromDestination(banner, currentDestination)
                }
        }
    }

    override fun onViewInit() {
        // A new view brings a new RecyclerView, so the cached tracker is dropped and the getter
        // builds one for this view.
        impressionTracker = null
        // Built before the adapter, because the adapter takes the handler for its row actions.
        actionHandler = ArticleActionHandlerImpl(appContext, navigator, scrapLogic, inventoryLogic, screenAnalytics)
        adapter = ArticleListAdapter(viewLifecycleOwner, actionHandler)
        binding.recyclerView.adapter = adapter

        // Runs before the first draw of the list and stops the page-load trace, but only when the
        // host is a BaseActivity.
        binding.recyclerView.doOnPreDraw { notifyParentRefresh() }

        binding.recyclerView.addOnScrollListener(OneShotScrollListener { trackScreenEvent() })

        observeViewModel()
        // A shared flow without replay drops emits made while nothing collects, so banner requests
        // count only after this collector starts.
        setUpBannerImpressionTrigger()
    }

    private fun observeViewModel() {
        // 리전 변경 관찰
        sharedViewModel.destinationLiveData.observe(viewLifecycleOwner) { onDestinationChanged(it) }

        // 상위에서 선택된 카테고리 관찰
        sharedViewModel.categoryLiveData.observe(viewLifecycleOwner) { onCategoryChanged(it) }

        // 아이템 스크랩 이벤트 관찰
        viewModel.startObservingScrapEvents()

        // 아이템 목록 관찰
        viewModel.articleItems.observe(viewLifecycleOwner) { onItemsChanged(it) }

        // 에러 이벤트 관찰
        viewModel.errorEvent.observe(viewLifecycleOwner) { errorHandler(it) }

        // 로딩 상태 관찰
        viewModel.loadingEvent.observe(viewLifecycleOwner) { onOverlayModeChanged(if (it) OverlayMode.MODELESS else OverlayMode.NONE) }
        // True asks for a banner impression. False does nothing.
        viewModel.hasContent.observe(viewLifecycleOwner) { onBannerVisibilityChanged(it) }
    }

    // View model listeners

    private fun onDestinationChanged(destination: Destination) {
        // Stored so the banner collector and a deferred load can read it later.
        this@ArticleListFragment.destination = destination
        adapter.title = destination.regionId

        // 보여지는 게 아니면, 다음에 보여질 때까지 잔여 데이터 업데이트 미루기
        adapter.submitList(null)

        // Example: the destination changes while page B is shown and page A is hidden. B reloads
        // at once, while A only sets the flag and loads when it is selected.
        if (visible) {
            viewModel.loadArticles(destination, category.id)
        } else {
            pendingDestinationUpdate = true
        }
    }

    private fun onCategoryChanged(category: ArticleTagUiModel?) {
        // A null selection or another category's id hides this page. Only a matching id shows it.
        updateVisibility(category?.id == this.category.id)
    }

    private fun onItemsChanged(items: List<CommunityListItem>?) {
        // A null list clears the adapter, just as submitList(null) does on a destination change.
        adapter.submitList(items)
    }

    private fun onOverlayModeChanged(mode: OverlayMode) {
        when (mode) {
            OverlayMode.NONE -> showLoading(false)
            OverlayMode.MODAL -> showModalLoading()
            OverlayMode.MODELESS -> showLoading(true)
        }
    }

    private fun onBannerVisibilityChanged(bannerVisible: Boolean) {
        // 콘텐츠가 있으면 배너 노출 추적을 트리거한다.
        if (bannerVisible) {
            // The request still has to pass the visible filter when it is delivered.
            bannerImpressionFlow.tryEmit(Unit)
        }
    }

    private fun updateVisibility(visible: Boolean) {
        this.visible = visible
        if (visible) {
            bannerImpressionFlow.tryEmit(Unit) // 표시될 때만 추적

            // The flag is only ever set together with a destination, so a null destination here
            // means there is nothing to load.
            destination?.let {
                if (pendingDestinationUpdate) {
                    viewModel.loadArticles(it, category.id)
                    // Cleared after the load, so selecting the same page again keeps the loaded
                    // list instead of reloading it.
                    pendingDestinationUpdate = false
                }
            }
        }
    }

    // Actions and utilities

    private fun notifyParentRefresh() {
        (activity as? BaseActivity)?.stopPageLoadTrace()
    }

    private fun trackScreenEvent() {
        trackAction(R.string.articleListScroll)
    }

    override fun onDone() {
        // Invoked through DoneListener and returns the list to its first row.
        ScrollHelper.scrollToTop(binding.recyclerView)
    }

    override fun readArguments(bundle: Bundle?) {
        // The bundle must hold the "category" key. Callbacks such as onCategoryChanged and
        // onItemImpressed read category.id and fail if it was never set.
        category = ExtrasReader.getRequiredSerializable<ArticleTagUiModel>(bundle, "category")
    }

    /**
     * Turns row and banner actions into scrap changes, navigation, inventory tracking and
     * analytics events. Each method sends its event right after launching its work, without
     * waiting for the result.
     */
    class ArticleActionHandlerImpl(
        private val context: Context,
        private val navigator: Navigator,
        private val scrapLogic: ScrapLogic,
        private val inventoryLogic: InventoryLogic,
        private val userInteraction: AnalyticsEventSender
    ) : ArticleActionHandler {

        override fun onArticleClick(article: CommunityListItem.Article) {
            val event = FaParam("item_id" to article.id, "item_name" to article.title, "content_type" to ScrapType.ARTICLE.contentType)
            // A true value removes the scrap, while false or null adds one. Both branches send the
            // same parameters under different event names.
            if (article.scrapped.value == true) {
                // Launched on a new main-dispatcher scope whose handler ignores errors, so the
                // event below is sent without waiting for the scrap change.
                CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }).launch {
                    scrapLogic.removeDocument(
                        context,
                        DocumentType.ARTICLE,
                        article.id,
                        article.regionId
                    )
                }
                userInteraction.send(R.string.articleUnscrap, event)
            } else {
                CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }).launch {
                    scrapLogic.add(
                        context,
                        ScrapType.ARTICLE,
                        article.id,
                        article.regionId
                    )
                }
                userInteraction.send(R.string.articleScrap, event)
            }
        }

        override fun addItemToDestination(inventoryItem: InventoryItem, destination: Destination) {
            // Navigates to the banner target first, then records the click on the Default
            // dispatcher.
            navigator.resolve(inventoryItem.target)
            safelyLaunch(CoroutineScope(Dispatchers.Default)) {
                inventoryLogic.clickInventoryForDestination(getInventoryId(destination), inventoryItem.id, destination)
            }
            userInteraction.send(R.string.topBannerClick, FaParam("event_id" to inventoryItem.id, "title" to inventoryItem.title))
        }

        override fun removeItemFromDestination(inventoryItem: InventoryItem, destination: Destination) {
            safelyLaunch(CoroutineScope(Dispatchers.Default)) {
                inventoryLogic.trackInventoryForDestination(getInventoryId(destination), inventoryItem.id, destination)
            }
            userInteraction.send(R.string.topBannerImpression, FaParam("event_id" to inventoryItem.id, "title" to inventoryItem.title))
        }

        override fun onArticleDelete(article: CommunityListItem.Article) {
            userInteraction.send(R.string.articleDelete, FaParam("item_id" to article.id))
        }

        override fun onArticleEdit(article: CommunityListItem.Article) {
            navigator.toArticleDetail(article.id, article.regionId)
            // The badge is lowercased, and a null badge is sent as the fixed fallback string.
            userInteraction.send(R.string.articleEdit, FaParam("item_id" to article.id, "badge" to (article.badge?.lowercase() ?: "없음")))
        }

        /**
         * Looked up on every call, so after a destination change the new destination's top-banner
         * inventory id is used.
         */
        private fun getInventoryId(destination: Destination): InventoryId = inventoryLogic.getTopBannerInventoryId(destination)
    }
}
