package app.extension2

/**
 * Joins the elements into a string. When [limit] is non-negative, only the first [limit] elements are
 * appended, followed by [truncated] without a separator.
 */
fun <T> Iterable<T>.joinToStringWithLimit(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((T) -> CharSequence)? = null): String {
    val builder = StringBuilder()
    builder.append(prefix)
    var count = 0
    for (element in this) {
        // Counting before the limit check lets the loop stop on the first element past the limit,
        // so count ends above the limit only when elements were left out.
        count++
        if (limit >= 0 && limit < count) {
            break
        }
        if (count > 1) {
            builder.append(separator)
        }
        builder.append(transform?.invoke(element) ?: element)
    }
    // With limit 2, [a, b, c] gives "a, b..." while [a, b] gives "a, b" with no truncation marker.
    if (limit >= 0 && limit < count) {
        builder.append(truncated)
    }
    return builder.append(postfix).toString()
}


fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList<T>(this)
