/*
 * Wraps a loosely typed hotel event map, built directly or parsed from JSON, and reads each known
 * field through a getter on every access. The getters feed three exports with renamed keys: an
 * analytics Bundle, an AppsFlyer map and a Facebook Bundle built through EventParams. Keys outside
 * RESERVED_KEYS travel as custom params in the first two exports only. The currency falls back to
 * KRW when the map lacks it.
 */
package com.telretec.triple.integration.analytics.event.hotel.payload

import android.os.Bundle
import app.analytics.EventParams
import app.extension2.orZero
import java.util.Currency
import java.util.HashMap

@Suppress("SpellCheckingInspection", "UNCHECKED_CAST")
class HotelEventPayload(
    private val params: Map<String, Any?>
) {

    /**
     * A malformed string yields an empty map, so every getter returns null and only the default
     * currency is exported.
     */
    constructor(json: String) : this(parseJsonToMap(json))

    // ---- Core Fields ----
    val eventName: String? get() = params["event_name"]?.toString()

    val itemId: String? get() = params["item_id"]?.toString()
    val itemName: String? get() = params["item_name"]?.toString()
    val itemCategory: String? get() = params["item_category"]?.toString()
    val itemBrand: String? get() = params["item_brand"]?.toString()
    val itemVariant: String? get() = params["item_variant"]?.toString()
    val itemPrice: Double? get() = (params["item_price"] as Number?)?.toDouble()
    /**
     * Numeric fields must hold numbers or be absent; toInt truncates, so 2.7 becomes 2.
     */
    val itemQuantity: Int? get() = (params["item_quantity"] as Number?)?.toInt()
    val itemPosition: Int? get() = (params["item_position"] as Number?)?.toInt()

    val startDate: String? get() = params["start_date"]?.toString()
    val endDate: String? get() = params["end_date"]?.toString()

    val transactionId: String? get() = params["transaction_id"]?.toString()
    val transactionRevenue: Double? get() = (params["transaction_revenue"] as Number?)?.toDouble()
    val transactionCurrency: String
        get() = params["transaction_currency"]?.toString() ?: "KRW"

    // ---- Derived ----
    fun getTotalValue(): Double =
        transactionRevenue
            ?: (itemPrice.orZero().toDouble() * itemQuantity.orZero().toDouble())

    /**
     * Throws IllegalArgumentException when the stored code is not a valid ISO 4217 currency code.
     */
    fun getCurrency(): Currency =
        Currency.getInstance(transactionCurrency)

    // ---- Custom Params ----
    private val customParams: Map<String, Any?>
        get() = params.filterKeys { !isReservedKey(it) }

    private fun isReservedKey(key: String): Boolean =
        key in RESERVED_KEYS

    // ---- Analytics ----
    fun toAnalyticsBundle(): Bundle = Bundle().apply {
        itemId?.let { putString("item_id", it) }
        itemName?.let { putString("item_name", it) }
        itemCategory?.let { putString("item_category", it) }
        itemBrand?.let { putString("item_brand", it) }
        itemVariant?.let { putString("item_variant", it) }
        // Price and revenue go out under the names price and value rather than their source keys.
        itemPrice?.let { putDouble("price", it) }
        itemQuantity?.let { putInt("quantity", it) }
        itemPosition?.let { putInt("item_position", it) }

        startDate?.let { putString("start_date", it) }
        endDate?.let { putString("end_date", it) }

        transactionId?.let { putString("transaction_id", it) }
        transactionRevenue?.let { putDouble("value", it) }
        // Written every time, because transactionCurrency is never null.
        putString("currency", transactionCurrency)

        // Only strings, numbers and booleans survive here. Every number becomes a double, so a
        // custom count of 3 is sent as 3.0. Nulls, lists and nested maps are dropped.
        customParams.forEach { (key, value) ->
            when (value) {
                is String -> putString(key, value)
                is Number -> putDouble(key, value.toDouble())
                is Boolean -> putBoolean(key, value)
            }
        }
    }

    // ---- AppsFlyer ----
    fun toAppsFlyerParams(
        includeRevenue: Boolean
    ): Map<String, Any?> = HashMap<String, Any?>().apply {
        // Unlike the bundles, this map stores absent fields as null entries instead of skipping
        // them.
        put("af_content_id", itemId)
        put("af_content", itemName)
        put("af_content_type", itemCategory)
        put("item_brand", itemBrand)
        put("item_variant", itemVariant)
        put("af_price", itemPrice)
        put("af_quantity", itemQuantity)
        put("item_position", itemPosition)

        put("af_event_start", startDate)
        put("af_event_end", endDate)

        put("af_order_id", transactionId)
        put("af_currency", transactionCurrency)

        if (includeRevenue) {
            put("af_revenue", transactionRevenue)
        }

        // Custom entries go in last, so a non-reserved source key such as af_price overwrites the
        // value put above.
        customParams.forEach { (k, v) -> put(k, v) }
    }

    // ---- Facebook ----
    fun toFacebookBundle(): Bundle =
        EventParams.toBundle(
            "fb_content_id" to itemId,
            "fb_content" to itemName,
            "fb_content_type" to itemCategory,
            "fb_order_id" to transactionId,
            "fb_currency" to transactionCurrency,

            "item_brand" to itemBrand
        )

    companion object {
        // command is kept out of the custom params even though no getter reads it.
        private val RESERVED_KEYS = setOf(
            "command",
            "event_name",
            "item_id",
            "item_name",
            "item_category",
            "item_brand",
            "item_variant",
            "item_price",
            "item_quantity",
            "item_position",
            "start_date",
            "end_date",
            "transaction_id",
            "transaction_revenue",
            "transaction_currency"
        )
    }
}
