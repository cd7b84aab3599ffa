/*
 * Keeps insertion order in an immutable set by storing a LinkNode with neighbour links for each
 * element, plus the first and last elements. add and remove never change the receiver; they
 * rebuild the affected nodes and return a new set. Iteration starts at firstElement and follows
 * getNext links through PersistentSetIterator.
 */
package app.collections.persistent

import app.collections.g_2
import n1.d_2
import p1.c_2

/**
 * Persistent set that keeps insertion order by storing, for each element, the links to its
 * neighbours in a persistent map.
 */
internal class PersistentOrderedSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: d_2<E, LinkNode>
) : AbstractSet<E>(),
    g_2<E> {

    override val size: Int
        get() {
            return hashMap.size
        }

    override fun iterator(): Iterator<E> {
        return PersistentSetIterator(firstElement, hashMap)
    }

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override fun add(element: E): g_2<E> {
        if (hashMap.containsKey(element)) return this

        // An empty set has no last node to relink, so the first element gets a node with no links
        // and becomes both first and last.
        if (isEmpty()) {
            val newHashMap = hashMap.x(element, LinkNode())
            return PersistentOrderedSet(element, element, newHashMap)
        } else {
            val newHash = hashMap.get(lastElement)!!
            val newHashMap = hashMap
                .x(lastElement as E, newHash.withNext(element))
                .x(element, LinkNode(previous = lastElement))
            return PersistentOrderedSet(firstElement, element, newHashMap)
        }
    }

    override fun remove(element: E): g_2<E> {
        val node = hashMap[element] ?: return this

        // The neighbours are relinked to skip the removed element, e.g. removing b from a, b, c
        // gives a next link to c and c a previous link to a.
        var newHashMap = hashMap.y(element)

        if (node.hasPrevious()) {
            val newNode = newHashMap[node.getPrevious() as E]!!
            newHashMap = newHashMap.x(
                node.getPrevious() as E,
                newNode.withNext(node.getNext())
            )
        }
        if (node.hasNext()) {
            val newNode = newHashMap[node.getNext() as E]!!
            newHashMap = newHashMap.x(
                node.getNext() as E,
                newNode.withPrevious(node.getPrevious())
            )
        }

        // Removing the head makes its next element the new first; removing the only element yields
        // the missing-neighbour marker for both ends.
        val newFirst = if (!node.hasPrevious()) node.getNext() else this.firstElement
        val newLast = if (!node.hasNext()) node.getPrevious() else this.lastElement

        return PersistentOrderedSet(newFirst, newLast, newHashMap)
    }

    companion object {
        private val EMPTY = PersistentOrderedSet<Any?>(c_2.a, c_2.a, d_2.f.a())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): g_2<E> = EMPTY as g_2<E>
    }
}
