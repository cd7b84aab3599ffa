/*
 * Immutable holder for a list of tool statuses.
 */
package app.toolbox.weather

import app.entity.ToolStatus

data class ToolboxStatus(
    val toolStatusList: List<ToolStatus>
)
