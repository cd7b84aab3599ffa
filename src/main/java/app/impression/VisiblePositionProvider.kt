/*
 * Common source of on-screen adapter positions, with one implementation per layout manager type.
 */
package app.impression

interface VisiblePositionProvider {

    fun getVisiblePositions(): List<Int>
}
