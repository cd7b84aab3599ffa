/*
 * Holds argument key strings; only photoFirstKey is visible outside the object.
 */
package app.extras

object ArgumentKeys {
    private const val nameKey = "name"
    val photoFirstKey: String = "photo_first"
}
