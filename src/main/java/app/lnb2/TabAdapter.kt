/*
 * Binds LnbTab items into equal-width LNB cells and forwards taps to ScrollHelper.onTabClick.
 */
package app.lnb2

import android.app.Activity
import androidx.databinding.ViewDataBinding
import app.BR
import app.R
import app.adapter.BaseBindingAdapter
import app.extension.windowWidth
import app.view.setOnSingleClickListener

class TabAdapter(
    private val activity: Activity,
    private val handler: ScrollHelper
) : BaseBindingAdapter<LnbTab>() {

    /**
     * Cached window width; each cell gets this divided by the item count, so 1080 over 5 tabs
     * gives 216.
     */
    private var totalWidth: Int = computeTotalWidth()

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_lnb
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: LnbTab) {
        binding.setVariable(BR.tab, item)
        binding.setVariable(BR.itemWidth, totalWidth / itemCount)
        binding.root.setOnSingleClickListener {
            handler.onTabClick(item)
        }
    }

    private fun computeTotalWidth(): Int {
        return activity.windowWidth()
    }

    /**
     * Call after the window size changes; it rebinds every row so the cells pick up the new width.
     */
    fun updateItemWidth() {
        totalWidth = computeTotalWidth()
        notifyDataSetChanged()
    }
}
