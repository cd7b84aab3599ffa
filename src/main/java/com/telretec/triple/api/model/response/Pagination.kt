/*
 * Holds page and size values that only this class can assign; outside code can read them but not
 * change them.
 */
package com.telretec.triple.api.model.response

class Pagination {
    var page: Int = 0
        private set
    var size: Int = 0
        private set

    companion object {
        @JvmStatic
        fun empty(): Pagination {
            return Pagination().apply {
                page = 0
                size = 1
            }
        }
    }
}
