package app.ui.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction

/**
 * Maps [Interaction] instances to [AnimationSpec]s for entering and exiting states.
 */
internal object InteractionSpecMapper {

    /**
     * Returns the [AnimationSpec] to use when [interaction] is added/entered.
     */
    fun enterSpec(interaction: Interaction): AnimationSpec<Dp>? =
        when (interaction) {
            is PressInteraction.Press -> DefaultSpec
            is DragInteraction.Start -> DefaultSpec
            is HoverInteraction.Enter -> DefaultSpec
            is FocusInteraction.Focus -> DefaultSpec
            else -> null
        }

    /**
     * Returns the [AnimationSpec] to use when [interaction] is removed/exited.
     */
    fun exitSpec(interaction: Interaction): AnimationSpec<Dp>? =
        when (interaction) {
            is PressInteraction.Press -> HoverSpec
            is DragInteraction.Start -> HoverSpec
            is HoverInteraction.Enter -> HoverSpec
            is FocusInteraction.Focus -> FocusSpec
            else -> null
        }
}
