/*
 * Small extensions for integer comparison, null-tolerant checks on strings and booleans, decimal
 * rounding and whole-degree text for a float.
 */
package app.extension2

fun Int.isGreaterThan(other: Int): Boolean {
    return this > other
}

val String?.isNotNullOrEmpty: Boolean
    get() = this.isNullOrEmpty().not()

@JvmName("isNotNullOrEmptyCall")
fun String?.isNotNullOrEmpty(): Boolean = isNotNullOrEmpty

val Boolean?.isFalseOrNull: Boolean
    get() = this == null || this == false

val Boolean?.isTrueOrNull: Boolean
    get() = this == null || this == true

val Boolean?.isTrue: Boolean
    get() = this == true

fun Double.roundTo(roundingScale: Int): Double {
    // Multiplies 10 in roundingScale times, so a scale of zero or less gives 1.0; for 3.14159 with
    // scale 2, rint(314.159) / 100 = 3.14.
    val s = (1..roundingScale).fold(1.0) { acc, _ -> acc.times(10) }
    return Math.rint(this * s) / s
}

fun Float?.toDegreeString(): String {
    val floatValue = this ?: return ""
    val value = if (Math.abs(floatValue) < 1) {
        Math.abs(floatValue)
    } else {
        floatValue
    }
    val degree = value.toInt()
    return "$degree°"
}
