package app.util

/** Orders version texts like "5.12.1" by their dot-separated numbers; a missing part counts as 0. */
object TextComparator {

    fun compare(a: String, b: String): Int {
        val left = a.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val right = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(left.size, right.size)) {
            val c = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
