/*
 * Binds each Spot to a map item layout inside a pager. One flag chooses between the card layout
 * and the plain layout, and the shared listener is told after each spot is bound.
 */
package app.map

import androidx.databinding.ViewDataBinding
import app.BR
import app.R
import app.listener.SpotListener
import app.pager.ViewBindingPagerAdapter
import app.spot.Spot

class SpotListAdapter(
    private val eventHandler: SpotListener,
    private val isCardLayout: Boolean,
    private val showSpotPrice: Boolean
) : ViewBindingPagerAdapter<Spot>() {

    override fun getLayoutId(position: Int) = if (isCardLayout) {
        R.layout.item_card_poi_on_map
    } else {
        R.layout.item_poi_on_map
    }

    override fun bindItem(binding: ViewDataBinding, item: Spot) = binding.run {
        setVariable(BR.item, item)
        setVariable(BR.eventHandler, eventHandler)
        setVariable(BR.isInCard, isCardLayout)
        setVariable(BR.showSpotPrice, showSpotPrice)

        // Every item after the first gets the spot before it as removeMarginLeft. The first item
        // leaves that variable unset.
        if (indexOfItem(item) > 0) {
            setVariable(BR.removeMarginLeft, getItem(indexOfItem(item) - 1))
        }

        eventHandler.onSpotBound(this@SpotListAdapter, item)
    }
}
