package app.util

/**
 * Compares two dotted version names part by part as numbers, e.g. "7.9.0" comparedTo "7.19.0" is
 * below zero. A missing or non-numeric part counts as 0, and a null version is lower than any
 * other.
 */
infix fun String?.comparedTo(other: String?): Int {
    if (this == null || other == null) return compareValues(this, other)
    val left = split(".")
    val right = other.split(".")
    for (index in 0 until maxOf(left.size, right.size)) {
        val a = left.getOrNull(index)?.trim()?.toIntOrNull() ?: 0
        val b = right.getOrNull(index)?.trim()?.toIntOrNull() ?: 0
        if (a != b) return a.compareTo(b)
    }
    return 0
}
