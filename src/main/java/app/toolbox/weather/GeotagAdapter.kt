/*
 * Binds each geotag row of a diffing list to its layout, handing the row both its item and the
 * shared click listener.
 */
package app.toolbox.weather

import com.telretec.triple.BR
import com.telretec.triple.R
import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import share.BaseItem

class GeotagAdapter(
    private val handler: GeotagClickListener
) : DiffBindingAdapter<GeotagItem>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: GeotagItem) = R.layout.item_toolbox_geotag

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: GeotagItem,
        position: Int
    ) {
        // Setting both variables on each bind replaces whatever a recycled row held before.
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
    }
}
