package app.extension2

fun <T : Number> T?.orDefault(or: T): T {
    return this ?: or
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Number> T?.orZero(): T {
    // The fallback is a zero of T's own type.
    return this ?: when (T::class) {
        Long::class -> 0L
        Double::class -> 0.0
        Float::class -> 0f
        Short::class -> 0.toShort()
        Byte::class -> 0.toByte()
        else -> 0
    } as T
}
