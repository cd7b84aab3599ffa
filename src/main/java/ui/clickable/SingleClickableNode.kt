/*
 * Modifier node that turns a tap into a debounced click. A delegated suspending pointer-input node
 * runs handlePress for each gesture, and onPointerEvent and onCancelPointerInput only forward to
 * it. handlePress records the down position and, when ripple is on, emits press, release or cancel
 * interactions. On an up it passes the change to handleClick, which calls onClick only if the
 * pointer moved less than the drag threshold and the debounce interval has passed. The ripple is a
 * second delegate built by RippleIndication over the shared interactionSource, and updateRipple
 * rebuilds it on attach and whenever update changes the ripple settings.
 */
package ui.clickable

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.sqrt

/**
 * 单击节点
 */
class SingleClickableNode(
    private var debounceInterval: Long,
    private var dragThresholdDp: Float,
    enabled: Boolean,
    enableRipple: Boolean,
    private var bounded: Boolean,
    private var rippleColor: Color,
    private var onClick: () -> Unit
) : DelegatingNode(), PointerInputModifierNode {

    /**
     * Can only be changed through update, and handlePress reads it after every down.
     */
    var enabled = enabled
        private set
    var enableRipple = enableRipple
        private set

    /**
     * Shared by the press emitter in handlePress and the ripple node. onAttach creates it if it is
     * null, and onDetach replaces it with a fresh instance.
     */
    private var interactionSource: MutableInteractionSource? = MutableInteractionSource()
    private var rippleNode: Modifier.Node? = null
    /**
     * awaitEachGesture runs handlePress again for each new gesture once the previous one has
     * ended.
     */
    private val delegate= delegate(SuspendingPointerInputModifierNode {
        awaitEachGesture { handlePress() }
    })

    /**
     * Wall-clock time of the last accepted click; it starts at 0 so the first click is not blocked
     * by debouncing.
     */
    private var lastClickTime = 0L
    private var pressPosition: Offset? = null

    /**
     * Example: a threshold of 8dp at density 2 gives 16px, so a move of (3,4)px has distance 5 and
     * passes. With an interval of 500, a last click at 1000 and now at 1400, the gap is 400 and
     * the click is dropped. Only accepted clicks update lastClickTime.
     */
    private fun handleClick(pointerInputChange: PointerInputChange) {
        val positionOnDown = pressPosition ?: return
        val offset = pointerInputChange.position - positionOnDown
        val distance = sqrt(offset.x * offset.x + offset.y * offset.y)
        val dragThreshold = with(requireDensity()) { dragThresholdDp.dp.toPx() }
        if (distance<dragThreshold){
            val now = System.currentTimeMillis()
            if (now-lastClickTime>=debounceInterval) {
                lastClickTime=now
                onClick()
            }
        }
    }

    /**
     * Removes the old ripple delegate before possibly creating a new one, so no more than one
     * ripple node is delegated at a time.
     */
    private fun updateRipple(){
        rippleNode?.let {undelegate(it)  }
        rippleNode=null
        if (enableRipple){
            val rippleIndication=RippleIndication(rippleColor,bounded)
            // If interactionSource is null, no node is created and rippleNode stays null.
            val rippleNode = interactionSource?.let { rippleIndication.create(it) }
            rippleNode?.let {
                delegate(it)
            }
            this@SingleClickableNode.rippleNode=rippleNode
        }
    }

    private suspend fun AwaitPointerEventScope.handlePress() {
        val down = awaitFirstDown()
        // The down is consumed before the enabled check, so a disabled node still marks it as
        // consumed.
        down.consume()
        if (!enabled){
            return
        }
        val downPosition = down.position
        pressPosition=downPosition
        var press: PressInteraction.Press ?= null
        // tryEmit does not suspend, so it may drop the interaction instead of waiting.
        if (enableRipple && enabled){
            press = PressInteraction.Press(downPosition)
            interactionSource?.tryEmit(press)
        }
        // A null result means the gesture was cancelled: a Cancel is emitted when a press was
        // sent, and no click happens.
        val up = waitForUpOrCancellation()
        if (press!=null){
            if (up!=null){
                interactionSource?.tryEmit(PressInteraction.Release(press))
            }else{
                interactionSource?.tryEmit(PressInteraction.Cancel(press))
            }
        }
        if (up!=null){
            up.consume()
            handleClick(up)
        }
    }

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        delegate.onPointerEvent(pointerEvent,pass,bounds)
    }

    override fun onCancelPointerInput() {
        delegate.onCancelPointerInput()
    }

    fun update(debounceInterval: Long, dragThresholdDp: Float, enabled: Boolean, enableRipple: Boolean, bounded: Boolean, rippleColor: Color, onClick: () -> Unit){
        // This is compared before the fields are overwritten. Only ripple-related changes rebuild
        // the ripple; the other values take effect on the next gesture.
        val updateRipple = this.enableRipple != enableRipple || this.bounded!=bounded || !this.rippleColor.equals(rippleColor)
        this.debounceInterval = debounceInterval
        this.dragThresholdDp = dragThresholdDp
        this.enabled = enabled
        this.enableRipple = enableRipple
        this.bounded = bounded
        this.rippleColor=rippleColor
        this.onClick = onClick
        if (updateRipple){
            updateRipple()
        }
    }

    override fun onAttach() {
        super.onAttach()
        // Covers a null source, so updateRipple has something to build the ripple from.
        interactionSource= interactionSource ?: MutableInteractionSource()
        updateRipple()
    }

    override fun onDetach() {
        rippleNode?.let {undelegate(it) }
        rippleNode=null
        // A fresh source means a reattached node does not carry over the old one.
        interactionSource= MutableInteractionSource()
        super.onDetach()
    }
}
