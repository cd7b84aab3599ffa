package preference

import android.content.SharedPreferences

/**
 * Base of the app's SharedPreferences wrappers. Each typed field reads and writes one key of
 * [preferences] and gives its default while the key is unset; writes are applied asynchronously
 * but seen by later reads at once.
 */
open class BasePref(protected val preferences: SharedPreferences) {

    fun stringField(key: String, defaultValue: String?) = StringField(preferences, key, defaultValue)

    fun longField(key: String, defaultValue: Long) = LongField(preferences, key, defaultValue)

    fun intField(key: String, defaultValue: Int) = IntField(preferences, key, defaultValue)

    fun booleanField(key: String, defaultValue: Boolean) = BooleanField(preferences, key, defaultValue)
}

abstract class PrefField<T>(
    protected val preferences: SharedPreferences,
    val key: String,
    protected val defaultValue: T
) {
    abstract fun get(): T

    abstract fun set(value: T)

    var value: T
        get() = get()
        set(value) = set(value)

    fun update(value: T) = set(value)

    fun isSet(): Boolean = preferences.contains(key)

    fun clear() = preferences.edit().remove(key).apply()
}

class StringField(preferences: SharedPreferences, key: String, defaultValue: String?) :
    PrefField<String?>(preferences, key, defaultValue) {

    override fun get(): String? = preferences.getString(key, defaultValue)

    override fun set(value: String?) = preferences.edit().putString(key, value).apply()

    /**
     * The stored text, for fields that hold a JSON document.
     */
    var json: String?
        get() = get()
        set(value) = set(value)
}

class LongField(preferences: SharedPreferences, key: String, defaultValue: Long) :
    PrefField<Long>(preferences, key, defaultValue) {

    override fun get(): Long = preferences.getLong(key, defaultValue)

    override fun set(value: Long) = preferences.edit().putLong(key, value).apply()
}

class IntField(preferences: SharedPreferences, key: String, defaultValue: Int) :
    PrefField<Int>(preferences, key, defaultValue) {

    override fun get(): Int = preferences.getInt(key, defaultValue)

    override fun set(value: Int) = preferences.edit().putInt(key, value).apply()
}

class BooleanField(preferences: SharedPreferences, key: String, defaultValue: Boolean) :
    PrefField<Boolean>(preferences, key, defaultValue) {

    override fun get(): Boolean = preferences.getBoolean(key, defaultValue)

    override fun set(value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
