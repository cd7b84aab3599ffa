/*
 * Adapter that keeps its rows in a CopyOnWriteArrayList and pairs each change with the matching
 * RecyclerView notify call, so the view updates only the affected rows. Most position-based
 * methods log, or return null, false or -1, instead of throwing when the index is out of range;
 * move and set do not. Subclasses supply the view holders, and the list starts as a copy of the
 * constructor argument.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import app.logging.Logger

/**
 * 단순한 배열에 바인딩되는 경우에 사용하는
 * 어댑터
 */
abstract class ListBackedAdapter<T, VH : RecyclerView.ViewHolder>(list: List<T> = ArrayList()) : RecyclerView.Adapter<VH>() {

    /**
     * Renames the JVM getter so it does not clash with the getItems() function.
     */
    @get:JvmName("getItemList")
    val items = CopyOnWriteArrayList<T>(list)

    fun add(item: T) {
        items.add(item)
        // itemCount is read after the add, so it is the new last index: with 3 rows, the notify is
        // for 3.
        notifyItemInserted(itemCount - 1)
    }

    fun addAll(newItems: Collection<T>?) {
        newItems ?: return
        // Read before addAll so the range starts at the first new row: 5 rows plus 2 new ones
        // notifies 2 rows from 5.
        val startPosition = itemCount
        items.addAll(newItems)
        notifyItemRangeInserted(startPosition, newItems.size)
    }

    fun clear() {
        // Saved first, because itemCount is 0 after the clear.
        val oldCount = itemCount
        items.clear()
        notifyItemRangeRemoved(0, oldCount)
    }

    fun clearAndRefresh() {
        items.clear()
        notifyDataSetChanged()
    }

    open fun getItem(position: Int): T? {
        return if (position in 0 until itemCount) {
            items[position]
        } else null
    }

    fun getItems(): List<T> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun indexOf(item: T?): Int {
        return if (item != null) try {
            items.indexOf(item)
        } catch (e: IndexOutOfBoundsException) {
            -1
        } else -1
    }

    fun insert(position: Int, item: T) {
        try {
            items.add(position, item)
            notifyItemInserted(position)
        } catch (e: IndexOutOfBoundsException) {
            Logger.logException(e)
        }
    }

    fun prepend(item: T) {
        insert(0, item)
    }

    fun insertAll(positionInsert: Int, newItems: List<T>) {
        try {
            for (i in newItems.indices.reversed()) {
                items.add(positionInsert, newItems[i]) // Inserted back to front so the original order is kept.
            }
            notifyItemRangeInserted(positionInsert, newItems.size)
        } catch (e: IndexOutOfBoundsException) {
            Logger.logException(e)
        }
    }

    fun isEmpty() : Boolean {
        return items.isEmpty()
    }

    fun move(from: Int, to: Int) {
        // The item is removed first, so to indexes the shortened list: with 4 rows, move(0, 3)
        // puts it last.
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    /**
     * An out-of-range position, including -1 from indexOf, returns false and sends no notify.
     */
    fun removeAt(position: Int): Boolean {
        return try {
            items.removeAt(position)
            notifyItemRemoved(position)
            true
        } catch (e: IndexOutOfBoundsException) {
            false
        }
    }

    fun remove(item: T): Boolean {
        return removeAt(indexOf(item))
    }

    fun removeAll(itemsToRemove: List<T>) {
        // Each entry removes only its first match and sends its own notify.
        for (item in itemsToRemove) {
            remove(item)
        }
    }

    fun replaceAll(newItems: Collection<T>?) {
        newItems ?: return
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun replaceAt(replacePosition: Int, replaceItem: T): Boolean {
        // A stored null also reads as null here, so that slot returns false and stays unchanged.
        return if (getItem(replacePosition) != null) {
            items.removeAt(replacePosition)
            items.add(replacePosition, replaceItem)
            notifyItemChanged(replacePosition)
            true
        } else false
    }

    fun replace(removeItem: T, replaceItem: T): Boolean {
        return replaceAt(indexOf(removeItem), replaceItem)
    }

    fun set(position: Int, item: T) {
        items[position] = item
        notifyItemChanged(position)
    }

    companion object

}
