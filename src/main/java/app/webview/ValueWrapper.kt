/*
 * Holds any non-null value and shows it exactly as that value's own toString.
 */
package app.webview

class ValueWrapper(
    private val value: Any
) {
    override fun toString(): String {
        return value.toString()
    }
}
