/*
 * Extensions that bind a page callback or a list-backed adapter to a ViewPager2.
 */
@file:JvmName("ViewPagerExtKt")
package app.binding

import androidx.viewpager2.widget.ViewPager2
import app.adapter.ListBackedAdapter

fun ViewPager2.addPageChangeCallback(onPageSelected: (ViewPager2.OnPageChangeCallback?)) {
    if (onPageSelected == null) {
        return
    }
    // Unregistering first keeps a single registration when the same callback is bound again.
    unregisterOnPageChangeCallback(onPageSelected)
    registerOnPageChangeCallback(onPageSelected)
}

fun <T> ViewPager2.setPagedAdapter(
    adapter: ListBackedAdapter<T, *>?,
    pagedList: List<T>?
) {
    if (adapter == null) {
        return
    }
    pagedList?.let { items ->
        adapter.replaceAll(items)
    }
    // Only a different adapter is set, so rebinding just replaces the items.
    if (adapter !== this.getAdapter()) {
        this.setAdapter(adapter)
    }
}
