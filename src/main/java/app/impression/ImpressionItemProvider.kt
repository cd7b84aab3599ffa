/*
 * Supplies a key and an impression option for each adapter position.
 */
package app.impression

interface ImpressionItemProvider {
    fun getItemKey(position: Int): String

    fun getItemOption(position: Int): ImpressionOption = ImpressionOption.halfVisible
}
