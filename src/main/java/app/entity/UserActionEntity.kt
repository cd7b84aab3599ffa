package app.entity

import java.util.Date

/**
 * One recorded user action. id stays null until the row is inserted and given its AUTOINCREMENT
 * id.
 */
data class UserActionEntity(
    val name: String,
    val regionId: String? = null,
    val tripId: String? = null,
    val objectType: String? = null,
    val objectId: String? = null,
    val createdAt: Date = Date(),
    val id: Long? = null
)
