/*
 * Wraps an Identifiable source; out makes Indexable<Sub> usable as Indexable<Identifiable>.
 */
package com.telretec.triple.api.model.response

interface Indexable<out T : Identifiable> {
    val source: T

}
