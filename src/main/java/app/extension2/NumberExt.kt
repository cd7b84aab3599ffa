package app.extension2

fun <T : Number> T?.orDefault(or: T): T {
    return this ?: or
}

@Suppress("UNCHECKED_CAST")
fun <T : Number> T?.orZero(): T {
    // The fallback is always the Int 0, whatever T is.
    return this ?: 0 as T
}
