/*
 * Keeps per-tooltip history in one preference value holding a JSON map of longs: the last shown
 * time under the type's name and a show count under name_COUNT. Each write reads, updates and
 * rewrites the whole map.
 */
package jalteno

import app.extension2.orZero
import com.telretec.triple.pref.TooltipPref
import com.telretec.triple.util.JsonUtils
import java.util.Date

class TooltipHistory(
    tooltipPref: TooltipPref
) {
    private val store = tooltipPref.showedInduceNotificationAllowDialog

    private val TooltipType.countKey get() = "${name}_COUNT"

    /**
     * Returns 0 when the type was never shown.
     */
    fun getLastShownTime(type: TooltipType): Long =
        JsonUtils.fromJsonLongMap(store.value)[type.name].orZero()

    fun incrementCount(type: TooltipType) {
        val map = JsonUtils.fromJsonLongMap(store.value).toMutableMap()
        map[type.countKey] = (map[type.countKey].orZero() + 1)
        store.value = JsonUtils.toJson(map)
    }

    fun markShown(type: TooltipType) {
        val map = JsonUtils.fromJsonLongMap(store.value).toMutableMap()
        map[type.name] = Date().time
        store.value = JsonUtils.toJson(map)
    }
}
