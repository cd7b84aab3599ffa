/*
 * Binds clip users into item_clip_user rows with the item and the shared handler; unlike
 * ClipItemAdapter it binds no position and reports no impression keys.
 */
package app.playback

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.clip.ui.ClipUserUiModel
import app.di2.R
import com.telretec.triple.feature.clip.detail.ClipDetailViewModel
import share.BaseItem

internal class ClipSecondaryAdapter(
    private val handler: ClipDetailViewModel,
) : DiffBindingAdapter<ClipUserUiModel>(BaseItem.diffCallback()) {

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: ClipUserUiModel,
        position: Int
    ) {
        // data binding variable ids
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
    }

    override fun getItemLayout(item: ClipUserUiModel): Int {
        return R.layout.item_clip_user
    }
}
