/*
 * Bundles a trip, a destination and their tools for ToolUiModelFactory.
 */
package app.toolbox

import app.config.Destination
import com.telretec.triple.api.model.response.Tool
import com.telretec.triple.api.model.response.Trip

data class Toolbox(val trip: Trip, val destination: Destination, val tools: List<Tool>)
