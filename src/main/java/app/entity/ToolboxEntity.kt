package app.entity

import java.util.Date

/**
 * One toolbox row per region or zone; toolStatusList is stored as JSON.
 */
data class ToolboxEntity(
    val regionId: String,
    val toolStatusList: List<ToolStatus>,
    val updatedAt: Date = Date(),
    val createdAt: Date = Date()
)
