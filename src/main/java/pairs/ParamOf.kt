package pairs

/** One analytics parameter (key, value) for FaParam. */
fun paramOf(key: String, value: Any?): Pair<String, Any?> = key to value
