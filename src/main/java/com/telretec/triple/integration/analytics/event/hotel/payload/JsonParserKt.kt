package com.telretec.triple.integration.analytics.event.hotel.payload

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.logging.Logger

/**
 * JSON을 안전하게 파싱하고
 * 수치의 자연스러운 의미를 유지하기 위해
 * - Double 값이 소수점이 없으면 Long으로 변환
 */
@Suppress("SpellCheckingInspection", "UNCHECKED_CAST")
fun parseJsonToMap(json: String): Map<String, Any?> {
    return try {
        // Gson reads every JSON number as Double. Whole top-level values become Long so toString
        // gives "123", not "123.0". 3.5 stays Double, and nested values are not converted.
        Gson().fromJson<Map<String, Any?>>(
            json,
            object : TypeToken<Map<String, Any?>>() {}.type
        ).mapValues { (_, value) ->
            if (value is Double && value % 1 == 0.0) {
                // 3.0, 10.0 같은 값은 Long으로 변환
                value.toLong()
            } else {
                value
            }
        }
    } catch (e: Exception) {
        Logger.e(e)
        emptyMap()
    }
}
