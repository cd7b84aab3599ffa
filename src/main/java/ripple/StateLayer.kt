/*
 * Draws the hover, focus and drag highlight for a ripple. handleInteraction keeps a list of active
 * interactions, and the newest one sets the target alpha. The alpha is animated in the given
 * scope. drawStateLayer reads the current alpha on each draw and paints a circle in the color at
 * that alpha, clipped to the draw area when bounded.
 */
package ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StateLayer(
    private val bounded: Boolean,
    private val rippleAlpha: () -> RippleAlpha
) {
    /**
     * Current layer alpha. It starts at 0, so nothing is drawn until an interaction animates it
     * up.
     */
    private val animatable = Animatable(0f)
    /**
     * Active interactions in start order. An end event removes its matching start, so overlapping
     * states fall back to the earlier one.
     */
    private val interactions = mutableListOf<Interaction>()

    private var lastInteraction: Interaction? = null

    fun drawStateLayer(
        drawScope: DrawScope,
        radius: Float,
        color: Color
    ) {
        val alpha = animatable.value
        // At zero alpha nothing is drawn.
        if (alpha > 0f) {
            val stateLayerColor = color.copy(alpha = alpha)
            if (bounded) {
                val clipRadius = drawScope.size.width
                val rectHeight = drawScope.size.height
                // A bounded layer is clipped to the rectangle from the origin to the draw size, so
                // the circle cannot paint outside the component.
                drawScope.clipRect(
                    left = 0f,
                    top = 0f,
                    right = clipRadius,
                    bottom = rectHeight,
                    clipOp = ClipOp.Intersect
                ) {
                    drawScope.drawCircle(color = stateLayerColor, radius = radius)
                }
            } else {
                // If we aren't bounded, we don't need to clip, we can just draw the circle
                // normally.
                drawScope.drawCircle(color = stateLayerColor, radius = radius)
            }
        }
    }

    fun handleInteraction(interaction: Interaction, scope: CoroutineScope) {
        // Start events add an entry and end or cancel events remove their start. Other
        // interactions, such as presses, return early and leave the alpha unchanged.
        when (interaction) {
            is HoverInteraction.Enter -> {
                interactions.add(interaction)
            }
            is HoverInteraction.Exit -> {
                interactions.remove(interaction.enter)
            }
            is FocusInteraction.Focus -> {
                interactions.add(interaction)
            }
            is FocusInteraction.Unfocus -> {
                interactions.remove(interaction.focus)
            }
            is DragInteraction.Start -> {
                interactions.add(interaction)
            }
            is DragInteraction.Stop -> {
                interactions.remove(interaction.start)
            }
            is DragInteraction.Cancel -> {
                interactions.remove(interaction.start)
            }
            else -> return
        }
        // The newest active interaction wins. For example, after hover enter and then focus, the
        // target is focusedAlpha. After unfocus it goes back to hoveredAlpha. When the list
        // empties, the layer fades to 0.
        val newInteraction = interactions.lastOrNull()
        if (lastInteraction != newInteraction) {
            if (newInteraction != null) {
                // rippleAlpha is read at the moment of the change, so alpha values that change
                // later apply only to the next transition.
                val rippleAlpha = rippleAlpha()
                val targetAlpha = when (newInteraction) {
                    is HoverInteraction.Enter -> rippleAlpha.hoveredAlpha
                    is FocusInteraction.Focus -> rippleAlpha.focusedAlpha
                    is DragInteraction.Start -> rippleAlpha.draggedAlpha
                    else -> 0f
                }
                val animationSpec = newInteraction.fadeInSpec()
                scope.launch {
                    animatable.animateTo(targetAlpha, animationSpec)
                }
            } else {
                // lastInteraction is non-null here, because it differs from the null
                // newInteraction. The fade-out uses the spec of the interaction that just ended.
                val animationSpec = lastInteraction.fadeOutSpec()
                scope.launch {
                    animatable.animateTo(0f, animationSpec)
                }
            }
            // The remembered interaction is updated only when the newest one changes, so events
            // that leave the top entry the same start no new animation.
            lastInteraction = newInteraction
        }
    }
}
