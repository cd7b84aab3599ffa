/*
 * Stores a possibly null zone id in a Bundle under zone_id.
 */
package app.zone

import android.os.Bundle

fun Bundle.putZoneId(zoneId: String?) {
    putString("zone_id", zoneId)
}
