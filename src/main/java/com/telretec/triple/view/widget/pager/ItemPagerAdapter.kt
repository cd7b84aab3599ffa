package com.telretec.triple.view.widget.pager

import android.util.SparseArray
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter whose pages are items of type T. Items a subclass keeps in cachedItems are not
 * shown at once: they are restored (restoreCachedFragment) when their page becomes the primary one.
 */
abstract class ItemPagerAdapter<T> : PagerAdapter() {

    /** Items created but not yet added to the container, by position. */
    protected val cachedItems = SparseArray<T>()

    private var primary: T? = null

    /** Creates the item of a position the first time the pager asks for it. */
    abstract fun createItem(container: ViewGroup, position: Int): T?

    /** Returns the cached item of the position, or null when none is cached. */
    open fun restoreCachedFragment(container: ViewGroup, position: Int): T? = cachedItems[position]

    /** The item of the page currently shown, null before the pager set one. */
    fun primaryItem(): T? = primary

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        @Suppress("UNCHECKED_CAST")
        primary = restoreCachedFragment(container, position) ?: obj as T
    }
}
