/*
 * Update operations here return a PersistentListBuilderable rather than the Boolean or Unit that
 * MutableList returns. builder gives a MutableList whose build turns it back into this type.
 */
package app.collections

interface PersistentListBuilderable<E> : PersistentList<E>, PersistentCollection<E> {

    fun filter(predicate: (E) -> Boolean): PersistentListBuilderable<E>

    fun removeAt(index: Int): PersistentListBuilderable<E>

    fun add(index: Int, element: E): PersistentListBuilderable<E>

    fun add(element: E): PersistentListBuilderable<E>

    fun addAll(elements: Collection<E>): PersistentListBuilderable<E>

    fun builder(): Builder<E>

    fun remove(element: E): PersistentListBuilderable<E>

    fun removeAll(elements: Collection<E>): PersistentListBuilderable<E>

    fun set(index: Int, element: E): PersistentListBuilderable<E>

    interface Builder<E> : MutableList<E>, MutableCollection<E> {

        fun build(): PersistentListBuilderable<E>
    }
}
