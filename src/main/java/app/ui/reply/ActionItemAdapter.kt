/*
 * Binds each community filter row to one header layout, passing the row as the filter variable and
 * the shared listener as the handler.
 */
package app.ui.reply

import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.di2.BR
import app.di2.R
import app.feature.date.TagFilterListener
import app.feature.profile.CommunityFilterUiModel

class ActionItemAdapter(private val handler: TagFilterListener): BaseBindingAdapter<CommunityFilterUiModel>()  {

    /**
     * Every view type maps to this same layout.
     */
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_community_post_header
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: CommunityFilterUiModel) {
        binding.setVariable(BR.filter, item)
        binding.setVariable(BR.handler, handler)
    }

}
