package app.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter over a list of items, one view per page. Each page view carries its item as tag,
 * so subclasses can find the item of a page view again.
 */
abstract class BasePagerAdapter<T, V : View> : PagerAdapter() {

    val items: MutableList<T> = ArrayList()

    protected abstract fun createItemView(container: ViewGroup, position: Int): V

    fun getItem(position: Int): T = items[position]

    fun indexOfItem(item: T?): Int = items.indexOfFirst { it == item }

    /** Replaces the items and redraws the pages. */
    fun setItems(items: List<T>?) {
        this.items.clear()
        items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }

    fun addAll(items: List<T>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /** Redraws the pages with the current items. */
    fun refresh() = notifyDataSetChanged()

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createItemView(container, position)
        view.tag = getItem(position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
