package app.handwriting

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.isDeepPress
import androidx.compose.foundation.text.handwriting.HandwritingBoundsExpansion
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequesterModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.IntSize

/**
 * Wraps a stylus-only pointer input node and forwards pointer, focus and cancel calls to it.
 */
open class HandwritingNode(
    onHandwritingSlopExceeded: () -> Unit
) : DelegatingNode(), PointerInputModifierNode, FocusEventModifierNode, FocusRequesterModifierNode {

    var onSlopExceeded: () -> Unit = onHandwritingSlopExceeded

    /**
     * Updated in onFocusEvent on every focus change. Decides which pass a stroke is read in and whether requestFocus
     * is called once the slop is exceeded.
     */
    private var focused: Boolean = false

    /**
     * This gesture responds only to stylus down events and ignores touch events.
     */
    private val pointerInputNode =
        delegate(SuspendingPointerInputModifierNode {
            awaitEachGesture {
                val downEvent = awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)
                val isStylusDown = downEvent.type == PointerType.Stylus ||
                        downEvent.type == PointerType.Eraser
                if (!isStylusDown) return@awaitEachGesture

                // the down position is checked against the node's size
                val position = downEvent.position.packedValue
                // The down position is packed into one Long: the high 32 bits hold the x float
                // bits and the low 32 bits hold y.
                val x = Float.fromBits((position shr 32).toInt())
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                // size packs width and height the same way, as integers, so a point on the far edge
                // counts as out of bounds.
                val isInBounds = x >= 0f && x < (size.packedValue shr 32).toInt() &&
                        y >= 0f && y < (size.packedValue and 0xffffffffL).toInt()

                // An unfocused node reads strokes that start outside it in the Main pass instead
                // of the Initial pass.
                val pass = if (!focused && !isInBounds) {
                    PointerEventPass.Main
                } else {
                    PointerEventPass.Initial
                }
                var firstSlopChange: PointerInputChange? = null

                // Stops when the pointer's change is consumed or no longer matches, when the time
                // since down reaches viewConfiguration.longPressTimeoutMillis, when isDeepPress is true, or once the slop
                // is exceeded.
                do {
                    val event = awaitPointerEvent(pass)
                    val stylusEvent = event.changes.filter { c: PointerInputChange ->
                        !c.isConsumed && c.id == downEvent.id && c.pressed
                    }.firstOrNull() ?: break

                    // break out if we take too long
                    if (stylusEvent.uptimeMillis - downEvent.uptimeMillis >= viewConfiguration.longPressTimeoutMillis) break

                    if (event.isDeepPress) {
                        break
                    }

                    val slop = viewConfiguration.handwritingSlop
                    val distance = (stylusEvent.position - downEvent.position).getDistance()
                    if (distance > slop) {
                        firstSlopChange = stylusEvent
                        break
                    }
                } while (true)

                // once the slop is exceeded, report it and consume the rest of the gesture
                if (firstSlopChange != null) {
                    // requestFocus is called only while this node is unfocused.
                    if (!focused) {
                        this@HandwritingNode.requestFocus()
                    }
                    onSlopExceeded()
                    firstSlopChange.consume()

                    // Consumes every later change of the same pointer in the Initial pass until
                    // none match the filter.
                    do {
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        val change = event.changes.filter { c ->
                            !c.isConsumed && c.id == downEvent.id && c.pressed
                        }.firstOrNull() ?: break

                        change.consume()
                    } while (true)
                }
            }
        })

    override fun onCancelPointerInput() {
        pointerInputNode.onCancelPointerInput()
    }

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        pointerInputNode.onPointerEvent(pointerEvent, pass, bounds)
    }

    override val touchBoundsExpansion
        get() = HandwritingBoundsExpansion.roundToTouchBoundsExpansion(requireDensity())

    override fun onFocusEvent(focusState: FocusState) {
        focused = focusState.isFocused
    }
}
