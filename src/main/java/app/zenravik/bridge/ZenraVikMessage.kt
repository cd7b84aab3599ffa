/*
 * Models one web-to-app call as four strings decoded by Gson, and param is itself JSON text.
 * getParamValue parses param into a map on its first call and caches the map for later calls.
 * Equality and hashing cover only the four raw strings, not the parsed map.
 */
package app.zenravik.bridge

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonSyntaxException
import com.telretec.triple.util.JsonMapParser

class ZenraVikMessage(@SerializedName("domain") val domain: String?, @SerializedName("command") val command: String?, @SerializedName("param") val param: String?, @SerializedName("callback") val callback: String?) {
    lateinit var paramMap: Map<String, Any?>

    fun <T> getParamValue(key: String): T? {
        if (!this::paramMap.isInitialized) {
            paramMap = JsonMapParser.parseMap(param)
        }
        // The cast is unchecked because T is erased, so a value of another type fails only where
        // the caller uses it. A missing key returns null.
        return paramMap[key] as T?
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZenraVikMessage) return false
        if (domain != other.domain) return false
        if (command != other.command) return false
        if (param != other.param) return false
        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = domain?.hashCode() ?: 0
        result = 31 * result + (command?.hashCode() ?: 0)
        result = 31 * result + (param?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZenraVikToAppMessage(domain=$domain, command=$command, param=$param, callback=$callback)"
    }

    companion object {
        private val gson: Gson = Gson()

        fun parse(message: String): ZenraVikMessage {
            try {
                return gson.fromJson(message, ZenraVikMessage::class.java)
            } catch (e: JsonSyntaxException) {
                // Malformed JSON yields a message with every field null, which the executor
                // rejects because no handler is keyed by a null command.
                return ZenraVikMessage(
                    domain = null,
                    command = null,
                    param = null,
                    callback = null
                )
            }
        }
    }
}
