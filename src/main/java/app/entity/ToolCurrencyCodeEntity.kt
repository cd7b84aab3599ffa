/*
 * Room row holding the base and target currency codes chosen for one trip and geotag pair, with
 * created and updated times defaulting to now.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(
    tableName = "tool_currency_code",
    primaryKeys = ["trip_id", "geotag_id"],
)
/**
 * As a data class its equals covers every field, timestamps included, unlike the hand-written
 * key-only equals elsewhere.
 */
data class ToolCurrencyCodeEntity(
    @ColumnInfo(name = "trip_id")
    val tripId: String,

    @ColumnInfo(name = "geotag_id")
    val geotagId: String,

    //base code
    @ColumnInfo(name = "base_currency_code")
    val baseCurrencyCode: String,

    //target code
    @ColumnInfo(name = "target_currency_code")
    val targetCurrencyCode: String,

    @ColumnInfo(name = "created_at")
    val createdAt: Date = Date(),

    @ColumnInfo(name = "updated_at")
    val updatedAt: Date = Date(),
)
