/*
 * Pager adapter whose pages are views that bind themselves: createView builds a page, and
 * ItemBinder.bind gives it its item and position.
 */
package app.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemBinder

abstract class ViewPagerAdapter<T, V> : BasePagerAdapter<T, V>() where V : View, V : ItemBinder<T> {

    protected abstract fun createView(context: Context): V

    override fun createItemView(container: ViewGroup, position: Int): V {
        val view = createView(container.context)
        view.bind(getItem(position), position)
        return view
    }

    override fun getItemPosition(`object`: Any): Int {
        // The page is located through the item it holds; an item no longer present gives
        // POSITION_NONE so ViewPager removes the page, otherwise its current index.
        val index = indexOfItem((`object` as ItemBinder<T>).item)
        return if (index == -1) {
            POSITION_NONE
        } else {
            index
        }
    }
}
