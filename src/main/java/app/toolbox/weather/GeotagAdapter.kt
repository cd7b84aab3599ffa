package app.toolbox.weather

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import share.BaseItem

/**
 * Shows each geotag with the weather tab header layout, all rows sharing one click listener.
 */
class GeotagAdapter(
    private val handler: GeotagClickListener
) : DiffBindingAdapter<GeotagItem>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: GeotagItem) = R.layout.item_home_weather_tab_header

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: GeotagItem,
        position: Int
    ) {
        // The layout reads the item as model and the listener as handler; position is not used.
        binding.setVariable(BR.model, item)
        binding.setVariable(BR.handler, handler)
    }
}
