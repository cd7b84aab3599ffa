/*
 * Read-only list contract whose default subList returns an offset view over the source list
 * instead of a copy.
 */
package app.collections

import app.collections.util.IndexChecks

interface PersistentList<out E> : List<E>, PersistentCollection<E> {

    override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> = SubList(this, fromIndex, toIndex)

    /** A view of [source] from [fromIndex] (inclusive) to [toIndex] (exclusive). */
    private class SubList<E>(
        private val source: PersistentList<E>,
        private val fromIndex: Int,
        private val toIndex: Int
    ) : AbstractList<E>(), PersistentList<E> {
        private var _size: Int

        init {
            // The range is checked once here, so get only needs to check the local index before
            // shifting it by fromIndex.
            IndexChecks.checkRange(fromIndex, toIndex, source.size)
            _size = toIndex - fromIndex
        }

        override val size: Int
            get() = _size

        override fun get(index: Int): E {
            IndexChecks.checkIndex(index, _size)
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> {
            IndexChecks.checkRange(fromIndex, toIndex, _size)
            // Reuses the parent source with shifted bounds, so nested views never chain: view
            // 2..6, then subList(1, 3), reads source indices 3..5.
            return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
