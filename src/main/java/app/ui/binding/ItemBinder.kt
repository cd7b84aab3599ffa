/*
 * Binds a nullable item with its position and exposes an item.
 */
package app.ui.binding

interface ItemBinder<T> {
    val item: T?
    fun bind(item: T?, position: Int)
}
