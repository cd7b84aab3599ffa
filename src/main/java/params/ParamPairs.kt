package params

/** Key/value pairs for analytics params; every name builds the same `key to value` pair. */
object ParamPairs {
    @JvmStatic
    fun <V> of(key: String, value: V): Pair<String, V> = key to value

    @JvmStatic
    fun <V> pair(key: String, value: V): Pair<String, V> = key to value

    @JvmStatic
    fun <V> param(key: String, value: V): Pair<String, V> = key to value
}
