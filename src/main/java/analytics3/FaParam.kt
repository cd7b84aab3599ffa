/*
 * Collects analytics parameters in a mutable map through chainable methods that return the same
 * instance. putPair, putAllNonNull and merge drop null values, while put and addParams store them.
 * getNonNullParams filters nulls out when the map is read. The companion shortens UUIDs in names
 * and builds an item_id parameter.
 */
package analytics3

import android.os.Bundle
import app.extension.putValue
import java.util.regex.Pattern

class FaParam {

    constructor() {

    }

    constructor(vararg params: Pair<String, Any?>) {
        params.forEach {
            putPair(it)
        }
    }

    private val params = mutableMapOf<String, Any?>()

    fun addParams(params: Map<String, Any?>?): FaParam {
        params?.forEach { (k, v) ->
            put(k, v)
        }

        return this
    }

    fun merge(faParam: FaParam): FaParam {
        // Copies only the other instance's non-null entries, overwriting any existing keys.
        params.putAll(faParam.getNonNullParams())
        return this
    }

    fun putAllNonNull(vararg params: Pair<String, Any?>): FaParam {
        this.params.putAll(params.filterNot { it.second == null })
        return this
    }

    /**
     * Equality and hashCode depend only on the map, so a key stored with null differs from an
     * absent key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FaParam

        if (params != other.params) return false

        return true
    }

    fun put(key: String, value: Any?): FaParam {
        params[key] = value
        return this
    }

    fun putPair(entry: Pair<String, Any?>): FaParam {
        if (entry.second != null) {
            put(entry.first, entry.second)
        }
        return this
    }

    /**
     * Unlike getNonNullParams, this passes every entry to putValue, null values included.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            params.forEach { (k, v) ->
                putValue(k, v)
            }
        }
    }

    override fun hashCode(): Int = params.hashCode()

    fun getNonNullParams(): Map<String, Any?> = params.filterValues { it != null }

    override fun toString(): String = "FaParam(args=$params)"

    companion object {
        private val regionPathPattern =
            Pattern.compile("(/regions/\\p{XDigit}{8})-\\p{XDigit}{4}-\\p{XDigit}{4}-\\p{XDigit}{4}-\\p{XDigit}{12}")

        private val uuidPattern =
            Pattern.compile("(\\p{XDigit}{8})-(\\p{XDigit}{4})-\\p{XDigit}{4}-\\p{XDigit}{4}-\\p{XDigit}{12}")

        // Shortens region UUIDs and other UUIDs in the name, then caps it at 100 characters.
        fun sanitize(name: String?): String? {
            return name?.run {
                // The region pattern runs first, so '/regions/' followed by a full UUID keeps only
                // the first 8 hex digits. Any other UUID then keeps its first 8 and next 4 digits
                // joined, e.g. 12345678-abcd-... becomes 12345678abcd.
                regionPathPattern
                        .matcher(this)
                        .replaceAll("$1")
                        .let {
                            uuidPattern
                                    .matcher(it)
                                    .replaceAll("$1$2")
                        }
                        .take(100)
            }
        }

        /**
         * A null id yields an empty FaParam, because putPair skips null values.
         */
        fun forItem(id: String?): FaParam {
            return FaParam("item_id" to id)
        }
    }
}
