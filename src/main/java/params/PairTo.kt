package params

/** Builds one analytics parameter pair, as `to` does. */
infix fun <V> String.pairTo(value: V): Pair<String, V> = this to value
