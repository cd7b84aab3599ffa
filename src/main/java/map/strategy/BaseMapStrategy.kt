/*
 * Base for map strategies that need no handling of filter chips, so onConditionSelected does
 * nothing.
 */
package map.strategy

import android.content.Context

import app.filter.FilterItem
import app.map.MapSpotSource

abstract class BaseMapStrategy(
    context: Context,
) : MapSpotSource(context) {
    override fun onConditionSelected(condition: FilterItem) {
        return
    }
}
