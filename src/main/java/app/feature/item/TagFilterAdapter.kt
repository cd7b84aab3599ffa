/*
 * Binds the tag list of a ReviewListDataFilter to clickable chips. Each tap flips the tag's
 * selected flag and reports the tag to the handler, while hasTags tells views whether any tags
 * exist.
 */
package app.feature.item

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.di2.BR
import app.di2.R
import listener.TagMenuListener
import app.view.setOnSingleClickListener

class TagFilterAdapter(
    val dataFilter: ReviewListDataFilter,
    val handler: TagMenuListener
) {

    /**
     * Listing tagsState as a dependency makes this flag notify whenever the tag list is replaced;
     * get recomputes it and returns false for a null or empty list.
     */
    val hasTags = object : ObservableBoolean(dataFilter.tagsState) {
        override fun get(): Boolean {
            return !(dataFilter.tagsState.get().isNullOrEmpty())
        }
    }

    val adapter = object : BaseBindingAdapter<TagFilter>() {

        override fun getLayoutRes(viewType: Int) = R.layout.item_lounge_review_header_filter

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: TagFilter) {
            binding.setVariable(BR.item, item)
            binding.root.setOnSingleClickListener { toggleTag(item, this@TagFilterAdapter, it) }
        }

        private fun toggleTag(tag: TagFilter, adapter: TagFilterAdapter, view: View) {
            tag.selected.set(!tag.selected.get())
            adapter.handler.onTagSelected(tag)
        }
    }
}
