/*
 * Reads typed values from Android Intent extras and Bundles, accepting the key in either camelCase
 * or snake_case spelling and coercing values of another type. Each public getter goes through
 * fetchFromIntent or fetchFromBundle, which finds the first spelling present and passes it to a
 * private parse function. Scalar parsers return the stored value if it already has the wanted
 * type; otherwise they convert it through its string form with altConvert, logging a
 * NumberFormatException and yielding null. OrDefault getters turn null into the default. Required
 * getters first check that the container is non-null and the key is present, then throw
 * NetworkException if the value still comes back null.
 */
package app.extras

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.error5.NetworkException
import app.logging.Logger
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.text.MatchResult

object ExtrasReader {
    /**
     * Built once and passed to Regex.replace in toCamelCase; it uppercases the letter captured
     * after an underscore, so the underscore itself is dropped.
     */
    private val camelCaseReplacer: (MatchResult) -> CharSequence = { upperCaseGroup(it) }
    /**
     * Used by toSnakeCase; it replaces each matched uppercase letter with an underscore plus its
     * lowercase form.
     */
    private val snakeCaseReplacer: (MatchResult) -> CharSequence = { lowerCaseGroupWithUnderscore(it) }

    /**
     * The default is used when the intent is null, neither key spelling is present, or conversion
     * fails; a stored 0 is kept, not replaced.
     */
    @JvmStatic
    fun getIntExtraOrDefault(intent: Intent?, key: String, default: Int): Int = getIntExtraOrNull(intent, key) ?: default

    @JvmStatic
    fun getIntOrDefault(bundle: Bundle?, key: String, default: Int): Int = getIntOrNull(bundle, key) ?: default

    @JvmStatic
    fun getIntExtraOrNull(intent: Intent?, key: String): Int? = fetchFromIntent(intent, key) {
        parseIntentInt(intent, it)
    }

    @JvmStatic
    fun getIntOrNull(bundle: Bundle?, key: String): Int? = fetchFromBundle(bundle, key) {
        parseBundleInt(bundle, it)
    }

    private fun parseBundleInt(bundle: Bundle?, key: String): Int? {
        // Bundle.get returns the raw value of any type, so non-Int values reach the conversion
        // below instead of being rejected.
        return bundle?.get(key)?.let { value ->
            if (value is Int) {
                // return@let leaves only the let lambda, making the Int the result of the whole
                // expression.
                return@let value
            }
            // Only NumberFormatException is caught; any other exception from conversion propagates
            // to the caller.
            try {
                // A Double 3.9 or a String "3.9" both become 3, because altConvert parses through
                // Double and truncates; "abc" throws and ends up as null.
                altConvert<Int>(value)
            } catch (e: NumberFormatException) {
                Logger.logException(e)
                null
            }
        }
    }

    /**
     * Same steps as parseBundleInt, but reads through intent.extras, so an intent without extras
     * also gives null.
     */
    private fun parseIntentInt(intent: Intent?, key: String): Int? = intent?.extras?.get(key)?.let { value ->
        if (value is Int) {
            return@let value
        }
        try {
            altConvert<Int>(value)
        } catch (e: NumberFormatException) {
            Logger.logException(e)
            null
        }
    }

    @JvmStatic
    fun getLongExtraOrNull(intent: Intent?, key: String): Long? = fetchFromIntent(intent, key) {
        parseIntentLong(intent, it)
    }

    private fun parseIntentLong(intent: Intent?, key: String): Long? {
        return intent?.extras?.get(key)?.let { value ->
            if (value is Long) {
                return@let value
            }
            try {
                altConvert<Long>(value)
            } catch (e: NumberFormatException) {
                Logger.logException(e)
                null
            }
        }
    }

    @JvmStatic
    fun <T : Parcelable> getParcelableArrayListExtraOrNull(intent: Intent?, key: String): ArrayList<T>? {
        @Suppress("UNCHECKED_CAST")
        return fetchFromIntent(intent, key) {
            parseIntentParcelableArrayList(intent, it)
        } as? ArrayList<T>
    }

    @JvmStatic
    fun <T : Parcelable> getParcelableArrayListOrNull(bundle: Bundle?, key: String): ArrayList<T>? {
        @Suppress("UNCHECKED_CAST")
        return fetchFromBundle(bundle, key) {
            parseBundleParcelableArrayList(bundle, it)
        } as? ArrayList<T>
    }

    private fun parseBundleParcelableArrayList(bundle: Bundle?, key: String): ArrayList<Parcelable>? {
        // On API 33 and above the typed getter is given Parcelable as the class, so any Parcelable
        // elements are accepted; older releases use the deprecated untyped getter.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelableArrayList(key, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle?.getParcelableArrayList(key)
        }
    }

    private fun parseIntentParcelableArrayList(intent: Intent?, key: String): ArrayList<Parcelable>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableArrayListExtra(key, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableArrayListExtra(key)
        }
    }

    @JvmStatic
    fun getRequiredLongExtra(intent: Intent?, key: String): Long {
        requireIntentKey(intent, key)
        // Presence is already checked, so this throws only when the stored value is null or can't
        // be converted, for example a String "abc".
        return getLongExtraOrNull(intent, key) ?: throw NetworkException("value of given key:$key is null")
    }

    @JvmStatic
    fun <T : Parcelable> getRequiredParcelableArrayList(bundle: Bundle?, key: String): ArrayList<T> {
        requireBundleKey(bundle, key)
        return getParcelableArrayListOrNull(bundle, key) ?: throw NetworkException("value of given key:$key must be not null")
    }

    @JvmStatic
    fun <T : Serializable> getRequiredSerializableExtra(intent: Intent?, key: String): T {
        requireIntentKey(intent, key)
        // T is erased in these generic calls, so a stored value of a different Serializable type
        // is not caught by the cast and shows up as ClassCastException where the caller uses it.
        return getSerializableExtraOrNull(intent, key) ?: throw NetworkException("value of given key:$key must be not null")
    }

    @JvmStatic
    fun <T : Serializable> getRequiredSerializable(bundle: Bundle?, key: String): T {
        requireBundleKey(bundle, key)
        return getSerializableOrNull(bundle, key) ?: throw NetworkException("value of given key:$key must be not null")
    }

    @JvmStatic
    fun getRequiredStringExtra(intent: Intent?, key: String): String {
        requireIntentKey(intent, key)
        return getStringExtraOrNull(intent, key) ?: throw NetworkException("value of given key:$key is null")
    }

    @JvmStatic
    fun getRequiredString(bundle: Bundle?, key: String): String {
        requireBundleKey(bundle, key)
        return getStringOrNull(bundle, key) ?: throw NetworkException("value of given key:$key is null")
    }

    @JvmStatic
    fun <T : Serializable> getSerializableExtraOrDefault(intent: Intent?, key: String, default: T): T {
        // The default is returned only for a null lookup result; a present value of the wrong
        // Serializable type is returned instead of the default.
        return getSerializableExtraOrNull(intent, key) ?: default
    }

    @JvmStatic
    fun <T : Serializable> getSerializableOrDefault(bundle: Bundle?, key: String, default: T): T {
        return getSerializableOrNull(bundle, key) ?: default
    }

    @JvmStatic
    fun <T : Serializable> getSerializableExtraOrNull(intent: Intent?, key: String): T? {
        @Suppress("UNCHECKED_CAST")
        return fetchFromIntent(intent, key) {
            parseIntentSerializable(intent, it)
        } as? T
    }

    @JvmStatic
    fun <T : Serializable> getSerializableOrNull(bundle: Bundle?, key: String): T? {
        @Suppress("UNCHECKED_CAST")
        return fetchFromBundle(bundle, key) {
            parseBundleSerializable(bundle, it)
        } as? T
    }

    private fun parseBundleSerializable(bundle: Bundle?, key: String): Serializable? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed getter is given Serializable as the class, so any Serializable value is
            // accepted and the narrowing to T happens only in the erased cast of the callers.
            bundle?.getSerializable(key, Serializable::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle?.getSerializable(key)
        }
    }

    private fun parseIntentSerializable(intent: Intent?, key: String): Serializable? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(key, Serializable::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra(key)
        }
    }

    @JvmStatic
    fun getStringArrayListOrDefault(bundle: Bundle?, key: String, default: ArrayList<String>): ArrayList<String> {
        return getStringArrayListOrNull(bundle, key) ?: default
    }

    @JvmStatic
    fun getStringArrayListOrNull(bundle: Bundle?, key: String): ArrayList<String>? {
        // Unlike the scalar getters, no conversion is applied here: the list is read directly with
        // getStringArrayList.
        return fetchFromBundle(bundle, key) {
            readBundleStringArrayList(bundle, it)
        }
    }

    private fun readBundleStringArrayList(bundle: Bundle?, key: String): ArrayList<String>? {
        return bundle?.getStringArrayList(key)
    }

    @JvmStatic
    fun getStringExtraOrDefault(intent: Intent?, key: String, default: String): String {
        return getStringExtraOrNull(intent, key) ?: default
    }

    @JvmStatic
    fun getStringExtraOrNull(intent: Intent?, key: String): String? {
        return fetchFromIntent(intent, key) { parseIntentString(intent, it) }
    }

    @JvmStatic
    fun getStringOrNull(bundle: Bundle?, key: String): String? =fetchFromBundle(bundle, key) { parseBundleString(bundle, it) }

    private fun parseIntentString(intent: Intent?, key: String): String? {
        return intent?.extras?.get(key)?.let { value ->
            if (value is String) {
                return@let value
            }
            try {
                // Non-String values become their toString form, so an Int 42 is returned as "42".
                altConvert<String>(value)
            } catch (e: NumberFormatException) {
                Logger.logException(e)
                null
            }
        }
    }

    private fun parseBundleString(bundle: Bundle?, key: String): String? {
        return bundle?.get(key)?.let { value ->
            if (value is String) {
                return@let value
            }
            try {
                altConvert<String>(value)
            } catch (e: NumberFormatException) {
                Logger.logException(e)
                null
            }
        }
    }

    private fun lowerCaseGroupWithUnderscore(it: MatchResult): String {
        // groupValues[0] is the whole match and [1] the captured letter, so a match on "A" gives
        // "_a".
        val (_, group1) = it.groupValues
        return "_${group1.lowercase()}"
    }

    private fun upperCaseGroup(it: MatchResult): String {
        // Group 1 is the letter after the underscore, so "_b" becomes "B".
        return it.groupValues[1].uppercase()
    }

    @JvmStatic
    fun getBooleanExtraOrDefault(intent: Intent?, key: String, default: Boolean): Boolean = getBooleanExtraOrNull(intent, key) ?: default

    @JvmStatic
    fun getBooleanOrDefault(bundle: Bundle?, key: String, default: Boolean): Boolean = getBooleanOrNull(bundle, key) ?: default

    @JvmStatic
    fun getBooleanExtraOrNull(intent: Intent?, key: String): Boolean? = fetchFromIntent(intent, key) { parseIntentBoolean(intent, it) }

    @JvmStatic
    fun getBooleanOrNull(bundle: Bundle?, key: String): Boolean? = fetchFromBundle(bundle, key) { parseBundleBoolean(bundle, it) }

    private fun parseIntentBoolean(intent: Intent?, key: String): Boolean? {
        return intent?.extras?.get(key)?.let { value ->
            if (value is Boolean) {
                return@let value
            }
            try {
                // Conversion uses String.toBoolean, which is true only for "true" in any letter
                // case; "1", "yes" or an Int 1 become false rather than null, so the default is
                // not used for them.
                altConvert<Boolean>(value)
            } catch (e: NumberFormatException) {
                Logger.logException(e)
                null
            }
        }
    }

    private fun parseBundleBoolean(bundle: Bundle?, key: String): Boolean? {
        return bundle?.get(key)?.let { value ->
            if (value is Boolean) {
                return@let value
            }
            try {
                altConvert<Boolean>(value)
            } catch (e: NumberFormatException) {
                Logger.logException(e)
                null
            }
        }
    }

    @JvmStatic
    fun getDoubleOrNull(bundle: Bundle?, key: String): Double? {
        return fetchFromBundle(bundle, key) { parseBundleDouble(bundle, it) }
    }

    private fun parseBundleDouble(bundle: Bundle?, key: String): Double? {
        return bundle?.get(key)?.let { value ->
            if (value is Double) {
                return@let value
            }
            try {
                // A String "1e3" becomes 1000.0, and an Int or Long is converted through its
                // decimal text.
                altConvert<Double>(value)
            } catch (e: NumberFormatException) {
                Logger.logException(e)
                null
            }
        }
    }

    // Converts a value of another type through its string form into the requested type, or null if unsupported
    private inline fun <reified T : Any> altConvert(value: Any): T? {
        // T::class works only because T is reified; each branch of the when compares this KClass
        // against a target type.
        val targetType: KClass<*> = T::class
        val converted: Any? = when (targetType) {
            String::class, Char::class -> value.toString()
            Boolean::class -> value.toString().toBoolean()
            // Parsing through Double lets "3.9" give 3; out-of-range text does not throw but
            // saturates, for example "1e20" gives Int.MAX_VALUE.
            Int::class -> value.toString().toDouble().toInt()
            Double::class -> value.toString().toDouble()
            // toLongOrNull comes first so integer text keeps full Long precision, which the Double
            // fallback would lose above 2^53.
            Long::class -> value.toString().let { it.toLongOrNull() ?: it.toDouble().toLong() }
            else -> null
        }
        // The safe cast turns the null from the else branch into a null result.
        return converted as? T
    }

    /**
     * camelCase is tried before snake_case, so an intent holding both "userId" and "user_id"
     * yields the camelCase value. Key "user_id" gives the candidates "userId" and "user_id"; the
     * fetcher receives the matched spelling, not the given key. A null intent matches nothing, and
     * the fetcher is not called.
     */
    fun <T> fetchFromIntent(intent: Intent?, key: String, fetcher: (String) -> T?): T? {
        val acceptedKeys = listOf(key.toCamelCase(), key.toSnakeCase()) // accepts the key in camelCase or snake_case form
        val acceptedKey = acceptedKeys.find { k-> intent?.hasExtra(k) == true }
        return acceptedKey?.let { k-> fetcher(k) }
    }

    /**
     * Same lookup as fetchFromIntent, using containsKey, which is true even when the stored value
     * is null; the fetcher then returns null.
     */
    fun <T> fetchFromBundle(bundle: Bundle?, key: String, fetcher: (String) -> T?): T? {
        val acceptedKey = listOf(key.toCamelCase(), key.toSnakeCase()).find { k -> bundle?.containsKey(k) == true }
        return acceptedKey?.let { k-> fetcher(k) }
    }

    /**
     * Only an underscore followed by a lowercase ASCII letter is replaced, so "user_1" and
     * "user_Id" stay unchanged. The regex is compiled on every call.
     */
    fun String.toCamelCase(): String {
        return "[_]([a-z])".toRegex().replace(this, camelCaseReplacer)
    }

    /**
     * A leading capital also gains an underscore: "UserId" becomes "_user_id".
     */
    fun String.toSnakeCase(): String = "([A-Z])".toRegex().replace(this, snakeCaseReplacer)

    /**
     * Tests the same two spellings as fetchFromIntent, but only for presence; a present key with a
     * null or unconvertible value passes this check.
     */
    fun requireIntentKey(intent: Intent?,key: String){
        if(intent == null){
            throw NetworkException("Intent must be NotNull")
        }
        if(!intent.hasExtra(key.toCamelCase()) && !intent.hasExtra(key.toSnakeCase())){
            throw NetworkException("given key:$key isn't contained")
        }
    }
    fun requireBundleKey(bundle: Bundle?,key: String){
        if(bundle == null){
            throw NetworkException("Bundle must be NotNull")
        }
        // Tests snake_case before camelCase, unlike fetchFromBundle, which has no effect here
        // because only existence is checked.
        if(!bundle.containsKey(key.toSnakeCase()) && !bundle.containsKey(key.toCamelCase())){
            throw NetworkException("given key:$key isn't contained")
        }
    }
}
