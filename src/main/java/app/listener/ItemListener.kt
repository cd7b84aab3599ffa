/*
 * Generic add and remove callbacks for items of type T.
 */
package app.listener

interface ItemListener<T> {
    fun onAdd(item: T)
    fun onRemove(item: T)
}
