/*
 * Shows itinerary rows in one layout and sends a tap on a row's root view to the listener with
 * that row's model. It also provides a key for each position as an ImpressionItemProvider.
 */
package app.ui.reply

import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.di2.BR
import app.di2.R
import app.feature.date.ItineraryListener
import app.feature.profile.ItineraryUiModel
import app.impression.ImpressionItemProvider
import app.binding.setClickListener

class ItineraryAdapter(private val handler: ItineraryListener): BaseBindingAdapter<ItineraryUiModel>(),
    ImpressionItemProvider {

    override fun getItemKey(position: Int): String {
        // When no item is found at the position, a key built from the position is used instead,
        // e.g. position 3 gives ItineraryUiModel:3.
        return getItem(position)?.id ?: "ItineraryUiModel:$position"
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_recommendation_itinerary
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ItineraryUiModel) {
        binding.setVariable(BR.item, item)

        // The listener is set again on each bind, so it captures the item currently bound to this
        // view.
        binding.root.setClickListener {
            handler.onItinerarySelected(item.model)
        }
    }

}
