package app.ui.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.unit.Dp
import app.interaction.b_2
import app.interaction.d_2
import app.interaction.f_2
import app.interaction.m_2

/**
 * Maps [Interaction] instances to [AnimationSpec]s for entering and exiting states.
 */
internal object InteractionSpecMapper {

    /**
     * Returns the [AnimationSpec] to use when [interaction] is added/entered.
     */
    fun enterSpec(interaction: Interaction): AnimationSpec<Dp>? =
        when (interaction) {
            is m_2.b_2 -> DefaultSpec
            is b_2 -> DefaultSpec
            is f_2 -> DefaultSpec
            is d_2 -> DefaultSpec
            else -> null
        }

    /**
     * Returns the [AnimationSpec] to use when [interaction] is removed/exited.
     */
    fun exitSpec(interaction: Interaction): AnimationSpec<Dp>? =
        when (interaction) {
            is m_2.b_2 -> HoverSpec
            is b_2 -> HoverSpec
            is f_2 -> FocusSpec
            is d_2 -> HoverSpec
            else -> null
        }
}
