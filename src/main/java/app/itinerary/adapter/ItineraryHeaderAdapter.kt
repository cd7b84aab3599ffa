/*
 * Binds header entries of type ItineraryListItem2, using the layout resource id as the view type.
 * getItemViewType picks the layout and getLayoutRes hands it straight back. The listener can be
 * swapped after construction.
 */
package app.itinerary.adapter

import app.adapter.BaseBindingAdapter
import androidx.databinding.ViewDataBinding
import com.telretec.triple.feature.itinerary.ItineraryItemListener
import com.telretec.triple.feature.itinerary.ItineraryListItem2
import resources.BR
import resources.R

class ItineraryHeaderAdapter(
    private var handler: ItineraryItemListener?
) : BaseBindingAdapter<ItineraryListItem2>() {

    // The view type is the layout resource itself.
    override fun getLayoutRes(viewType: Int): Int {
        return viewType
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ItineraryListItem2) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
    }

    /**
     * A new handler only reaches rows bound after this call, because bindItem reads the field at
     * bind time.
     */
    fun setHandler(handler: ItineraryItemListener?) {
        this.handler = handler
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ItineraryListItem2.ItineraryAddItem -> R.layout.item_itinerary_featured_add_button
            is ItineraryListItem2.FeaturedImageModel -> R.layout.item_itinerary_featured_image
            // A position with no item still gets a row, inflated from the empty layout.
            null -> R.layout.item_empty
        }
    }
}
