/*
 * Set contract whose add and remove return a set of the same type.
 */
package app.collections

interface PersistentSetBuilderable<E> : PersistentSet<E>, PersistentCollection<E> {

    fun add(element: E): PersistentSetBuilderable<E>

    fun remove(element: E): PersistentSetBuilderable<E>
}
