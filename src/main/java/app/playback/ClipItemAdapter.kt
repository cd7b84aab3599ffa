/*
 * Binds a clip's resource items into item_clip_resource rows, passing each item, its position and
 * the shared handler, and reports impression keys.
 */
package app.playback

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.clip.ui.ClipResourceUiModel
import app.di2.R
import app.impression.ImpressionItemProvider
import com.telretec.triple.feature.clip.detail.ClipDetailViewModel
import share.BaseItem

internal class ClipItemAdapter(
    private val handler: ClipDetailViewModel,
) : DiffBindingAdapter<ClipResourceUiModel>(BaseItem.diffCallback()), ImpressionItemProvider {

    override fun getItemKey(position: Int): String {
        // Keys join position and id, so the same id at positions 2 and 3 gives "2 x" and "3 x",
        // and a null item gives "2 null".
        val item = getItem(position)
        return "$position ${item?.id}"
    }

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: ClipResourceUiModel,
        position: Int
    ) {
        // data binding variable ids
        binding.setVariable(49, item)
        binding.setVariable(64, position)
        binding.setVariable(31, handler)
    }

    /**
     * Every item uses the same layout, whatever its content.
     */
    override fun getItemLayout(item: ClipResourceUiModel): Int {
        return R.layout.item_clip_resource
    }
}
