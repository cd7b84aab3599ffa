/*
 * Search result extending HasReview, whose highlights stay null until set from inside this class.
 */
package com.telretec.triple.api.model.response

open class SearchedDocument<T : Reviewable> : HasReview<T>() {
    var highlights: List<String>? = null
        private set
}
