/*
 * Fallback provider that reports no visible positions for unsupported layout managers.
 */
package app.impression

class EmptyVisiblePositions : VisiblePositionProvider {

    override fun getVisiblePositions(): List<Int> {
        return emptyList()
    }
}
