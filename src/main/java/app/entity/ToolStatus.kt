package app.entity

/**
 * One tool's saved state in the toolbox: its id, whether it is expanded, and its stored options.
 */
data class ToolStatus(
    val id: String?,
    val isExpanded: Boolean,
    val userOptions: Map<String, String>? = null
)
