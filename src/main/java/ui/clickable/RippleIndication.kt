/*
 * Builds ripple modifier nodes for an interaction source from a fixed color, a bounded flag and
 * alpha values, which default to DefaultRippleAlpha. Equality and hashing cover those same three
 * fields, so two factories built with the same settings compare equal and hash alike.
 */
package ui.clickable

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.createRippleModifierNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.ColorProducer

internal class RippleIndication(
    private val color: Color,
    private val bounded: Boolean,
    private val rippleAlpha: RippleAlpha = DefaultRippleAlpha,
) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): Modifier.Node {
        // Radius Dp.Unspecified leaves the radius for the ripple node to work out, the color and
        // alpha lambdas simply return the stored values, and the created node is cast to
        // Modifier.Node.
        return createRippleModifierNode(interactionSource, bounded, Dp.Unspecified, ColorProducer { color }) { rippleAlpha } as Modifier.Node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleIndication) return false
        if (color != other.color) return false
        if (bounded != other.bounded) return false
        if (rippleAlpha != other.rippleAlpha) return false
        return true
    }

    /**
     * Uses the same three fields as equals, combined with the usual multiplier of 31, so factories
     * that are equal also get equal hashes.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + bounded.hashCode()
        result = 31 * result + rippleAlpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "RippleIndicationNodeFactory(color=$color, bounded=$bounded, rippleAlpha=$rippleAlpha)"
    }

    companion object {
        /**
         * Applies when no alpha is passed in: the pressed state gets the strongest alpha (0.3) and
         * hover the weakest (0.08).
         */
        private val DefaultRippleAlpha: RippleAlpha = RippleAlpha(
            draggedAlpha = 0.16f,
            focusedAlpha = 0.1f,
            hoveredAlpha = 0.08f,
            pressedAlpha = 0.3f
        )
    }
}
