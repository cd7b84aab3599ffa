/*
 * Walks a set's elements from the first one by following each node's next link, and stops after as
 * many elements as the map holds rather than at a missing link.
 */
package app.collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Iterates the elements in insertion order by following the links stored for each element.
 */
internal open class PersistentSetIterator<E>(
    nextElement: Any?,
    private val nodes: Map<E, LinkNode>
) : Iterator<E> {

    private var nextElement: Any? = nextElement
    private var visitedCount: Int = 0

    private fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    override fun hasNext(): Boolean = visitedCount < nodes.size

    override fun next(): E {
        ensureHasNext()

        val element = nextElement
        visitedCount += 1
        // An element whose lookup fails, for example after its hash code changed, ends iteration
        // with ConcurrentModificationException instead of following a broken link.
        val node = nodes[element as E]
            ?: throw ConcurrentModificationException(
            "Hash code of an element (" + element + ") has changed after it was added " +
                    "to the persistent set."
        )
        nextElement = node.getNext()

        return element
    }
}
