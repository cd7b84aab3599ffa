/*
 * Shows the card's action links in a RecyclerView whose layout resource and grid column count
 * depend on the ActionsLayout passed in. bindContent creates an ActionsLinkAdapter and launches
 * two coroutines on externalScope. One feeds it paged links from a Pager over
 * CardActionsDataSource, and the other copies the refresh load state into loading. The span count
 * is an ObservableInt: it is seeded from the current screen width, and onScreenWidthChanged
 * updates the same instance, so bound views follow it. Clicks open the link through interactor and
 * are logged with a 1-based position.
 */
package fenvoria

import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.card.adapter.ActionsLinkAdapter
import card.FenvoRiaContext
import travel.feed.listener.LinkActionListener
import app.fenvoria.CardActionsDataSource
import com.telretec.triple.api.model.response.card.FenvoRia
import com.telretec.triple.api.model.response.card.body.ActionsElement
import com.telretec.triple.api.model.response.card.body.ActionsLayoutStyle.ActionsLayout
import app.extension2.safelyLaunch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import androidx.paging.CombinedLoadStates
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.LoadState

/**
 * 카드 본문에 링크 버튼들을 표시하는 카드 모델
 *
 * 각 버튼이 하나의 Action에 해당한다.
 */
class ActionsCard(
    card: FenvoRia,
    private val layout: ActionsLayout
) : FenvoRiaItem(card), LinkActionListener {

    /**
     * Each layout maps to its own resource, except IMAGE_NORMAL. IMAGE_NORMAL also checks hasImage
     * on the actions value, and a null actions or null value counts as false, so it uses the icon
     * layout.
     */
    override val layoutId: Int
        get() = when (layout) {
            ActionsLayout.IMAGE_TILE -> R.layout.item_region_card_default_actions_image_tile
            ActionsLayout.IMAGE_NORMAL -> if (card.body.actions?.value?.hasImage() == true) {
                R.layout.item_region_card_default_actions_image_normal
            } else {
                R.layout.item_region_card_default_actions_icon_normal
            }
            ActionsLayout.IMAGE_EXTENDED -> R.layout.item_region_card_default_actions_image_extended
            ActionsLayout.IMAGE_DOUBLE_LIST -> R.layout.item_region_card_default_actions_image_double_list
            ActionsLayout.VERTICAL_LIST -> R.layout.item_region_card_default_actions_vertical_list
            ActionsLayout.TEXT_NORMAL -> R.layout.item_region_card_default_texts
        }

    /**
     * Built on first access from the screenWidthDp at that moment, using a different helper for
     * each of the three grid layouts. All other layouts stay fixed at 1 column.
     */
    val spanCount: ObservableInt by lazy {
        when (layout) {
            ActionsLayout.IMAGE_TILE -> {
                val count = spanCountForWidth(context.resources.configuration.screenWidthDp)
                ObservableInt(count)
            }
            ActionsLayout.IMAGE_DOUBLE_LIST -> {
                val count = columnCountForWidth(context.resources.configuration.screenWidthDp)
                ObservableInt(count)
            }
            ActionsLayout.VERTICAL_LIST -> {
                val count = rowCountForWidth(context.resources.configuration.screenWidthDp)
                ObservableInt(count)
            }
            else -> {
                ObservableInt(1)
            }
        }
    }
    /**
     * Returns 1 for every position, so each link fills exactly one of the spanCount columns.
     */
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup = SingleSpanSizeLookup()

    override fun onLinkClick(action: ActionsElement.Link) {
        // Before bindContent assigns an ActionsLinkAdapter, the fallback -1 is logged as position
        // 0. Otherwise the adapter index is shifted to 1-based, so index 2 is logged as 3.
        val position = (adapter as? ActionsLinkAdapter)?.indexOf(action) ?: -1

        interactor.openActionLink(action)
        eventLogger.onActionLinkClicked(this, action, position + 1)
    }

    /**
     * A long click only logs, through onActionClicked, and does not open the link.
     */
    override fun onLinkLongClick(action: ActionsElement.Link) {
        val position = (adapter as? ActionsLinkAdapter)?.indexOf(action) ?: -1
        eventLogger.onActionClicked(this, action, position + 1)
    }

    /**
     * Returns without setting an adapter when the card body has no actions. Each call builds a
     * fresh adapter and launches new collectors.
     */
    override fun bindContent() {
        val actions = card.body.actions ?: return

        val innerAdapter = ActionsLinkAdapter(layout, this)

        // Only changes in refresh pass through, so loading is not reset on every load-state emission.
        externalScope.launch {
            innerAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .collect(LoadingStateCollector(this@ActionsCard))
        }

        // The Pager calls its factory whenever paging needs a new source, so each source gets a
        // new CardActionsDataSource sharing this card, its context and client. The paging config
        // comes from the links already in the body.
        safelyLaunch(externalScope) {
            val cardContext = FenvoRiaContext(tripId, destination)
            val layoutConfig = createLayoutConfig(actions.value.links)
            Pager(layoutConfig) {
                CardActionsDataSource(card, cardContext, client)
            }
                .flow
                .collect(LinkCollector(innerAdapter))
        }

        initItemDecoration()
        observeLastItemDecoration(innerAdapter)
        // The adapter is assigned only after both collectors are started on innerAdapter, and this
        // is what onLinkClick's position lookup later reads.
        adapter = innerAdapter
    }

    private class LoadingStateCollector(private val card: ActionsCard) : FlowCollector<CombinedLoadStates> {
        override suspend fun emit(value: CombinedLoadStates) {
            // loading is true only while refresh is a LoadState.Loading.
            card.loading.set(value.refresh is LoadState.Loading)
        }
    }

    /**
     * Each PagingData the Pager emits is handed to the adapter, which replaces its current data.
     */
    private class LinkCollector(private val adapter: ActionsLinkAdapter) : FlowCollector<PagingData<ActionsElement.Link>> {
        override suspend fun emit(value: PagingData<ActionsElement.Link>) {
            adapter.submitData(value)
        }
    }

    private class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = 1
    }

    fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup = spanSizeLookup

    /**
     * Mutates the existing ObservableInt rather than replacing it, so bindings observing spanCount
     * update. Other layouts keep 1.
     */
    override fun onScreenWidthChanged(screenWidthDp: Int) {
        when (layout) {
            ActionsLayout.IMAGE_TILE -> {
                spanCount.set(spanCountForWidth(screenWidthDp))
            }
            ActionsLayout.IMAGE_DOUBLE_LIST -> {
                spanCount.set(columnCountForWidth(screenWidthDp))
            }
            ActionsLayout.VERTICAL_LIST -> {
                spanCount.set(rowCountForWidth(screenWidthDp))
            }
            else -> {
                // Nothing
            }
        }
    }
}
