/*
 * Pager adapter that inflates each page with data binding from the layout id for its position,
 * binds the page's item and returns the root view as the page.
 */
package app.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class ViewBindingPagerAdapter<T> : BasePagerAdapter<T, View>() {

    protected abstract fun getLayoutId(position: Int): Int

    protected abstract fun bindItem(binding: ViewDataBinding, item: T)

    override fun createItemView(container: ViewGroup, position: Int): View {
        // The view is inflated with attachToParent false and returned without being added to the
        // container.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(container.context), getLayoutId(position), container, false)!!
        bindItem(binding, getItem(position))
        return binding.root
    }

    override fun getItemPosition(`object`: Any): Int {
        // A page is found by the item in its root view's tag; -1 becomes POSITION_NONE, which
        // makes ViewPager remove that page, otherwise its current index is reported.
        val index = indexOfItem(((`object` as View).tag as T))
        return if (index == -1) {
            POSITION_NONE
        } else {
            index
        }
    }
}
