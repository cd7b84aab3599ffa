/*
 * Holds one set element's neighbour links as an immutable value; each with-method returns a new
 * node with one link changed and leaves the receiver untouched, so older set versions keep their
 * links.
 */
package app.collections.persistent

import p1.c_2

/**
 * Links of one element to its neighbours; [c_2.a] marks a missing neighbour.
 */
internal class LinkNode(
    private val previous: Any?,
    private val next: Any?
) {
    constructor() : this(c_2.a, c_2.a)

    constructor(previous: Any?) : this(previous, c_2.a)

    fun hasNext(): Boolean {
        return next !== c_2.a
    }

    fun hasPrevious(): Boolean {
        return previous !== c_2.a
    }

    fun getNext(): Any? = next
    fun getPrevious(): Any? = previous

    fun withNext(newNext: Any?): LinkNode {
        return LinkNode(previous, newNext)
    }

    fun withPrevious(newPrevious: Any?): LinkNode {
        return LinkNode(newPrevious, next)
    }
}
