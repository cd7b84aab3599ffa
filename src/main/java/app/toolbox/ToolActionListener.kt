/*
 * Receives the ToolUiModel that an action was triggered for.
 */
package app.toolbox

interface ToolActionListener {
    fun onToolAction(toolUiModel: ToolUiModel)
}
