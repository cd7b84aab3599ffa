/*
 * Maps each media column to its cursor position, and indexOf throws when a column was never put.
 */
package app.media2

class ColumnIndexMap {
    private val indices = mutableMapOf<MediaColumn, Int>()

    fun indexOf(column: MediaColumn): Int = indices[column]!!

    fun indexOrNull(column: MediaColumn) = indices[column]

    fun put(column: MediaColumn, index: Int) {
        indices[column] = index
    }
}
