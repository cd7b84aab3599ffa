/*
 * Like ItemListener plus onSelect, but declared separately rather than extending it.
 */
package app.listener

interface ItemSelectListener<T> {
    fun onAdd(item: T)
    fun onRemove(item: T)
    fun onSelect(item: T)
}
