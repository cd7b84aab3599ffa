/*
 * Paged adapter for itinerary previews. It takes each row's layout from the item's layoutRes and
 * binds the item, the UserItineraryListViewModel and the ContentEventListener into it. Rows are
 * diffed with BaseItem's shared callback.
 */
package lounge

import app.adapter.PagingBindingAdapter
import androidx.databinding.ViewDataBinding
import listener.ContentEventListener
import app.feature.item.ItineraryPreviewItem
import share.BaseItem
import feature.lounge.viewmodel.UserItineraryListViewModel

class MediaItemDelegate(
    private val viewModel: UserItineraryListViewModel,
    private val handler: ContentEventListener,
) : PagingBindingAdapter<ItineraryPreviewItem>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: ItineraryPreviewItem) = item.layoutRes

    /**
     * The item may be null and is bound as is, so these layouts must accept a null item.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ItineraryPreviewItem?, position: Int) {
        // Ids of the generated BR variables
        binding.setVariable(49, item)
        binding.setVariable(101, viewModel)
        binding.setVariable(31, handler)
    }
}
