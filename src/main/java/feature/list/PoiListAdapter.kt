/*
 * Paged data-binding adapter that lays out POI rows and a cluster header. Each row binding gets
 * the shared screen model, the item, its position and the handler. Scrap toggles are pushed
 * straight into the loaded items' observable state rather than through a new page.
 */
package feature.list

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.PagingBindingAdapter
import app.di2.AppResources
import app.di2.BR

class PoiListAdapter(private val handler: PoiItemHandler) :
    PagingBindingAdapter<PoiListItem>(DIFF_CALLBACK) {
    /**
     * Stays null until setActivityUiModel is called; storing it does not rebind rows already on
     * screen.
     */
    private var activityUiModel: PoiListActivityUiModel? = null

    fun getPoiItems(): List<PoiListItem.PoiItem> {
        // Covers only the loaded snapshot and drops the cluster header.
        return snapshot().items.filterIsInstance<PoiListItem.PoiItem>()
    }

    fun setActivityUiModel(activityUiModel: PoiListActivityUiModel) {
        this.activityUiModel = activityUiModel
    }

    fun updateScraped(poiId: String, scraped: Boolean) {
        // Every loaded row with a matching id is updated, and bound views observing scrapState
        // refresh without a diff.
        getPoiItems().filter { it.id == poiId }.map { it.scrapState.set(scraped) }
    }

    override fun getItemLayout(item: PoiListItem): Int {
        return when (item) {
            is PoiListItem.PoiItem -> AppResources.ResourceIdTable.poiItemLayout
            is PoiListItem.ClusterHeaderItem -> AppResources.ResourceIdTable.clusterHeaderLayout
        }
    }

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: PoiListItem?,
        position: Int,
    ) {
        when (item) {
            is PoiListItem.PoiItem -> {
                binding.setVariable(BR.activityUiModel, activityUiModel)
                binding.setVariable(BR.model, item)
                binding.setVariable(BR.position, position)
                binding.setVariable(BR.handler, handler)
                // Runs on every bind, so a row that is rebound reports its position again.
                handler.onItemBind(item.poi, item.note, position)
            }
            is PoiListItem.ClusterHeaderItem -> {
                // Binds null when the screen model is unset or has no cluster count.
                binding.setVariable(BR.clusterTotalCount, activityUiModel?.clusterCount)
            }
            // A null item is a paging placeholder and gets no bindings.
            null -> {}
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PoiListItem>() {
            // Every ClusterHeaderItem shares the id "ClusterHeader", so headers are always treated
            // as the same item.
            override fun areItemsTheSame(oldItem: PoiListItem, newItem: PoiListItem) = oldItem.id == newItem.id
            // PoiItem compares by poi and note only; ClusterHeaderItem keeps reference equality,
            // so a new header instance counts as changed content and is rebound.
            override fun areContentsTheSame(oldItem: PoiListItem, newItem: PoiListItem) = oldItem == newItem
        }
    }
}
