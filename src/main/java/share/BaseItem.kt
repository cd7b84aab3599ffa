package share

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Base of list rows that the diffing adapters compare: rows with the same id are the same item,
 * and an equal row needs no rebind.
 */
abstract class BaseItem(open val id: String) {

    /** The key impressions are tracked under; the id unless a subclass says otherwise. */
    open val itemKey: String get() = id

    companion object {
        fun <T : BaseItem> diffCallback(): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.id == newItem.id

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
        }
    }
}
