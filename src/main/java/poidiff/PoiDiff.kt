package poidiff

import androidx.recyclerview.widget.DiffUtil
import app.spot.ListItem

/**
 * Items are the same when they are of the same kind with the same id; contents are compared with
 * equals.
 */
fun getDiffCallback(): DiffUtil.ItemCallback<ListItem> = ListItemDiffCallback

private object ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem::class == newItem::class && oldItem.id == newItem.id

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem == newItem
}
